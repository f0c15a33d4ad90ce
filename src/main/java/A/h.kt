package A

/**
 * The holder whose [W] the dual-surface step of PipelineStep (its else arm) reads its processor
 * node (a DualSurfaceProcessor) from. [kind] is the call site's number.
 */
class h(@JvmField val kind: Int) {

    @JvmField
    var W: Any? = null
}
