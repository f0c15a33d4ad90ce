/*
 * Converts values for the badge's reactive chains. Type 0 turns a (recipient, contact) pair into
 * CreateSmsBinder.Params using the contact's displayName. Any other type reduces a
 * PhonebookPermissions result to whether its state is CheckboxState.Enabled. Input of the wrong
 * shape fails with ClassCastException.
 */
package app.contactbadge

import app.contacts2.PhonebookPermissions as ActionResult
import app.dispatch4.CheckboxState
import app.functions.Function
import com.telvafen.syronor.chats.sms.CreateSmsBinder

class ContactBadgeMapper(val type:Int): Function<Any, Any> {
    override fun apply(value:Any):Any{
        when(type){
            0 -> {
                val (smsRecipient, senderName) = value as Pair<*,*>
                return  CreateSmsBinder.Params(
                    phoneNumber=smsRecipient as String,
                    name=(senderName as ContactItemState).displayName )
            }
            else -> {
                val smsResult=value as ActionResult
                return smsResult.state==CheckboxState.Enabled
            }
        }

    }
    /**
     * addressMapper and contactsMapper are the same type-1 instance; nameMapper is the type-0 one.
     */
    companion object{
        @JvmField
        val addressMapper= ContactBadgeMapper(1)
        @JvmField
        val nameMapper= ContactBadgeMapper(0)
        /** Whether the contacts allow editing, as the badge's edit button reads it. */
        @JvmField
        val contactsMapper = addressMapper
    }
}
