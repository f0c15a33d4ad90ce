package common

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.subjects.Subject

/**
 * An action bound to a target and one value, kind choosing what it does: kind 6 pushes the value
 * into the target relay (a menu item handing its number to the screen); kind 7 gives the factory
 * for a view model scoped to an owner (the value, a Lazy of the owner): the target fragment's own.
 */
class BoundAction<T>(private val target: Any, private val kind: Int, private val value: Any?) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T {
        return when (kind) {
            6 -> {
                when (target) {
                    is Subject<*> -> (target as Subject<Any>).onNext(value!!)
                    is Observer<*> -> (target as Observer<Any>).onNext(value!!)
                    else -> (target as (Any?) -> Any?).invoke(value)
                }
                Unit
            }
            // The fragment's factory knows the component's view models; the owner's own factory
            // is the fallback when the target is no fragment.
            7 -> if (target is Fragment) target.defaultViewModelProviderFactory
                else ((value as Lazy<*>).value as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory
            else -> (target as () -> Any).invoke()
        } as T
    }
}
