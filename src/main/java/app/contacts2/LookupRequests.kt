package app.contacts2

import app.dispatch4.RequestCache

/**
 * The request caches of LookupService2 (exact matches, e-mails, batches): each joins the callers
 * of an equal pending request, keyed and answered as the service's request functions take them.
 */
typealias LookupRequestCache = RequestCache<Any, Any>

