/*
 * Pushes each value from an Rx stream into the loader's value; kinds 0 and 1 set it unchanged.
 */
package app.dialog

import app.presence.GroupMemberLoader
import io.reactivex.rxjava3.functions.Consumer
import java.util.Optional

class ValueConsumer(val mutablePropertyLivedata : GroupMemberLoader, val kind : Int) : Consumer<Any> {
  override fun accept(t: Any) {
    // Any other kind unwraps an Optional and stores null when it is empty.
    when (kind) {
      0 -> mutablePropertyLivedata.value = t
      1 -> mutablePropertyLivedata.value = t
      else -> mutablePropertyLivedata.value = (t as Optional<*>).orElse(null)
    }
  }
}
