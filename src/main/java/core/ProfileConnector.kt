package core

import app.desktop.Profile
import com.telvafen.syronor.Logger
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.Optional

/**
 * Connects the app to a profile: [profileLoader] loads a profile's stored data, [loaded] holds the
 * last profile loaded (with what was loaded for it), and [connecting] is true while a connection
 * runs (ConnectorAction 1 clears it when the run ends).
 */
class ProfileConnector(@JvmField val log: Logger, @JvmField val profileLoader: ProfileLoader) {

    /** Loads the stored data of a profile. */
    fun interface ProfileLoader {
        fun load(profile: Profile): Single<*>
    }

    @JvmField
    val connecting: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    @JvmField
    val loaded: BehaviorSubject<Optional<Pair<Profile, Optional<*>>>> = BehaviorSubject.createDefault(Optional.empty())

    companion object {
        const val TAG = "Softdial.ProfileConnector"
    }
}
