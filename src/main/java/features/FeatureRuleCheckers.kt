/*
 * Bundles the environment info retriever with the device and version selector checkers as one
 * constructor argument.
 */
package features

import app.dispatch4.EnvironmentInfoRetriever

class FeatureRuleCheckers
(
  val environmentInfoRetriever: EnvironmentInfoRetriever,
  val deviceSelectorChecker: DeviceSelectorChecker,
  val versionSelectorChecker: VersionSelectorChecker
)
