/*
 * Routes an activity result or a plain value to the handler chosen by caseIndex, casting both the
 * value and the stored target to the types that case needs. It covers ringtone picking, permission
 * results, a cropped photo and a waiting emitter, so one class can be passed wherever an
 * ActivityResultCallback is required. If caseIndex does not match the real value or target types,
 * set throws ClassCastException.
 */
package app.settings

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import app.desktop.BaseLogFragment
import app.desktop.LogLevel
import app.desktop2.PermissionLauncher
import io.reactivex.rxjava3.core.SingleEmitter
import camera.lifecycle.BooleanCallback
import com.telvafen.syronor.contacts.AddContactFragment
import com.telvafen.syronor.settings.AdvancedSettingsFragment
import java.util.Optional

class CallbackDispatcher(
    val caseIndex: Int,
    val target: Any?,
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) = set(result)

    @Suppress("UNCHECKED_CAST")
    fun set(value: Any?) {
        when (caseIndex) {
            0 -> onRingtoneSelected(
                value = value as String,
                target = target as AdvancedSettingsFragment,
            )
            1 -> onClearRequested(
                value = value as Boolean,
                state = target as SingleEmitter<Any>,
            )
            2 -> onPermissionSelected(
                allowed = value as Boolean,
                callback = target as BooleanCallback,
            )
            3 -> onPermissionsResult(
                results = value as Map<String, Boolean>,
                fragment = target as BaseLogFragment,
            )
            4 -> onCropResult(
                result = value as Result<Uri?>,
                owner = target as AddContactFragment,
            )
            else -> onPermissionsResult(
                permissions = value as Map<String, Boolean>,
                launcher = target as PermissionLauncher,
            )
        }
    }

    companion object {
        private fun onRingtoneSelected(value: String, target: AdvancedSettingsFragment) {
            val logger = target.logger
            if (logger.minLevel <= LogLevel.Debug) {
                logger.sink.log(LogLevel.Debug, target.logTag, "selected ringtone - $value")
            }
            // An empty string means nothing was picked, so nothing is pushed to the relay.
            if (value.length > 0) {
                target.ringtoneUriRelay.onNext(Uri.parse(value))
            }
        }

        private fun onClearRequested(value: Boolean, state: SingleEmitter<Any>) {
            // When the subscriber is gone the value is dropped instead of emitted.
            if (!state.isDisposed()) {
                state.onNext(value)
            }
        }

        private fun onPermissionSelected(allowed: Boolean, callback: BooleanCallback) {
            callback.invoke(allowed)
        }

        /**
         * This overloads the launcher variant below, and Kotlin picks between them by the type of
         * the second parameter.
         */
        private fun onPermissionsResult(
            results: Map<String, Boolean>,
            fragment: BaseLogFragment,
        ) {
            val logger = fragment.logger
            if (logger.minLevel <= LogLevel.Debug) {
                logger.sink.log(LogLevel.Debug, fragment.logTag, "permissions result: $results")
            }
            fragment.lazyState.value.onResult(results)
        }

        private fun onCropResult(result: Result<Uri?>, owner: AddContactFragment) {
            // A successful null URI is ignored. A failure is wrapped in Optional and sent to
            // queryRelay, so the error reaches the fragment as a value.
            result.fold(
                onSuccess = { uri ->
                    if (uri != null) {
                        owner.viewModel.photoUri.onNext(uri)
                    }
                },
                onFailure = { error ->
                    owner.queryRelay.onNext(Optional.of(error))
                },
            )
        }

        private fun onPermissionsResult(
            permissions: Map<String, Boolean>,
            launcher: PermissionLauncher,
        ) {
            val processor = launcher.processor
            // Checks the main thread before the results are emitted to responseSubject.
            processor.asserts.requireMainThread(processor.tag, "")
            processor.responseSubject.onNext(permissions)
        }
    }
}
