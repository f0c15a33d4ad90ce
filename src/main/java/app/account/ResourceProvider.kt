/*
 * Zero-argument function that, on each invoke, yields either the sync adapter's name string (kind
 * 0) or, for any other kind, the TelephonyEntryPoint that ServiceLocator finds for app.
 */
package app.account

import android.content.Context
import app.telephony.TelephonyEntryPoint
import app.util.ServiceLocator
import com.telvafen.syronor.R
import kotlin.jvm.internal.Lambda

class ResourceProvider(
    @JvmField val app: Context,
    @JvmField val kind: Int
) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> app.getString(R.string.sync_adapter_name)
            else -> ServiceLocator.get(app, TelephonyEntryPoint::class.java)
        }
    }
}
