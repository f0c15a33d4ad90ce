package app.desktop

import com.telvafen.syronor.ProvisionRunner
import io.reactivex.rxjava3.functions.Action

/** Runs when a provisioning step of [runner] completes, picked by kind: 0 logs that a re-provision is done. */
class ProvisionDoneRunnable(val runner: ProvisionRunner, val kind: Int) : Action {

    override fun run() {
        when (kind) {
            0 -> AppLog.i(ProvisionRunner.TAG, "re-provision done")
            else -> throw IllegalArgumentException("unknown runnable kind $kind")
        }
    }
}
