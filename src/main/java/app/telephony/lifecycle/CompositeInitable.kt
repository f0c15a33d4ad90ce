package app.telephony.lifecycle

/**
 * A group of components started and stopped together: the startup pipeline calls [start] when the
 * app comes into use and [stop] when it leaves it.
 */
interface CompositeInitable : LifecycleComponent
