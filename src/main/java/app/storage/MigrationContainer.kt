package app.storage

import android.util.Log

import androidx.room.migration.Migration

import java.util.LinkedHashMap
import java.util.Optional
import java.util.TreeMap

/**
 * One map holds three kinds of entry keyed by type: contacts by number string, migration tables by
 * Integer start version, and listeners by their first long id.
 */
class MigrationContainer {
    @JvmField
    val migrations: LinkedHashMap<Any?, Any?> = LinkedHashMap()

    // Every variant starts with the same empty map.
    constructor(variant: Int) {}

    constructor(migrations: LinkedHashMap<*, *>) {
        this.migrations.putAll(migrations)
    }

    fun putContact(number: String, contact: Optional<*>) {
        migrations[number] = contact
    }

    /** The cached lookup of [number] (an empty Optional for a known miss), or null when not cached. */
    operator fun get(number: String): Optional<*>? = migrations[number] as Optional<*>?

    /**
     * Keys are boxed Integer start versions, so a later Long or String key never collides with
     * them; each maps to a TreeMap ordered by end version.
     */
    fun addMigrations(vararg migrations: Migration) {
        for (migrationStart in migrations) {
            val key: Any = Integer.valueOf(migrationStart.startVersion)
            var targetMap = this.migrations[key] as TreeMap<Int, Migration?>?
            if (targetMap == null) {
                targetMap = TreeMap()
                this.migrations[key] = targetMap
            }
            val targetVersion: Int = migrationStart.endVersion
            // A second migration with the same start and end versions replaces the first, and a
            // warning is logged naming both.
            if (targetMap.containsKey(targetVersion)) {
                Log.w("ROOM", "Overriding migration " + targetMap[targetVersion] + " with " + migrationStart)
            }
            targetMap[targetVersion] = migrationStart
        }
    }

    fun addEntry(listener: IdKeyedListener) {
        // A listener with an empty id array is never stored.
        val id: LongArray? = listener.ids.takeIf { it.isNotEmpty() }
        if(id == null){
            return
        }
        // The first listener registered for an id wins; later ones with the same first id are
        // ignored.
        if (!migrations.containsKey(id[0])) {
            migrations[listener.ids[0]] = listener
        }
    }

    /** Every entry (cached contacts by number or address, migrations, listeners), as the lookups read the cache. */
    val entries: Map<Any?, Any?> get() = migrations

    /** The stored entries (the looked-up contacts by number), cleared when the cache is dropped. */
    val items: LinkedHashMap<Any?, Any?> get() = migrations
}
