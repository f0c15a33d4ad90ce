package app.contacts2

import io.reactivex.rxjava3.functions.Function

/**
 * What the contact repository keys on in the phone system's parameters: the name order (last name
 * first or not) that the converted contacts are built with. A change of it clears the repository's
 * cached contact ([smsFilter]), and the repository offers it as it changes ([systemParams]).
 */
object ContactSortKeys {
    @JvmField
    val smsFilter: Function<Any, Any> = ContactFlowFunctions.IS_LAST_FIRST

    @JvmField
    val systemParams: Function<Any, Any> = ContactFlowFunctions.IS_LAST_FIRST
}
