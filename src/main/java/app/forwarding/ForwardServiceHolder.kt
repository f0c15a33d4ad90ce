package app.forwarding

/**
 * Wraps the destination service so it can be handed out as one lazily created value.
 */
class ForwardServiceHolder(val forwardService: ForwardDestinationService) {
    /** The screen's presenter reads the same service under this name. */
    val service: ForwardDestinationService get() = forwardService
}
