/*
 * Turns a phone number into a sip: URI for Telecom. An empty number gets the host
 * unknown.acme.call. Any other number becomes acme.call unless the EmergencyNumberCheck feature is
 * on and TelephonyManager does not report it as an emergency number.
 */
package telecom

import android.content.Context
import android.net.Uri
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import app.dispatch4.Feature2 as Feature
import app.dispatch4.FeatureRegistry

class CallUriGenerator(
    context: Context,
    private val featureRegistry: FeatureRegistry
) {

    private val telephonyManager = ContextCompat.getSystemService(context, TelephonyManager::class.java)

    fun toCallUri(number: String): Uri = Uri.fromParts("sip",
        when {
            number.isEmpty() -> "unknown.acme.call"
            else -> when {
                !featureRegistry.isEnabled(Feature.EmergencyNumberCheck) -> "acme.call"
                // With the feature on and no TelephonyManager, the comparison is null == true,
                // which is false, so the real number is kept.
                telephonyManager?.isEmergencyNumber(number) == true -> "acme.call"
                else -> number
            }
        },
        null
    )

    /** The call URI for [number], as the connection factory asks for it. */
    fun toUri(number: String): Uri = toCallUri(number)
}
