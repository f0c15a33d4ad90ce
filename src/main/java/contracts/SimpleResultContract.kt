package contracts

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import app.dialog.CropImageContract

/**
 * Crops a picked picture for the add-contact form (CropImageContract does the work); the answer is
 * the crop's Result<Uri?>, handed on untyped to the callback that routes it.
 */
class SimpleResultContract : ActivityResultContract<Uri, Any?>() {
    private val contract = CropImageContract()

    override fun createIntent(context: Context, input: Uri): Intent = contract.createIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): Any? = contract.parseResult(resultCode, intent)
}
