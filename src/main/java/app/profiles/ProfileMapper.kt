/*
 * One class serving as three RxJava operators chosen by type: an array-to-list combiner, a mapper
 * from profiles to a stream of lists, and a Boolean filter.
 */
package app.profiles

import app.desktop.Profile
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

class ProfileMapper(val type: Int) : Function<Any, Any>, Predicate<Any> {
    override fun apply(p0: Any): Any {
        return  when(type) {
            0 -> {
                val arr = p0 as Array<Any?>
                ArrayList<Profile>(arr.size).apply { for (item in arr) add(item as Profile) }
            }
            else -> {
                val profiles = p0 as List<Profile>
                // combineLatest waits for every source, so prefixing each activeStream with the
                // profile itself lets it emit at once. ARRAY_TO_LIST then casts every element to
                // Profile.
                val observables = profiles.map { iP ->
                    Observable.concat(Observable.just(iP), iP.activeStream)
                }
                // combineLatest over no sources emits nothing, so an empty list is emitted
                // directly.
                if (observables.isEmpty()) {
                    Observable.just(emptyList<Profile>())
                } else Observable.combineLatest(observables, ARRAY_TO_LIST)
            }
        }
    }

    /**
     * Passes only true values; a non-Boolean input throws ClassCastException.
     */
    override fun test(p0: Any): Boolean {
        return p0 as Boolean
    }

    companion object {
        @JvmField
        val ARRAY_TO_LIST = ProfileMapper(0)
        @JvmField
        val PROFILES_TO_OBSERVABLE = ProfileMapper(1)
        @JvmField
        val IDENTITY_FILTER = ProfileMapper(2)
    }
}
