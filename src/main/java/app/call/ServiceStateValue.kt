package app.call

import app.desktop.ServiceState
import app.desktop.ServiceStateTracker

/** The SIP service's state as last published (CallStateRunnable reads it); null before any. */
internal val ServiceStateTracker.value: ServiceState?
    get() = displayState.value as ServiceState?
