package app.contacts2

import io.reactivex.rxjava3.functions.Function

/**
 * What the contact repository keys on in the phone system's parameters: the name order (last name
 * first or not) that the converted contacts are built with. A change of it clears the repository's
 * cached contact ([cacheKey]), and the repository offers it as it changes ([streamKey]).
 */
object ContactSortKeys {
    @JvmField
    val cacheKey: Function<Any, Any> = ContactFlowFunctions.IS_LAST_FIRST

    @JvmField
    val streamKey: Function<Any, Any> = ContactFlowFunctions.IS_LAST_FIRST
}
