/*
 * Builds FwProfileRepository's forwarding profile stream from RxJava functions picked by kind.
 * Kind 1 switches on a Boolean: when true it loads the extension info through kind 3 and hands it
 * to NON_EMPTY_CHECK. That check maps the info to a pair of known profiles and a mobile-number
 * flag, which kind 2 consumes. When false it emits one empty list instead. Kind 0 tests menu
 * events.
 */
package app.forwarding3

import app.rx.RxSchedulers
import android.util.Log
import app.desktop.AppLog
import app.desktop.LogLevel
import app.desktop.MenuItemEvent
import app.fallback.FallbackFunction
import app.mapping.ProfileStatusFunction
import app.util.MyPhoneStreams
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class ForwardingProfileMapper(val owner: FwProfileRepository, val kind: Int) : Function<Any, Any> {

    override fun apply(t: Any): Any {
        when (kind) {
            0 -> {
                // Whether the menu item id is one of these entries.
                val itemId = (t as MenuItemEvent).itemId
                // True only for these five item ids; any other id gives false.
                return itemId == 2131362074 || itemId == 2131362306 || itemId == 2131362203 ||
                    itemId == 2131362204 || itemId == 2131362837
            }
            1 -> {
                val enabled = t as Boolean
                val level = LogLevel.Debug
                if (AppLog.minLevel <= level) {
                    val logger = AppLog.logger
                    if (logger != null) {
                        if (logger.minLevel <= level) {
                            logger.sink.log(level, FwProfileRepository.TAG, "load forward profiles: $enabled")
                        }
                    } else {
                        Log.println(Log.DEBUG, FwProfileRepository.TAG, "load forward profiles: $enabled")
                    }
                }
                // When false, no extension info is requested and subscribers get a single empty
                // list; otherwise, results are kept only when PROFILE_MAPPER's test finds a
                // non-empty list.
                return if (enabled) {
                    val profiles = MyPhoneStreams.events(owner.service)
                        .P(ForwardingProfileMapper(owner, 3))
                        .C(ForwardingOptionalFunction.NON_EMPTY_CHECK)
                    app.reactive.observable.MappedObservable(profiles, ForwardingProfileMapper(owner, 2), 3)
                        .filter(ForwardingOptionalFunction.PROFILE_MAPPER)
                } else {
                    Observable.just(emptyList<Any>())
                }
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val (profiles, enabled) = t as Pair<List<Any>, Boolean>
                val source = Observable.fromIterable(profiles)
                val mapped = H7.L_2(source, ProfileStatusFunction(owner, enabled, 1), 2)
                RxSchedulers.IDENTITY(16, "capacityHint")
                val collected = H7.f_2(mapped)
                val logged = I7.d_2(collected, ForwardingErrorLogger.FORWARDING_ERROR_LOGGER, 1)
                return D7.x_2(logged, FallbackFunction(10), null, 2)
            }
            else -> {
                // Every kind from 3 up returns the service's extension info stream, which kind 1
                // uses as its source.
                return MyPhoneStreams.extensionInfo(owner.service)
            }
        }
    }
}
