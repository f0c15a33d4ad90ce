package screens

import android.content.Context
import android.os.PowerManager
import com.telvafen.syronor.R
import javax.inject.Inject

/**
 * The text of the keep-active dialog (KeepActiveDialog): while the system may still stop the app
 * in the background to save battery, it explains that; once the app is exempt from battery
 * optimizations there is nothing to explain and the text stays hidden.
 */
class ForegroundExplanationBuilder @Inject constructor(val context: Context) {

    fun buildExplanation(): CharSequence? {
        val powerManager = context.getSystemService(PowerManager::class.java)
        if (powerManager != null && powerManager.isIgnoringBatteryOptimizations(context.packageName)) {
            return null
        }
        return context.getString(R.string.keep_active_battery_explanation)
    }
}
