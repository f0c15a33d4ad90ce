/*
 * Builds the built-in feature rule lists as zero-argument functions: each of the three shared
 * instances carries a variant number, and invoke switches on it to return a freshly built List of
 * FeatureRule. Variants 0 and 1 each give one disabled rule limited by Android level and brand,
 * while every other variant yields the broader four-rule default list. Callers receive the list
 * typed as Any and must cast it.
 */
package features

import app.dispatch4.AndroidVersion
import app.dispatch4.DeviceBrand
import app.util.deviceSelectorOf
import app.util.deviceSelectorsOf
import kotlin.jvm.internal.Lambda

/**
 * The arity passed to Lambda is 0 for every shared instance, matching Function0; variant alone
 * decides which list invoke returns.
 */
class DefaultRuleSetFactory(arity: Int, private val variant: Int) : Lambda<Any>(arity), Function0<Any> {
  companion object {
    /**
     * Rules for Android 12 and below.
     */
    @JvmField
    val oldDeviceRules = DefaultRuleSetFactory(0, 0)

    /**
     * Rules for Android 13.
     */
    @JvmField
    val newDeviceRules = DefaultRuleSetFactory(0, 1)

    /**
     * Variant 2 has no case of its own and reaches the else branch, as would any number other than
     * 0 or 1.
     */
    @JvmField
    val defaultRules = DefaultRuleSetFactory(0, 2)
  }

  /**
   * Each call builds a new list of new rules, so a result a caller holds is not changed by later
   * calls.
   */
  override fun invoke(): Any {
    return when (variant) {
      0 -> {
        listOf(
          FeatureRule(
            false,
            versionSelector = VersionSelector(0, AndroidVersion.A12.level),
            deviceSelectors = deviceSelectorsOf(DeviceBrand.Samsung, DeviceBrand.Motorola, DeviceBrand.Nokia)
          )
        )
      }

      // Min and max are both the A13 level, so this range covers that one level and nothing either
      // side.
      1 -> {
        listOf(
          FeatureRule(
            false,
            versionSelector = VersionSelector(AndroidVersion.A13.level, AndroidVersion.A13.level),
            deviceSelectors = deviceSelectorsOf(DeviceBrand.Oppo, DeviceBrand.Oneplus, DeviceBrand.Xiaomi)
          )
        )
      }

      else -> {
        // The second rule's selector list joins model-specific selectors with whole-brand
        // selectors through the plus operator, keeping model entries first. The third rule again
        // uses an equal min and max to cover only the A14 level. The last rule re-enables two
        // named models under the default version range.
        listOf(
          FeatureRule(
            true,
            versionSelector = DefaultValues.defaultVersionSelector,
            deviceSelectors = DefaultValues.defaultDeviceSelectors
          ),
          FeatureRule(
            false, versionSelector = DefaultValues.defaultVersionSelector, deviceSelectors = listOf(
              deviceSelectorOf(
                DeviceBrand.Nokia,
                "TA-1012",
                "TA-1032",
                preferShortModel = false
              ),
              deviceSelectorOf(
                DeviceBrand.Samsung,
                "SM-G950F",
                "SM-G973F",
                "SM-J337V",
                preferShortModel = false
              ),
              deviceSelectorOf(
                DeviceBrand.Samsung,
                "SM-A510",
                "SM-A520",
                "SM-A600",
                "SM-A810",
                "SM-A530",
                "SM-G885",
                "SCV46",
                "SM-A205",
                "SM-S205",
                preferShortModel = true
              ),
              deviceSelectorOf(DeviceBrand.Xiaomi, "Redmi 6A", preferShortModel = false),
              deviceSelectorOf(
                DeviceBrand.Oneplus,
                "IN2010",
                "IN2013",
                "IN2015",
                preferShortModel = false
              )
            ) + deviceSelectorsOf(
              DeviceBrand.Cyrus,
              DeviceBrand.Oppo,
              DeviceBrand.Cubot,
              DeviceBrand.Meiigoo,
              DeviceBrand.Ulefone,
              DeviceBrand.Blackview,
              DeviceBrand.Umidigi
            )
          ),
          FeatureRule(
            false,
            versionSelector = VersionSelector(AndroidVersion.A14.level, AndroidVersion.A14.level),
            deviceSelectors = deviceSelectorsOf(DeviceBrand.Google),
          ),
          FeatureRule(
            true,
            versionSelector = DefaultValues.defaultVersionSelector,
            deviceSelectors = listOf(
              deviceSelectorOf(
                DeviceBrand.Samsung,
                "SM-G8858",
                "SM-G8850",
                preferShortModel = false
              )
            )
          )
        )
      }
    }
  }
}
