package features

import app.dispatch4.DeviceBrand
import app.dispatch4.Feature2
import com.telvafen.syronor.App
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowBuild

@RunWith(RobolectricTestRunner::class)
class FeatureRulesTest {
    /**
     * The App's FeatureRegistry on Android 15 (API 35): the telecom API's default rules (on
     * everywhere, off for listed brands and models, model prefixes where the rule says so, Google
     * only on Android 14, back on for two Samsung models), a brand-only rule, and a rule from
     * a start version.
     */
    @Test
    fun featuresFollowTheirRulesForBrandModelAndVersion() {
        val app = RuntimeEnvironment.getApplication() as App
        val registry = app.featureRegistry
        val device = registry.ruleChecker.environmentInfoRetriever.deviceInfo
        fun on(feature: Feature2, brand: DeviceBrand, model: String): Boolean {
            device.overriddenBrand = brand
            ShadowBuild.setModel(model)
            return registry.isEnabled(feature)
        }
        val telecom = Feature2.TelecomApi
        assertEquals(true, on(telecom, DeviceBrand.Samsung, "SM-S918B"))
        assertEquals(false, on(telecom, DeviceBrand.Nokia, "TA-1012"))
        assertEquals(true, on(telecom, DeviceBrand.Nokia, "TA-1012X"))
        assertEquals(false, on(telecom, DeviceBrand.Samsung, "SM-A510F"))
        assertEquals(false, on(telecom, DeviceBrand.Oppo, "CPH2001"))
        assertEquals(true, on(telecom, DeviceBrand.Google, "Pixel 8"))
        assertEquals(true, on(telecom, DeviceBrand.Samsung, "SM-G8858"))

        assertEquals(false, on(Feature2.DoNotAllowInBatterySettings, DeviceBrand.Samsung, "SM-S918B"))
        assertEquals(true, on(Feature2.DoNotAllowInBatterySettings, DeviceBrand.Huawei, "ELS-NX9"))
        assertEquals(true, on(Feature2.GetProcessName, DeviceBrand.Samsung, "SM-S918B"))
    }
}
