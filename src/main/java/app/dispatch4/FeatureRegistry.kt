/*
 * Decides whether a feature is on for this device by walking its rules and keeping the enabled
 * flag of the last rule whose version range and device selectors both match; when no rule matches,
 * the answer is false.
 */
package app.dispatch4

import android.os.Build
import com.telvafen.syronor.Logger
import features.DefaultValues
import features.FeatureRuleCheckers

class FeatureRegistry(
    val ruleChecker: FeatureRuleCheckers,
    val log: Logger
) {

    companion object {
        @JvmField
        val TAG = "VoxApp.".plus("FeatureRegistry")
    }

    fun isSupported(feature: Feature2): Boolean {
        val rules = feature.rules.value
        var isSupported = false
        with(ruleChecker) {
            // Later matching rules override earlier ones; primary rules are evaluated last
            for (rule in rules.secondaryRules.asSequence() + rules.primaryRules.asSequence()) {
                val currentVersion = environmentInfoRetriever.versionCode
                val versionSelector = rule.versionSelector
                // Both bounds are inclusive: with minVersion 100 and maxVersion 200, version 150
                // or 200 matches and 201 does not.
                val versionMatches = versionSelector.minVersion - currentVersion <= 0 &&
                    currentVersion - versionSelector.maxVersion <= 0
                // An empty brand matches no device selector, so only a rule with ANY_DEVICE can
                // then apply.
                val brand = environmentInfoRetriever.deviceInfo.manufacturer()?.name ?: Build.BRAND
                val model = Build.MODEL
                val deviceSelectors = rule.deviceSelectors
                // Each model selector is a case-insensitive regex that must match the whole model
                // string, and it is compiled again on every check.
                val deviceMatches = deviceSelectors == DefaultValues.ANY_DEVICE || deviceSelectors.any { selector ->
                    brand.isNotEmpty() && selector.brand.equals(brand, ignoreCase = true) &&
                        (selector.modelSelectors == DefaultValues.ANY_MODEL ||
                            selector.modelSelectors.any { Regex(it, RegexOption.IGNORE_CASE).matches(model) })
                }
                if (versionMatches && deviceMatches) {
                    isSupported = rule.enabled
                }
            }
        }
        log.v(TAG) { "feature $feature - supported=$isSupported" }
        return isSupported
    }

    /** Callers ask under this name too; it is [isSupported]. */
    fun isEnabled(feature: Feature2): Boolean = isSupported(feature)
}
