/*
 * Turns an optional profile into a stream of strings for the launcher. Mode 0 yields a display
 * name built from the phone controller's states. Any other mode yields the stored picture URL,
 * then values derived from contact images. Both modes emit a single empty string when the profile
 * is absent.
 */
package app.desktop

import app.callflow.PushProfileMapper
import app.voicemail.ContactNameUpdater
import com.telvafen.myphone.IMyPhoneController
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

class DefaultPictureMapper(val controller: IMyPhoneController, val mode: Int) : Function<Any, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(o: Any): Any {
        return when (mode) {

            0 -> {

                val profile_ = o as Optional<*>

                if (!profile_.isPresent) return Observable.just("")
                val o1 = profile_.get()

                val p_ = o1 as Profile
                val u = p_.profileName

                val observable1 = controller.myPhoneStates.filter(

                    PushProfileMapper(p_,
                        2)).switchMap(ProfileMappers.COMBINE_SOURCES as Function<Any, ObservableSource<Any>>)

                // If the filtered states complete without emitting, the profile name is emitted
                // instead.
                observable1.defaultIfEmpty(u)
            }

            else -> {

                val profile_ = o as Optional<*>

                if (!profile_.isPresent) return Observable.just("")
                val o1 = profile_.get()

                val profile_1 = o1 as Profile
                val u = profile_1.prefs.getString("account.picture_url", "") ?: ""

                val observable1 = controller.myPhoneStates.filter(

                    PushProfileMapper(profile_1,
                        3))

                    .switchMap(ProfileMappers.FIRST_SOURCE as Function<Any, ObservableSource<Any>>)

                    .map(ProfileMappers.EXTENSION_NUMBER)

                    .distinctUntilChanged()

                    .map(ContactNameUpdater(profile_1, controller, u))

                // The stored picture URL is emitted first, or "" when it is unset. Later values
                // come from the contact images of the matching states; distinctUntilChanged skips
                // repeats before ContactNameUpdater receives them.
                Observable.concat(Observable.just(u), observable1)
            }
        }
    }

}
