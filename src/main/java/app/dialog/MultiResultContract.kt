/*
 * Packs several AndroidX activity-result contracts into one class, chosen by mode: 0 is a ringtone
 * picker, 1 an intent sender, 2 and 3 pick one or several content items, 4 and 5 request several
 * or one permission, 6 launches a caller-given Intent, and any other mode captures a photo to a
 * given Uri. Input and output are untyped, so each caller must pass and cast the types its mode
 * expects, or a ClassCastException follows.
 */
package app.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.media.RingtoneManager
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.fragment.app.FragmentManager

internal class MultiResultContract(private val mode: Int) :
    ActivityResultContract<Any?, Any?>() {

    override fun createIntent(context: Context, input: Any?): Intent = when (mode) {
        0 -> {
            val uriString = input as String?
            Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
                .putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_RINGTONE)
                .putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true)
                .putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, true)
                .putExtra(RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI, Settings.System.DEFAULT_NOTIFICATION_URI).apply {
                    // Null input preselects the default notification sound, an empty string
                    // preselects silence, and any other string is parsed as the current Uri.
                    if (uriString != null) {
                        if (uriString.isEmpty()) {
                            putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, null as Uri?)
                        } else {
                            putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Uri.parse(uriString))
                        }
                    } else {
                        putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Settings.System.DEFAULT_NOTIFICATION_URI)
                    }
                }
        }
        1 -> {
            // Declared var because it is rebuilt below when its fill-in intent must be dropped.
            var intentSenderRequest = input as IntentSenderRequest
            Intent(ActivityResultContracts.StartIntentSenderForResult.ACTION_INTENT_SENDER_REQUEST).apply {
                val fillInIntent = intentSenderRequest.fillInIntent
                if (fillInIntent != null) {
                    fillInIntent.getBundleExtra(ActivityResultContracts.StartActivityForResult.EXTRA_ACTIVITY_OPTIONS_BUNDLE)?.let {
                        // The activity options bundle moves from the fill-in intent to the outer
                        // intent and is removed from the fill-in, so only the outer intent carries
                        // it.
                        putExtra(ActivityResultContracts.StartActivityForResult.EXTRA_ACTIVITY_OPTIONS_BUNDLE, it)
                        fillInIntent.removeExtra(ActivityResultContracts.StartActivityForResult.EXTRA_ACTIVITY_OPTIONS_BUNDLE)
                        // the options bundle was added by the fragment library, so the fill-in intent is dropped
                        if (fillInIntent.getBooleanExtra("androidx.fragment.extra.ACTIVITY_OPTIONS_BUNDLE", false)) {
                            intentSenderRequest = IntentSenderRequest(
                                intentSenderRequest.intentSender,
                                null,
                                intentSenderRequest.flagsMask,
                                intentSenderRequest.flagsValues
                            )
                        }
                    }
                }
                putExtra(ActivityResultContracts.StartIntentSenderForResult.EXTRA_INTENT_SENDER_REQUEST, intentSenderRequest)
                // Logs only when the fragment manager's verbose logging is on.
                if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                    Log.v("FragmentManager", "CreateIntent created the following intent: $this")
                }
            }
        }
        2 -> {
            val input2 = input as String
            Intent(Intent.ACTION_GET_CONTENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = input2
            }
        }
        3 -> Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = input as String
            // Mode 3 differs from mode 2 only in allowing several picks, and in both the input is
            // the MIME type.
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        }
        4 -> Intent(ActivityResultContracts.RequestMultiplePermissions.ACTION_REQUEST_PERMISSIONS)
            .putExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSIONS, input as Array<String>)
        5 -> Intent(ActivityResultContracts.RequestMultiplePermissions.ACTION_REQUEST_PERMISSIONS)
            .putExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSIONS, arrayOf(input as String))
        6 -> input as Intent
        else -> Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, input as Uri)
    }

    override fun getSynchronousResult(context: Context, input: Any?): SynchronousResult<Any?>? = when (mode) {
        2 -> null
        3 -> null
        4 -> {
            input as Array<String>

            // An empty request finishes at once with an empty map. If every permission is already
            // granted, a map of all true is returned without launching. If any permission is
            // missing, the result is null, so the system dialog is shown.
            if (input.isEmpty()) {
                SynchronousResult<Any?>(emptyMap<String, Boolean>())
            } else {
                if (input.all { ContextCompat.checkSelfPermission(context, it) == PERMISSION_GRANTED }) {
                    SynchronousResult<Any?>(input.associateWith { true })
                } else {
                    null
                }
            }
        }
        5 -> {
            // A permission already granted gives true without launching, while null lets the
            // request run.
            if (ContextCompat.checkSelfPermission(context, input as String) == PERMISSION_GRANTED) {
                SynchronousResult<Any?>(true)
            } else {
                null
            }
        }
        // Modes 2, 3 and 7 always launch, and the remaining modes use the base class's default.
        7 -> null
        else -> super.getSynchronousResult(context, input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Any? = when (mode) {
        0 -> {
            val uriString = intent?.let {
                IntentCompat.getParcelableExtra(it, RingtoneManager.EXTRA_RINGTONE_PICKED_URI, Uri::class.java)?.toString()
            }

            // No picked Uri, including a cancel, gives an empty string, which createIntent reads
            // back as silence.
            uriString ?: ""
        }
        1 -> {
            ActivityResult(resultCode, intent)
        }
        2 -> {
            if (resultCode != Activity.RESULT_OK) null else intent?.data
        }
        3 -> {
            (if (resultCode != Activity.RESULT_OK) null else intent?.let { intent ->
                val result = LinkedHashSet<Uri>()
                // A LinkedHashSet keeps the pick order and drops a Uri that appears both as data
                // and in the clip data. For example, data A with clip items A and B gives [A, B].
                intent.data?.let { result.add(it) }
                val clipData = intent.clipData

                // With neither data nor clip items, the null falls through to an empty list, as
                // does a non-OK result.
                if (clipData != null || result.isNotEmpty()) {
                    if (clipData != null) {
                        (0 until clipData.itemCount).forEach {
                            clipData.getItemAt(it).uri?.also(result::add)
                        }
                    }

                    ArrayList(result)
                } else {
                    null
                }
            }) ?: emptyList<Uri>()
        }
        4 -> {
            if (resultCode != Activity.RESULT_OK || intent == null) emptyMap<String, Boolean>() else {
                val array1 = intent.getStringArrayExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSIONS)
                val array2 = intent.getIntArrayExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSION_GRANT_RESULTS)

                if (array2 == null || array1 == null) emptyMap<String, Boolean>() else {
                    val granted = array2.map { it == PERMISSION_GRANTED }
                    // Names are paired with results by position, so [CAMERA, RECORD_AUDIO] with
                    // [granted, denied] gives {CAMERA=true, RECORD_AUDIO=false}. zip stops at the
                    // shorter array.
                    array1.filterNotNull().zip(granted).toMap()
                }
            }
        }
        5 -> {
            if (intent == null || resultCode != Activity.RESULT_OK) {
                false
            } else {
                // True when any returned grant result is granted, and a missing array gives false.
                intent.getIntArrayExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSION_GRANT_RESULTS)?.any { it == PERMISSION_GRANTED } == true
            }
        }
        6 -> {
            ActivityResult(resultCode, intent)
        }
        else -> {
            // Photo capture reports only success, since the image itself is written to the Uri
            // given as input.
            resultCode == Activity.RESULT_OK
        }
    }

}
