package features

/**
 * The device-selector checker of [FeatureRuleCheckers] (binding 48). It holds no state: the
 * brand and model matching of a rule's device selectors runs inline in FeatureRegistry.isSupported.
 */
class DeviceSelectorChecker
