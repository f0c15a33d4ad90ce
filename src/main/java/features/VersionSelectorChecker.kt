package features

/**
 * The version-selector checker of [FeatureRuleCheckers] (binding 49). It holds no state: the
 * inclusive min/max version range check of a rule runs inline in FeatureRegistry.isSupported.
 */
class VersionSelectorChecker
