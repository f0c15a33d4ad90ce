/*
 * Holds untyped one-argument functions for reactive and collection pipelines. Each constant casts
 * its argument to the type it expects, either `CommunicationInfo`, `WebMeetingParticipant`,
 * `Profile` or `Optional`. It then returns a Boolean test, one extracted field, a pair, a built
 * `SipAccount` or an unwrapped value.
 */
package app.callflow

import com.telvafen.myphone.proto.WebMeetingParticipant
import com.telvafen.syronor.contacts.CommunicationInfo

import app.desktop.Profile

import app.contacts2.CommunicationType

import web.SipAccount

import java.util.Optional

/**
 * The casts are unchecked, so a constant given the wrong argument type throws `ClassCastException`
 * instead of returning a default.
 */
enum class ContactMapper : Function1<Any?, Any?> {
    EMAIL_FILTER {
        override fun invoke(p1: Any?): Any = (p1 as CommunicationInfo).type == CommunicationType.EMAIL
    },
    VALUE_OF {
        override fun invoke(p1: Any?): Any = (p1 as CommunicationInfo).value
    },
    TYPE_NAME_OF {
        override fun invoke(p1: Any?): Any = (p1 as CommunicationInfo).type.label()
    },
    ADDRESS_OF {
        override fun invoke(p1: Any?): Any = (p1 as CommunicationInfo).value
    },
    EXTENSION_FILTER {
        override fun invoke(p1: Any?): Any = (p1 as CommunicationInfo).type == CommunicationType.EXTENSION
    },
    NUMBER_OF {
        override fun invoke(p1: Any?): Any = (p1 as CommunicationInfo).value
    },
    /**
     * Yields (participant number, display name) in that order, so callers read `first` as the
     * number and `second` as the name.
     */
    PARTICIPANT_OF {
        override fun invoke(p1: Any?): Any = Pair(
            (p1 as WebMeetingParticipant).getParticipantNumber(),
            p1.getDisplayName(),
        )
    },
    ACCOUNT_OF {
        override fun invoke(p1: Any?): Any {
            val profile: Profile = p1 as Profile
            // A missing or null stored password becomes an empty string so SipAccount always
            // receives a non-null value.
            val password: String = profile.preferences.getString("account.pass", "") ?: ""
            return SipAccount(
                profile.host(),
                profile.userName(),
                profile.authId(),
                password,
            )
        }
    },
    /**
     * Returns null for an empty `Optional`, so `mapNotNull` in `PushTokenScheduler` drops it and
     * only present profiles flow on.
     */
    PRESENT_OR_NULL {
        override fun invoke(p1: Any?): Profile? {
            val optional = p1 as Optional<*>
            return when (optional.isPresent) {
                true -> optional.get() as Profile
                else -> null
            }
        }
    }
}
