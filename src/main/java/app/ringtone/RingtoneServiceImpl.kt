/*
 * Resolves and checks ringtone Uris: it builds the built-in default from a raw resource and reads
 * the saved ringtone from settings, falling back to that default. It also decides whether a Uri
 * can be played. That validity check logs every outcome through the given logger, and the
 * migration step relies on it.
 */
package app.ringtone

import android.content.ContentResolver
import android.content.Context
import android.media.RingtoneManager
import android.net.Uri
import app.callbacks.SavedRingtoneMapper
import app.desktop.LogLevel
import app.observables.FirstValue
import app.settings.SharedPrefsStore
import io.reactivex.rxjava3.core.Single
import com.telvafen.syronor.Logger
import com.telvafen.syronor.R

class RingtoneServiceImpl(
    val context: Context,
    val log: Logger,
    val settingsService: SharedPrefsStore
) : RingtoneService {
    /**
     * Created on first use, which happens only when a selector position check is requested.
     */
    private val ringtoneManager by lazy { RingtoneManager(context) }

    fun getDefaultRingtoneUri(): Uri {
        val uri = Uri.Builder()
                .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(context.resources.getResourcePackageName(R.raw.blackberry))
                .appendPath(context.resources.getResourceTypeName(R.raw.blackberry))
                .appendPath(context.resources.getResourceEntryName(R.raw.blackberry))
                .build()

        return uri
    }

    /** The settings this service reads, under the name the settings screen uses. */
    val storage: SharedPrefsStore get() = settingsService

    /** The built-in default ringtone's Uri, under the name the ringtone type step uses. */
    fun builtInUri(): Uri = getDefaultRingtoneUri()

    fun getRingtoneObservable(): Single<Any> {
        val prefs = settingsService.stringFlow("settings.ringtone")
        // Takes the first stored value and maps it through the saved ringtone mapper. Any failure
        // is logged and replaced by the built-in default, so subscribers never see the error.
        val saved = FirstValue(prefs).then(SavedRingtoneMapper(6, this))
        val onError = RingtoneLoadErrorLogger(this, 1)
        return saved.doOnError(onError).onErrorReturnItem(getDefaultRingtoneUri())
    }

    /**
     * Checks stop at the first decision. A null Uri fails, and either default passes without being
     * opened. Any other Uri must open as a ringtone and, when checkSelector is true, must have a
     * position in the device ringtone list.
     */
    fun isValidRingtone(uri: Uri?, checkSelector: Boolean): Boolean {
        val tag = TAG
        val log = this.log
        if (uri == null) {
            val level = LogLevel.Error
            if (log.minLevel <= level) {
                log.writer.write(level, tag, "isValidRingtone - no ringtone")
            }
            return false
        }

        if (uri == getDefaultRingtoneUri()) {
            val level = LogLevel.Debug
            if (log.minLevel <= level) {
                log.writer.write(level, tag, "isValidRingtone - ok, built-in default [$uri]")
            }
            return true
        }

        val defaultUri: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
        if (uri == defaultUri) {
            val level = LogLevel.Debug
            if (log.minLevel <= level) {
                log.writer.write(level, tag, "isValidRingtone - ok, system default [$uri]")
            }
            return true
        }

        // Any throwable from opening or locating the ringtone is logged with its message and
        // reported as invalid.
        try {
            if (RingtoneManager.getRingtone(context, uri) == null) {
                val level = LogLevel.Error
                if (log.minLevel <= level) {
                    log.writer.write(level, tag, "isValidRingtone - failed to open ringtone [$uri]")
                }
                return false
            }
            // getRingtonePosition returns -1 when the Uri is not among the ringtones the manager
            // lists.
            if (checkSelector && ringtoneManager.getRingtonePosition(uri) == -1) {
                val level = LogLevel.Error
                if (log.minLevel <= level) {
                    log.writer.write(level, tag, "isValidRingtone - cannot get the position [$uri]")
                }
                return false
            }
        } catch (t: Throwable) {
            val level = LogLevel.Error
            if (log.minLevel <= level) {
                log.writer.write(level, tag, "isValidRingtone - what a terrible failure, ${t.message}, [$uri]")
            }
            return false
        }

        val level = LogLevel.Debug
        if (log.minLevel <= level) {
            log.writer.write(level, tag, "isValidRingtone - ok, all checks passed [$uri]")
        }
        return true
    }

    companion object {
        @JvmField
        val TAG = "VoipApp.".plus("RingtoneServiceImpl")
    }
}
