package app.work.tracker

/** A [ListenerNotifier] for one device constraint (storage, battery, network, idle). */
abstract class ConstraintTracker : ListenerNotifier()
