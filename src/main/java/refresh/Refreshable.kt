package refresh

/** Something whose content can be fetched again on request (SwitchConsumer kind 14 calls it). */
interface Refreshable {
    fun refresh()
}
