package features

import android.content.Context
import app.dispatch4.FeatureRegistry
import app.dispatch4.RestrictionModeChecker

/**
 * True when the system restricts this app's background work (and the check is enabled); see
 * RestrictionModeChecker.
 */
fun Context.isBackgroundRestricted(featureRegistry: FeatureRegistry): Boolean =
    RestrictionModeChecker.isBackgroundRestricted(this, featureRegistry)
