package app.storage

/** A listener that a [MigrationContainer] keeps under the first of its [ids]. */
interface IdKeyedListener {
    val ids: LongArray
}
