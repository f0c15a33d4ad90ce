/*
 * Launches the cropper activity to crop an image into a small round picture and turns its reply
 * into a Result: the cropped Uri, null on cancel, or a failure.
 */
package app.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageActivity
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView

class CropImageContract : ActivityResultContract<Uri, Result<Uri?>>() {

    override fun createIntent(context: Context, input: Uri): Intent =
        CropImageOptions().apply {
            guidelines = CropImageView.Guidelines.ON
            cropShape = CropImageView.CropShape.OVAL
            autoZoomEnabled = false
            aspectRatioX = 1
            aspectRatioY = 1
            fixAspectRatio = true
            outputRequestWidth = 128
            outputRequestHeight = 128
            outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE
            outputCompressFormat = Bitmap.CompressFormat.PNG
            // Called after every option above is set, so it sees the final values.
            validate()
        }.let { options ->
            Intent()
                .setClass(context, CropImageActivity::class.java)
                .putExtra("CROP_IMAGE_EXTRA_BUNDLE", Bundle().apply {
                    putParcelable("CROP_IMAGE_EXTRA_SOURCE", input)
                    putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options)
                })
        }

    override fun parseResult(resultCode: Int, intent: Intent?): Result<Uri?> {
        // A missing extra, or one of another type, gives null here instead of throwing.
        val result = intent?.getParcelableExtra<Parcelable>("CROP_IMAGE_EXTRA_RESULT") as? CropImage.ActivityResult

        return when (resultCode) {
            Activity.RESULT_OK -> {
                // An OK reply that carries no crop result also gives success(null), the same as a
                // cancel.
                Result.success(result?.uriContent)
            }

            Activity.RESULT_CANCELED -> {
                Result.success(null)
            }

            // crop activity reported an error
            204 -> {
                // Uses the cropper's own error when there is one, or else a generic exception.
                Result.failure(result?.error ?: RuntimeException("Unknown error"))
            }

            else -> {
                Result.failure(RuntimeException("Crop result is undefined [$resultCode]"))
            }
        }
    }
}
