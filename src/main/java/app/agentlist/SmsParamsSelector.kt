package app.agentlist

import com.telvafen.syronor.callhistory.CallHistoryContract

/**
 * Returns SMS parameters only for Sms actions, null for any other action.
 */
object SmsParamsSelector :
    (CallHistoryContract.Action) -> CallHistoryContract.Params.SendSms? {

    override fun invoke(action: CallHistoryContract.Action): CallHistoryContract.Params.SendSms? =
        (action as? CallHistoryContract.Action.Sms)?.params
}
