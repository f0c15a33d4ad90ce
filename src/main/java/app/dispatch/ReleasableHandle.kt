package app.dispatch

import app.settings.SharedPrefsStore
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.CompletableOnSubscribe

/**
 * Small tasks that share one class, picked by [kind]. Kinds 3, 4 and 5 write a Boolean, an Int
 * or a String under a key of a [SharedPrefsStore] when the Completable is subscribed (a null
 * value removes the key) and then complete. Other kinds (such as 10, the guarded store task of
 * app.upload.RunnableDispatcher) are not written here yet.
 */
class ReleasableHandle(
    @JvmField val owner: Any?,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val kind: Int,
) : CompletableOnSubscribe {

    override fun subscribe(emitter: CompletableEmitter) {
        when (kind) {
            3, 4, 5 -> {
                val store = owner as SharedPrefsStore
                val key = first as String
                store.putValue(key, second) { k: String, v: Any ->
                    val editor = store.prefs.edit()
                    when (kind) {
                        3 -> editor.putBoolean(k, v as Boolean)
                        4 -> editor.putInt(k, (v as Number).toInt())
                        else -> editor.putString(k, v as String)
                    }
                    editor.apply()
                }
                emitter.onComplete()
            }
            else -> throw IllegalStateException("unknown ReleasableHandle kind $kind")
        }
    }
}
