/*
 * Bundles RxJava map and filter steps, each picked by the kind given at construction, with the
 * shared instances held in the companion. Kinds 0 to 2 take a List<WorkInfo> and give one of three
 * results: the first job as an Optional, every job mapped, or whether the first job is enqueued or
 * running.
 */
package app.dialog

import androidx.work.WorkInfo
import app.shared.WorkStatusMapper
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import java.util.Optional

internal class AccountStore(private val kind: Int) : Function<Any, Any>,
                                                           Predicate<Pair<Optional<*>, Optional<*>>> {

  /**
   * Passes only a pair whose first Optional holds a value and whose second is empty, such as
   * (Optional.of(x), Optional.empty()).
   */
  override fun test(v: Pair<Optional<*>, Optional<*>>): Boolean =
    (v).let { (current, next) ->
      current.isPresent && !next.isPresent
    }

  override fun apply(v: Any): Any {
    return when (kind) {
      0 -> {
        val source = v as List<WorkInfo>

        Optional.ofNullable(source.firstOrNull()?.let { WorkStatusMapper.toWorkInfo(it) })
      }
      1 -> {
        val source = v as List<WorkInfo>

        source.map { workInfo ->
          WorkStatusMapper.toWorkInfo(workInfo)
        }
      }
      2 -> {
        val source = v as List<WorkInfo>

        // An empty list gives a null state, which falls to else and yields false.
        when (source.firstOrNull()?.state) {
          WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING -> true
          else -> false
        }
      }
      3 -> Unit
      4 -> Optional.of(v)
      5 -> Optional.of(v)
      else -> {
        ((v as Pair<*, *>).first as Optional<Any>).get()
      }
    }
  }

  companion object {
    @JvmField val FIRST_OPTIONAL = AccountStore(0)
    @JvmField val ALL_MAPPED = AccountStore(1)
    @JvmField val HAS_ACTIVE_STATE = AccountStore(2)
    @JvmField val TO_UNIT = AccountStore(3)
    @JvmField val WRAP_STATE = AccountStore(4)
    @JvmField val WRAP_VALUE = AccountStore(5)
    @JvmField val UNWRAP_PAIR_VALUE = AccountStore(6)
    /**
     * Kind 7 has no branch of its own, so it unwraps the first Optional of a Pair exactly as kind
     * 6 does.
     */
    @JvmField val UNWRAP_PAIR_FIRST = AccountStore(7)
  }

}
