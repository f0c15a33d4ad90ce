package A

/**
 * The holder that PipelineStep's surface-output branch reads its processing node (a DualSurfaceProcessor) from,
 * as [W]; [kind] is the number the code builds it with.
 */
class h(@JvmField val kind: Int) {

    @JvmField
    var W: Any? = null
}
