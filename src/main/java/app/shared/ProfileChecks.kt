package app.shared

import com.telvafen.syronor.ProfileRegistry
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

/**
 * A question asked on a profile's screen holds only for that profile: the answer is kept unless
 * the selected profile changes while the question is open, and then the action ends without one.
 */
object ProfileChecks {
    @JvmStatic
    fun <T : Any> createCombinedFilters(answer: Single<T>, profileRegistry: ProfileRegistry): Maybe<T> {
        val asked = profileRegistry.activeProfile
        // the selected profile arrives as an Optional; any other profile than the one asked on ends the question
        val changed = profileRegistry.currentProfile.filter { (it as? java.util.Optional<*>)?.orElse(null) !== asked }
        return answer.toMaybe().takeUntil(changed.firstElement())
    }
}
