/*
 * Converts the main screen's combined streams into values for the launcher UI. The two-argument
 * apply picks a status icon from the registration state and the forwarding status. The
 * one-argument apply follows the mode fixed at construction: it either builds the stream of
 * top-panel call badges or decides how a profile warning is emitted. Both paths read their
 * services from the owning MainScreenVm.
 */
package app.desktop

import com.telvafen.syronor.R
import io.reactivex.rxjava3.core.Single
import app.call.CallData
import app.call2.CallState2
import app.dispatch4.SixTuple
import app.forwarding2.AvailabilityStatus
import app.presence.PresenceService
import app.session.ProfileWarning
import app.timezone.CallTime
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import java.util.Optional
import java.util.concurrent.TimeUnit

class CallActionMapper(val owner: MainScreenVm, val mode: Int) : BiFunction<Any, Any, Any>, Function<Any, Any> {
    /**
     * The absent-status check runs first, so an unregistered account with no forwarding status
     * also gets the timable icon. Only a registered account with a status asks the presence
     * service for its icon.
     */
    override fun apply(o: Any, o1: Any): Any {
        val is_registered: Boolean = o as Boolean
        val fwdStatusOpt = o1 as Optional<*>
        val o_ = (if (fwdStatusOpt.isPresent) fwdStatusOpt.get() else null) as AvailabilityStatus?
            ?: return R.drawable.ic_status_timable

        if (!is_registered) return R.drawable.ic_status_timable

        return (owner.presenceService as PresenceService).resolveResource(o_).iconRes
    }

    /**
     * Mode 1 returns an Observable of top-panel states. Every other mode returns a Single of the
     * profile warning, so the caller must pair the mode with a matching operator.
     */
    override fun apply(o: Any): Any {
        return when (mode) {
            1 -> {
                val q_ = o as SixTuple<DestinationInfo, Boolean, CallData, CallState2, Optional<CallTime>, Boolean>

                val (destination_, is_inactive, call_, call_state_, callTime_, is_active_) = q_
                if (is_inactive) {
                    val o_ = Optional.empty<CallBadgeData>()

                    Observable.just(TopPanelState(o_, true))

                } else if (destination_.id == R.id.dest_timers) {
                    val o_ = Optional.empty<CallBadgeData>()

                    Observable.just(TopPanelState(o_, true))

                } else if (destination_.id == R.id.dest_fav) {
                    val o_ = Optional.empty<CallBadgeData>()

                    Observable.just(TopPanelState(o_, false))

                } else {
                    // call states with ordinal 4 and 5 use the alternate activity icon
                    val show_mute_image_ = call_state_.ordinal == 4 || call_state_.ordinal == 5

                    val img_res_: Int = if (show_mute_image_) R.drawable.ic_activity_muted else R.drawable.ic_activity

                    // A blank name falls back to the number, and trimming applies to either one.
                    // For example, name "  " with number " 100" gives "100".
                    val call_name_: String = if (call_.name.isBlank()) call_.number else call_.name

                    val call_name_trimmed_ = call_name_
                        .trim()

                    val obs_ = if (callTime_.isPresent) {
                        val call_time_: CallTime = callTime_.get()

                        val badge_ = CallBadgeData(call_name_trimmed_, img_res_,
                            owner.formatCallTime(is_active_, call_time_))

                        // refresh the displayed call time periodically
                        val o_ = Observable.interval(50L, 1000L, TimeUnit.MILLISECONDS, owner.schedulers.computation())
                            .map { CallBadgeData(call_name_trimmed_, img_res_, owner.formatCallTime(is_active_, call_time_)) }

                        val o1 = Observable.just(badge_)
                        // concat subscribes to the interval only after the single first badge
                        // completes. The order is one badge at once, a fresh badge after 50 ms,
                        // then one every 1000 ms. The interval never completes, so the stream
                        // lasts until it is disposed.
                        Observable.concat(o1, o_)

                    } else {
                        Observable.just(CallBadgeData(call_name_trimmed_, img_res_, ""))
                    }

                    obs_.map(ProfileMappers.WRAP_PRESENT)

                }
            }
            else -> {
                val z_ = o as ProfileWarning

                if (z_ !== ProfileWarning.Unsupported)
                    return Single.just(z_)

                val f_ = owner.settingsService.putBoolean("settings.warnAboutUnsupportedPbx", true)
                // For Unsupported the warn flag is written first. The warning is subscribed to,
                // and so emitted, only after the source returned by putBoolean signals.
                Single.just(z_).delaySubscription(f_)
            }
        }

    }

}
