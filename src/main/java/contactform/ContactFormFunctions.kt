package contactform

import app.contacts2.ContactFlowFunctions
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

/**
 * The mappers of the add-contact form's streams: the crop error relay holds an Optional error
 * (REQUEST_MAPPER lets only a present one through, RESULT_MAPPER takes it out, as
 * ContactFlowFunctions does), and the create results arrive keyed by phonebook (UPDATE_MAPPER
 * lists them in key order).
 */
object ContactFormFunctions {
    @JvmField
    val REQUEST_MAPPER: Predicate<Any> = ContactFlowFunctions.IS_PRESENT

    @JvmField
    val RESULT_MAPPER: Function<Any, Any> = ContactFlowFunctions.OPTIONAL_VALUE

    @JvmField
    val UPDATE_MAPPER: Function<Any, Any> = Function { results ->
        when (results) {
            is Map<*, *> -> results.values.toList()
            else -> results
        }
    }
}
