package devicerules

import app.dispatch4.AndroidVersion
import app.dispatch4.ApiLevel
import app.dispatch4.DeviceBrand
import app.util.deviceSelectorsOf
import features.DefaultRuleSetFactory
import features.DefaultValues
import features.DeviceSelector
import features.FeatureRule
import features.FeatureRuleSet
import features.VersionSelector

/**
 * The rule sets DispatchFunction gives the Feature2 entries. Like its own open-ended range rules,
 * the disabling rules go first (primary, checked last by FeatureRegistry, so they win) and the
 * enabling rule second.
 */
object DeviceRules {

    /** Enabled on every device from [startVersion] on, disabled below it. */
    @JvmStatic
    fun forVersion(startVersion: AndroidVersion): FeatureRuleSet =
        FeatureRuleSet(disabledBelow(startVersion), enabledEverywhere())

    /**
     * As [forVersion], and further disabled where [deviceRules] (one of DefaultRuleSetFactory's
     * brand lists) says so.
     */
    @JvmStatic
    fun brandFor(startVersion: AndroidVersion, deviceRules: DefaultRuleSetFactory): FeatureRuleSet {
        @Suppress("UNCHECKED_CAST")
        val brandRules = deviceRules.invoke() as List<FeatureRule>
        return FeatureRuleSet(disabledBelow(startVersion) + brandRules, enabledEverywhere())
    }

    /** The selectors taking every model of [brand]. */
    @JvmStatic
    fun brandRules(brand: DeviceBrand): List<DeviceSelector> = deviceSelectorsOf(brand)

    private fun disabledBelow(startVersion: AndroidVersion): List<FeatureRule> {
        val beforeStart = startVersion.apiLevel - 1
        ApiLevel.validate(beforeStart)
        return listOf(FeatureRule(false, VersionSelector(0, beforeStart), DefaultValues.DEFAULT_ANY))
    }

    private fun enabledEverywhere(): List<FeatureRule> =
        listOf(FeatureRule(true, DefaultValues.ANY_VERSION, DefaultValues.DEFAULT_ANY)) + DefaultValues.FALLBACK
}
