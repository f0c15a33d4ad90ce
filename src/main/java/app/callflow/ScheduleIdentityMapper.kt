/*
 * Works with one schedule identity. Mode 0 finds the first conference carrying it, in an Optional
 * that is empty when none match. Other modes combine its PIN with an extension's number. test
 * checks equality with it.
 */
package app.callflow

import app.conference.schedule.Conference
import app.shared.PinNumberFormatter
import com.telvafen.myphone.proto.MyExtensionInfo
import com.telvafen.syronor.conference.ScheduleIdentity
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import java.util.Optional

class ScheduleIdentityMapper(private val identity: ScheduleIdentity, private val mode: Int) :
  Function<Any, Any>, Predicate<Any> {
  override fun apply(nonScheduledConference: Any): Any =
    when (mode) {
      0 -> Optional.ofNullable(
        (nonScheduledConference as List<Conference>).firstOrNull { it.scheduleIdentity == identity })
      else -> PinNumberFormatter.combine(
        identity.pin,
        (nonScheduledConference as MyExtensionInfo).number
      )
    }
  override fun test(schedule: Any): Boolean = (schedule as ScheduleIdentity) == identity
}
