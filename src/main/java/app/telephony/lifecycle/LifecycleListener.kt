package app.telephony.lifecycle

/** The name AndroidContactsService gives a [LifecycleComponent]. */
typealias LifecycleListener = LifecycleComponent
