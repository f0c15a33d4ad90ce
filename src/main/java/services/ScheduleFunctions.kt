package services

import com.telvafen.myphone.proto.GenericMessage
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/**
 * The steps of a conference-schedule request (ActionSupplier kind 13, ConferenceService.scheduleRequest):
 * the server answers with the schedule as an upsert message, which the caller reads as an Optional.
 */
object ScheduleFunctions {

    /** The schedule the server's answer carries, as a present Optional. */
    @JvmField
    val UNWRAP: Function<Any, Any> = Function { message ->
        Optional.of((message as GenericMessage).scheduleConferenceRequest)
    }

    /** A failed request (no such schedule, or no answer) gives an empty Optional instead. */
    @JvmField
    val TO_OPTIONAL: Function<Throwable, SingleSource<Any>> = Function { _ ->
        Single.just(Optional.empty<Any>())
    }
}
