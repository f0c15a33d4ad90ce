package contracts

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import app.dialog.MultiResultContract

/**
 * The picker contract of the add-contact form, by mode as MultiResultContract numbers them (2: one
 * document of the given MIME type, answered with its Uri or null when cancelled).
 */
class ModeResultContract(mode: Int) : ActivityResultContract<String, Uri?>() {
    private val contract = MultiResultContract(mode)

    override fun createIntent(context: Context, input: String): Intent = contract.createIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? = contract.parseResult(resultCode, intent) as Uri?
}
