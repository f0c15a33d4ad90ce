package tasks

/**
 * Kind 9: closes a surface output its processor could not take (the failure step of DispatchHolder
 * kind 9).
 */
class CloseTask(private val kind: Int, private val target: Any?) : Runnable {
    override fun run() {
        when (kind) {
            9 -> (target as I.n_2).close()
            else -> throw IllegalStateException("unknown kind $kind")
        }
    }
}
