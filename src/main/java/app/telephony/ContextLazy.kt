/*
 * Keeps a ResourceProvider for the given context behind createUnsafeLazy.
 */
package app.telephony

import android.content.Context
import app.account.ResourceProvider
import app.shared.createUnsafeLazy

class ContextLazy(
    context: Context
) {
    val contextLazy = createUnsafeLazy(ResourceProvider(context, 1))
}
