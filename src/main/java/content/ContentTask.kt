package content

import android.net.Uri
import com.telvafen.syronor.ProvisionRunner
import java.util.concurrent.Callable

/**
 * Reads what the launcher was asked to open, picked by kind: 24 the text of the provisioning file
 * behind a content Uri, read on the io scheduler (the caller waits for it).
 */
class ContentTask(
    private val runner: ProvisionRunner,
    private val kind: Int,
    private val uri: Uri,
) : Callable<Any> {

    override fun call(): Any = when (kind) {
        24 -> runner.provisioning.getContentFromUri(uri).blockingGet()
        else -> throw IllegalStateException("Unknown content task $kind")
    }
}
