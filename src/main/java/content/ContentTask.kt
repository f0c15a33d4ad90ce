package content

import android.net.Uri
import app.forwarding.BranchingLambda
import com.telvafen.syronor.ProvisionRunner
import common.UriViewModel
import java.util.concurrent.Callable

/**
 * What the launcher was asked to open, picked by kind: 24 a provisioning file behind a content
 * Uri, as BranchingLambda's kind 24 takes it in: the file is checked (at most 5 KB, a config
 * file), its text read and loaded into the active profile. Gives that Completable.
 */
class ContentTask(
    private val runner: ProvisionRunner,
    private val kind: Int,
    private val uri: Uri,
) : Callable<Any> {

    override fun call(): Any = when (kind) {
        24 -> BranchingLambda(UriViewModel(runner.provisioning), 24, uri).invoke()
        else -> throw IllegalStateException("Unknown content task $kind")
    }
}
