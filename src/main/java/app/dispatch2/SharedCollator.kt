package app.dispatch2

import app.dialog.CollatorProvider
import java.text.Collator

/** The collator lists are sorted with (US rules, primary strength), made once and shared. */
internal val CollatorProvider.Companion.collator: Collator
    get() = SharedCollator.value

private object SharedCollator {
    val value = CollatorProvider.COLLATOR_PROVIDER.invoke() as Collator
}
