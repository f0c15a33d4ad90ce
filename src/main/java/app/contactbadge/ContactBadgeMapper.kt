package app.contactbadge

import app.contacts2.ActionResult
import app.dispatch4.CheckboxState
import app.functions.Function
import com.telvafen.syronor.chats.sms.CreateSmsBinder

class ContactBadgeMapper(val type:Int): Function {
    override fun apply(value:Any):Any{
        when(type){
            0 -> {
                // Type 0 expects a pair of recipient string and contact state.
                val (smsRecipient, senderName) = value as Pair2<*,*>
                return  CreateSmsBinder.Params(
                    smsRecipient=smsRecipient as String,
                    senderName=(senderName as ContactItemState).displayName )
            }
            else -> {
                val smsResult=value as ActionResult
                // Any other type maps to whether the result state is Enabled.
                return smsResult.state==CheckboxState.Enabled
            }
        }

    }
    companion object{
        @JvmField
        val addressMapper= ContactBadgeMapper(1)
        @JvmField
        val nameMapper= ContactBadgeMapper(0)
    }
}
