/*
 * Implements several interfaces with thin wrappers over Android calls: an elapsed-realtime clock,
 * CamcorderProfile lookup and existence checks, a fresh ArrayList, and an error log for a failed
 * module install request. The view constructor takes one setup path on SDK 30 and above and
 * another below it. The remaining members are no-op callbacks, an identity cast of byte arrays, a
 * PrecomputedTextCompat type check, and a helper that files a PreparedFile under its source key.
 */
package app.device

import G0.v_2
import G0.w

import android.media.CamcorderProfile
import android.os.Build
import android.os.SystemClock
import android.util.Log
import android.view.View

import androidx.core.text.PrecomputedTextCompat

import app.chat.upload.PreparedFile

import app.call4.e_2

open class DeviceCapabilities : C3.a_2, o8.a_2, e4.a_2, e_2, B4.e_2, S3.e_2 {

    constructor(view: View) {
        if (Build.VERSION.SDK_INT >= 30) {
            w(view).b0 = view
        } else {
            v_2(view)
        }
    }

    constructor()

    override fun a(): Any {
        return ArrayList<Any?>()
    }

    override fun apply_2(o: Any?): Any? {
        return o as ByteArray?
    }

    override fun b(): Long {
        return SystemClock.elapsedRealtime()
    }

    override fun c(cameraId: Int, quality: Int): CamcorderProfile {
        return CamcorderProfile.get(cameraId, quality)
    }

    fun addPrepared(target: Any?, value: Any?) {
        val map = target as MutableMap<Any?, Any?>
        val preparedFile = value as PreparedFile
        // The key is the file's source key, so a second file with the same key replaces the first
        // in the map.
        map[preparedFile.source.key] = value
    }

    fun isPrecomputed(sequence: CharSequence?): Boolean {
        return sequence is PrecomputedTextCompat
    }

    fun begin() {}

    override fun g(cameraId: Int, quality: Int): Boolean {
        return CamcorderProfile.hasProfile(cameraId, quality)
    }

    fun finish() {}

    fun onPosition(value: Long) {}

    fun onDuration(value: Long) {}

    fun reset() {}

    override fun l(e: Exception) {
        Log.e("OptionalModuleUtils", "Failed to request modules install request", e)
    }
}
