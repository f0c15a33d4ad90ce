/*
 * Picks the SMS parameters from an action, giving null for any action that is not Sms.
 */
package app.agentlist

import com.telvafen.syronor.callhistory.CallHistoryContract
import com.telvafen.syronor.chats.sms.CreateSmsBinder

object SmsParamsSelector :
    (CallHistoryContract.Action) -> CreateSmsBinder.Params? {

    override fun invoke(action: CallHistoryContract.Action): CreateSmsBinder.Params? =
        (action as? CallHistoryContract.Action.Sms)?.params
}
