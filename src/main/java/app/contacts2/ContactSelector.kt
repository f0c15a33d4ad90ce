/*
 * Gathers small stream functions and predicates used by the contact screens. Most constants cast
 * their input to one expected type and then read a field, wrap the value, or test the contact
 * type, so any other input throws ClassCastException.
 */
package app.contacts2

import io.reactivex.rxjava3.core.Maybe
import app.mappers.StateMapper
import app.callflow.ForwardState
import app.chats.data.MyPhoneState
import com.telvafen.myphone.proto.ResponseSystemParameters
import com.telvafen.syronor.chats.sms.CreateSmsBinder
import com.telvafen.syronor.contacts.ImmutableContact
import java.util.Locale
import java.util.Optional
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.functions.Function

/**
 * Each constant overrides only what it needs; the rest fall back to the shared apply and test at
 * the bottom, which cast to ResponseSystemParameters and ImmutableContact.
 */
enum class ContactSelector: Predicate<Any>, Function<Any, Any> {
    IDENTITY_TEST {
        override fun test(o: Any): Boolean {
            return o as Boolean
        }
    },
    /**
     * Yields DEFAULT_FILTER when the pair's first list contains it, and an empty Maybe otherwise:
     * [DEFAULT_FILTER, x] gives Maybe.just(DEFAULT_FILTER), and [x] gives Maybe.empty().
     */
    FIRST_LIST_VALUE{
        override fun apply(o: Any): Any {
            val (filters, _) = o as Pair<*, *>
            val filter = ContactListPresenter2.DEFAULT_FILTER.takeIf { (filters as List<*>).contains(it) }
            return filter?.let { Maybe.just<Any>(it) } ?: Maybe.empty<Any>()
        }
    },
    /**
     * Ignores its input and always yields ForwardState.DEFAULT.
     */
    GROUP_ID_MAPPER {
        override fun apply(o: Any):Any {
            return ForwardState.DEFAULT
        }
    },
    /**
     * The pair's first string becomes the first Params argument and its second string the second.
     */
    SMS_PARAMS_FROM_PAIR {
        override fun apply(o: Any) = (o as Pair<*, *>).let {
            CreateSmsBinder.Params(it.first as String, it.second as String)
        }
    },
    /**
     * Keeps contacts whose type is not internal; SMS_FILTER and the shared test keep the rest.
     */
    NON_SMS_FILTER{
        override fun test(o: Any): Boolean {
            return !(o as ImmutableContact).contactType.isInternal()
        }
    },
    SMS_PARAMS_FROM_CONTACT {
        override fun apply(o: Any) =

            (o as ImmutableContact).let {
                CreateSmsBinder.Params(it.mainNumber, it.displayName)
            }
    },
    /**
     * Overrides nothing, so apply returns isLastFirst and test checks for an internal contact.
     */
    MF_STATE_MAPPER,
    SMS_FILTER{
        override fun test(o: Any) = (o as ImmutableContact).contactType.isInternal()
    },
    STATUS_VALUE {
        override fun apply(
            o: Any
        ) = (o as ForwardState).contactFlag
    }
    ,
    SYSTEM_PARAMS_A {
        override fun apply(
            o: Any
        ) = (o as ResponseSystemParameters).multiCompanyMode
    },
    SYSTEM_PARAMS_C {
        override fun apply(
            o: Any
        ) = (o as MyPhoneState).let { it.updates.map(StateMapper(it, 2)) }
    },
    /**
     * An empty list yields Optional.empty(), and so does a null first element.
     */
    MF_STATE_SELECTOR{
        override fun apply(
           o: Any
        ) = Optional.ofNullable((o as List<*>).firstOrNull())
    },
    /**
     * Wraps the contact in an AddOrEdit action.
     */
    OPTIONAL_FIRST_CONTACT{
        override fun apply(
            o: Any
        ) = AddOrEdit((o as ImmutableContact))
    }
    ,
    /**
     * Returns the pair's first component, which must be a List.
     */
    ADD_OR_EDIT_WRAPPER {
        override fun apply(o: Any) =
            (o as Pair<*, *>).first as List<*>
    },
    /** A server page to its contacts (the extension search by number). */
    RESPONSE_MAPPER {
        override fun apply(o: Any): Any = (o as ContactsResponse).contacts
    },
    /** Found contacts to the first of them, if any. */
    RESULT_MAPPER {
        override fun apply(o: Any): Any = Optional.ofNullable((o as List<*>).firstOrNull())
    },
    /**
     * Gives the same result as the shared apply below.
     */
    LIST_VALUE {
        override fun apply(o: Any) =
            (o as ResponseSystemParameters).isLastFirst
        ;
    }
    ;

    override fun apply(o: Any): Any {
        return (o as ResponseSystemParameters).isLastFirst
    }

    override fun test(o: Any): Boolean {
        return (o as ImmutableContact).contactType.isInternal()
    }


    companion object {
        /**
         * Uppercases with the device's default locale, so the same name can come out differently
         * per locale, as with the Turkish dotted i.
         */
        @JvmStatic
        fun toUpperDisplayName(contact: ImmutableContact): String =
            contact.displayName.uppercase(Locale.getDefault())

        /** The system parameters' values, as the lookup service watches them (LIST_VALUE). */
        val listValue get() = LIST_VALUE
    }
}
