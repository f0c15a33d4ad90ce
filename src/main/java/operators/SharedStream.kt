package operators

/** A published stream shared while it has subscribers: the same as [RefCountObservable]. */
typealias SharedStream = RefCountObservable
