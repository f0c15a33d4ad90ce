/*
 * Receives the picked picture Uri and passes it to the fragment's crop launcher, logging an error
 * under the fragment's logTag when launching fails or when no Uri arrives.
 */
package app.contacts2

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import app.desktop.LogLevel
import app.shared.formatErrorMessage
import com.telvafen.syronor.contacts.AddContactFragment

class CropPictureCallback(private val fragment: AddContactFragment) : ActivityResultCallback<Uri?> {

    override fun onActivityResult(result: Uri?) {
        val uri = result
        val tag = fragment.logTag
        if (uri != null) {
            try {
                fragment.cropLauncher.launch(uri)
            } catch (e: Exception) {
                val logger = fragment.log
                if (logger.level <= LogLevel.Error) {
                    logger.sink.write(LogLevel.Error, tag, formatErrorMessage(e, "failed to open cropper", false))
                }
            }
            // Returns so that the no-uri message below is logged only for a null result.
            return
        }
        val logger = fragment.log
        if (logger.level <= LogLevel.Error) {
            logger.sink.write(LogLevel.Error, tag, "cropPicture - no uri")
        }
    }
}
