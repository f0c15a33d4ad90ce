package app.session

/** A bound result stream of any value type (BasePresenter.subscribeManaged), as the BLF view model keeps it. */
typealias AsyncDispatcher = app.observables.BufferedObservable<*>
