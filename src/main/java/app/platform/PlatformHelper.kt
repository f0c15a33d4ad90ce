/*
 * Gives default behaviour for a group of unrelated library callbacks. It checks equality, passes
 * values through unchanged, and looks up camcorder profiles through CamcorderProfile. It builds
 * list-preference summaries and rejects extractor output. The companion holds a shared, nullable
 * instance. It also holds helpers that turn files and strings into okio paths and that OR together
 * NumberType flags.
 */
package app.platform

import app.blocklist.NumberType
import android.media.CamcorderProfile
import android.text.TextUtils
import androidx.fragment.app.FragmentManager
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.SeekMap
import androidx.media3.extractor.TrackOutput
import androidx.preference.ListPreference
import androidx.preference.Preference
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.File
import java.security.MessageDigest
import okio.Buffer
import okio.Path
import okio.Path.Companion.toPath

open class PlatformHelper : io.reactivex.rxjava3.functions.BiPredicate<Any, Any>, o.a_2, ExtractorOutput, engine.EngineListener, androidx.car.app.messaging.model.b_2,
    Preference.SummaryProvider<Preference>, f3.f_2, androidx.camera.camera2.internal.CamcorderProfileHelper, com.bumptech.glide.load.Option.CacheKeyUpdater<Any?>, SuccessContinuation<Any?, Any?> {

    /**
     * Uses equals, so two separate objects that are equal still pass.
     */
    override fun test(anyNullable: Any, anyNullable2: Any): Boolean {
        return anyNullable == anyNullable2
    }

    /**
     * An extractor that reports its tracks, track ends or a seek map to this output fails with
     * UnsupportedOperationException.
     */
    override fun endTracks() {
        throw UnsupportedOperationException()
    }

    override fun track(i1: Int, i2: Int): TrackOutput? {
        throw UnsupportedOperationException()
    }

    override fun seekMap(input: SeekMap?) {
        throw UnsupportedOperationException()
    }

    override fun k(manager: FragmentManager) {
    }

    /**
     * Casts the value to a nullable List and wraps it in a task that has already completed. A
     * value that is not a list fails with ClassCastException.
     */
    override fun then(anyNullable: Any?): Task<Any?>? {
        val list = anyNullable as List<*>?
        return Tasks.forResult<Any?>(list)
    }

    // The default engine listener: engine start and stop events, failures included, are ignored.
    override fun onStartFailure() {
        engine.EngineError.VCE_ERROR
    }

    override fun onStopFailure() {
        engine.EngineError.VCE_ERROR
    }

    override fun onStart() {
    }

    override fun onStop() {
    }

    override fun apply_2(anyNullable: Any?): Any? {
        return anyNullable
    }

    /**
     * Expects a ListPreference. Returns the entry label for the current value, or a fixed string
     * resource when no entry matches or the entry is empty. For example, entryValues ["a","b"],
     * entries ["One","Two"] and value "b" give "Two". Value "c" gives index -1, so the resource is
     * used.
     */
    override fun provideSummary(preference: Preference?): CharSequence? {
        val listPreference = preference as ListPreference
        val index: Int = listPreference.findIndexOfValue(listPreference.value)
        val entries = listPreference.entries
        val entry = if (index >= 0 && entries != null) entries[index] else null
        return if (TextUtils.isEmpty(entry)) {
            listPreference.context.getString(2132018091)
        } else {
            val index = listPreference.findIndexOfValue(listPreference.value)
            if (index >= 0) {
                val entries = listPreference.entries
                if (entries != null) {
                    return entries[index]
                }
            }

            null
        }
    }

    /**
     * Adds nothing to the digest, so the option's value does not change the cache key.
     */
    override fun update(bytes: ByteArray, obj: Any?, digest: MessageDigest) {
    }

    override fun hasProfile(cameraId: Int, quality: Int): Boolean {
        return CamcorderProfile.hasProfile(cameraId, quality)
    }

    override fun get(cameraId: Int, quality: Int): CamcorderProfile? {
        return CamcorderProfile.get(cameraId, quality)
    }

    /**
     * Ignores center and interpolation and always draws a straight edge to (length, 0).
     */
    open fun buildEdgePath(
        length: Float,
        center: Float,
        interpolation: Float,
        path: PathBuilder
    ) {
        path.lineTo(length, 0f)
    }

    /**
     * True for PlatformVariant and its subclasses only.
     */
    open fun isVariant(): Boolean {
        return this is PlatformVariant
    }

    companion object {

        @JvmField
        var instance: PlatformHelper? = null

        @JvmStatic
        fun toPath(file: File): Path {
            return toPathString(file.toString(), false)
        }

        @JvmStatic
        fun toPathString(s: String, z: Boolean): Path {
            // Writes the text to an okio Buffer and reads back the same UTF-8 text. z is passed to
            // toPath as the normalize flag.
            val buffer = Buffer()
            buffer.writeUtf8(s)
            return buffer.readUtf8().toPath(z)
        }

        @JvmStatic
        fun combineFlags(items: Iterable<NumberType>): Int {
            // Starts from 0 and ORs in each flag. An empty input gives 0, flags 1 and 4 give 5,
            // and repeated flags change nothing.
            return items.fold(0) { acc, elem -> acc or elem.flag }
        }
    }
}
