package app.dispatch3

/**
 * A piece of background work as the constraint controllers (app.work.constraints2) read it: its id
 * and the conditions it asks for before it may run.
 */
class WorkSpec(
    @JvmField val id: String,
    @JvmField val constraints: Constraints = Constraints(),
) {
    /**
     * The conditions of a WorkSpec; requiredNetworkType is the network kind's number as the
     * controllers compare it (0: no network needed).
     */
    class Constraints(
        @JvmField val requiredNetworkType: Int = 0,
        @JvmField val requiresBatteryNotLow: Boolean = false,
        @JvmField val requiresStorageNotLow: Boolean = false,
        @JvmField val requiresDeviceIdle: Boolean = false,
    )
}
