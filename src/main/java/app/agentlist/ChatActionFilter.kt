/*
 * Narrows an Action to Action.Chat and returns null for every other kind.
 */
package app.agentlist

import com.telvafen.syronor.callhistory.CallHistoryContract.Action

object ChatActionFilter : (Action) -> Action.Chat? {
    override fun invoke(value: Action): Action.Chat? {
        return when (value) {
            is Action.Chat -> value
            else -> null
        }
    }
}
