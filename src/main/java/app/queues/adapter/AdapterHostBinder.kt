package app.queues.adapter

/**
 * The create-SMS screen's name for the binder that joins an SMS host to its view model on each
 * start: the host's send requests go to the view model, its answers back to the host's navigation.
 */
typealias AdapterHostBinder = SmsLifecycleObserver
