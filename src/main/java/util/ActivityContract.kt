package util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * The chat screen's activity contracts, [kind] choosing which: 3 asks for one permission (the
 * answer is whether it was granted), 7 picks files of a MIME type to send (the answer is the
 * list of their Uris, empty when nothing was picked).
 */
class ActivityContract(val kind: Int) : ActivityResultContract<Any, Any?>() {
    private val permission = ActivityResultContracts.RequestPermission()

    override fun createIntent(context: Context, input: Any): Intent = when (kind) {
        3 -> permission.createIntent(context, input as String)
        else -> Intent(Intent.ACTION_GET_CONTENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType(input as? String ?: "*/*")
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
    }

    override fun getSynchronousResult(context: Context, input: Any): SynchronousResult<Any?>? = when (kind) {
        3 -> permission.getSynchronousResult(context, input as String)?.let { SynchronousResult<Any?>(it.value) }
        else -> null
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Any? = when (kind) {
        3 -> permission.parseResult(resultCode, intent)
        else -> {
            val uris = ArrayList<Uri>()
            if (intent != null && resultCode == Activity.RESULT_OK) {
                val clip = intent.clipData
                if (clip != null) {
                    for (i in 0 until clip.itemCount) clip.getItemAt(i).uri?.let { uris.add(it) }
                } else {
                    intent.data?.let { uris.add(it) }
                }
            }
            uris
        }
    }
}
