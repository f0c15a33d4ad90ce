/*
 * Wraps one value, extra, behind a kind code. For kind 0, apply builds a DiffUtil result of the
 * input list against extra; for kind 3 it builds a TagResult, and otherwise an AsyncResult.
 * observeMembers turns a stream of group lists into the selector's switched streams, and the
 * companion caches a kind-2 instance.
 */
package app.presence

import app.rx.RxSchedulers
import android.os.Handler
import android.os.Looper
import app.chats.data.GroupInfo
import app.dialog.AccountStore
import app.dialog.GroupMemberSelector
import app.dialog.ValueConsumer as LoaderConsumer
import app.desktop.CallPairing
import app.dispatch4.AsyncResult
import app.dispatch4.ContactDiffCallback
import app.dispatch4.TagResult
import app.handler.MessageCallback
import app.results.LoadResult
import app.util.Holder
import androidx.recyclerview.widget.DiffUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import java.util.HashMap
import java.util.Optional

// [kind] selects which of the shared behaviours this instance performs.
class GroupMemberLoader(val kind: Int, var extra: Any?) : Function<Any, Any> {
    /** The value this loader holds (kept in [extra]); the observers start from it. */
    var value: Any?
        get() = extra
        set(v) { extra = v }

    /** The same held value, under the name the clean-up step clears. */
    var payload: Any?
        get() = extra
        set(v) { extra = v }

    override fun apply(t: Any): Any {
        return when(kind) {
            // Both casts throw ClassCastException when the input or extra is not a List.
            0 -> DiffUtil.calculateDiff(ContactDiffCallback(0, t as List<Any>, extra as List<Any>))
            3 -> TagResult(extra, t, null)
            else -> AsyncResult(extra, t, null)
        }
    }
    
    @Suppress("UNCHECKED_CAST")
    fun observeMembers(groups: Observable<List<GroupInfo>>, selector: (Any?) -> Any?): Observable<*> {
        // Emits the current extra first, wrapped as an Optional that is empty when extra is null;
        // switchMap then drops the previous selector stream whenever a new item arrives.
        return groups.doOnNext(LoaderConsumer(this, 1)).map(
            AccountStore.WRAP_VALUE).startWithItem(Optional.ofNullable(extra)).switchMap(GroupMemberSelector(selector, this) as Function<Any, ObservableSource<Any>>)
    }
    
    companion object {
        lateinit var instance: GroupMemberLoader

        fun createEmpty(b: Holder<List<GroupMember>>): LoadResult {
            CallPairing(23)

            HashMap<Any, Any>()

            throw NullPointerException()
        }

        /**
         * The first read creates and caches a kind-2 loader, and later reads return that same
         * loader.
         */
        val getInstance: GroupMemberLoader
            get() {
                if(!Companion::instance.isInitialized) {
                    instance = GroupMemberLoader(2)
                }

                return instance
            }
    }

    /**
     * Kinds 2, 5 and 6 start with a fresh Any as extra, and other kinds start with null; kind 2
     * also builds a main-looper Handler bound to this loader through MessageCallback.
     */
    constructor(kind: Int) : this(kind, null) {
        when(kind) {
            2 -> {
                extra = Any()
                Handler(Looper.getMainLooper(), MessageCallback(0, this))
            }

            5 -> extra = Any()

            6 -> extra = Any()
        }
    }
}
