package app.extensions

/**
 * The system-extensions service as the call-flow and forwarding code hold it (MfCallManager,
 * ForwardDestinationService, ContactLookupService); answers are cached per number.
 */
interface SystemExtensionsService : SystemExtensionLookup
