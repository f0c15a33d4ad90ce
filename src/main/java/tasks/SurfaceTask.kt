package tasks

/**
 * Kind 9: gives a surface output to the surface processor that owns it (run on the processor's GL
 * thread by DispatchHolder kind 9).
 */
class SurfaceTask(private val processor: Any?, private val kind: Int, private val output: Any?) : Runnable {
    override fun run() {
        when (kind) {
            9 -> (processor as I.e_2).c(output as I.n_2)
            else -> throw IllegalStateException("unknown kind $kind")
        }
    }
}
