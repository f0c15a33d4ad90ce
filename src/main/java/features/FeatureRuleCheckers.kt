package features

import app.dispatch4.RemoteSource

/**
 * Holds the three collaborators used when checking rules; it adds no behaviour of its own.
 */
class FeatureRuleCheckers
(
  val environmentInfoRetriever: RemoteSource,
  val deviceSelectorChecker: DeviceSelectorChecker,
  val versionSelectorChecker: VersionSelectorChecker
)
