/*
 * Groups small RxJava predicates and functions in one class, with each shared instance picking its
 * branch by kind. test checks either an entity's size or whether a Result is idle. apply ands a
 * Boolean list, drops the Total entity, or turns a size list into an optional message id.
 */
package storage.ui

import storage.StorageType
import com.telvafen.syronor.R
import com.telvafen.syronor.storage.StoredEntity
import java.util.Optional
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.functions.Function

class StorageFunctions(val kind: Int) :
    Predicate<Any>, Function<Any, Any> {
    companion object {
        @JvmField
        val POSITIVE_SIZE = StorageFunctions(0)

        @JvmField
        val ALL_TRUE = StorageFunctions(1)

        @JvmField
        val AND_REDUCER = StorageFunctions(2)

        @JvmField
        val NON_TOTAL_FILTER = StorageFunctions(3)

        @JvmField
        val NOT_IDLE = StorageFunctions(4)

        @JvmField
        val SIZE_MESSAGE_MAPPER = StorageFunctions(5)
    }

    /**
     * Kind 0 accepts entities with a positive size. Every other kind compares with Result.EMPTY by
     * identity, so only that instance is rejected and a separate Result(0, null) passes.
     */
    override fun test(t: Any): Boolean {
        when (kind) {
            0 -> {
                val it = t as StoredEntity
                return it.size > 0L
            }
            else -> return t as Result !== Result.EMPTY
        }
    }

    override fun apply(t: Any): Any {
        return when (kind) {
            1 -> {
                val values = t as List<Boolean>
                values.fold(true) { acc, value -> acc && value }
            }
            2 -> {
                val results = t as List<Boolean>
                // reduce needs at least one element and throws on an empty list, unlike the fold
                // in kind 1.
                results.reduce(
                    Boolean::and
                )
            }
            3 -> {
                val entities = t as List<StoredEntity>
                entities.filter { it.type != StorageType.Total }
            }
            else -> {
                val entities = t as List<StoredEntity>
                // For example, sizes [0, 512] give storage_clear_progress, [0, 0] give
                // storage_clear_done, and an empty list gives no message.
                when {
                    entities.isEmpty() -> Optional.empty<Int>()
                    entities.any { it.size > 0L } -> Optional.of(
                        R.string.storage_clear_progress
                    )
                    else -> Optional.of(R.string.storage_clear_done)
                }
            }
        }
    }
}
