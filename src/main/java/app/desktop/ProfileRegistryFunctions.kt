package app.desktop

import com.telvafen.syronor.ProfileRegistry
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiPredicate
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import java.util.Optional

private const val REGISTRY_TAG = "VoipApp.ProfileRegistry"

/**
 * The profile registry's stream checks: [u0] takes two profile lists as equal when they hold the
 * same profiles in the same order, [o0] takes two active-profile values as equal when they hold
 * the same profile (or both none), and [r0] lets through only a present active profile.
 */
class p0_2(private val kind: Int) : BiPredicate<Any, Any>, Predicate<Any> {

    override fun test(first: Any, second: Any): Boolean = when (kind) {
        0 -> {
            val a = first as List<*>
            val b = second as List<*>
            a.size == b.size && a.indices.all { a[it] === b[it] }
        }
        else -> (first as Optional<*>).orElse(null) === (second as Optional<*>).orElse(null)
    }

    override fun test(value: Any): Boolean = (value as Optional<*>).isPresent

    companion object {
        @JvmField
        val u0 = p0_2(0)

        @JvmField
        val o0 = p0_2(1)

        @JvmField
        val r0 = p0_2(2)
    }
}

/**
 * Turns the registry's profile list into the active profile: it is looked up again whenever one of
 * the listed profiles reports a change, and first right away.
 */
class P0_2(private val registry: ProfileRegistry, private val kind: Int) : Function<Any, Observable<Any>> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): Observable<Any> {
        val profiles = value as List<Profile>
        val changes: Observable<Any> = Observable.merge(profiles.map { it.activeStream.map { Unit as Any } })
        return changes.startWithItem(Unit).map { Optional.ofNullable(registry.activeProfile) as Any }
    }
}

/**
 * Logs what the registry's streams pass on: kind 2 the profile list, kind 0 the active profile.
 */
class Q0_2(private val registry: ProfileRegistry, private val kind: Int) : Consumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            2 -> AppLog.d(REGISTRY_TAG) { "profiles: ${(value as List<*>).size}" }
            else -> AppLog.d(REGISTRY_TAG) { "active profile: ${(value as Optional<*>).orElse(null)}" }
        }
    }
}
