package app.queues.adapter

/**
 * The create-SMS screen's entry point on the fragment component: the marker that
 * app.desktop.FragmentComponent implements for the SMS host screens of this package.
 */
typealias CreateSmsInjector = QueueAdapterHost
