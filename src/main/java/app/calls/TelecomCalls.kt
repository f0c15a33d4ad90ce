package app.calls

import android.net.Uri
import com.telvafen.syronor.Logger
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

/**
 * A call the app places through telecom (TaskSupplier kind 6): its [id], the [handle] telecom
 * places it to, and the call it is linked with (the held call of a consultation), if any.
 */
class PhoneCall(@JvmField val id: String, @JvmField val handle: Uri, @JvmField val linkedCall: PhoneCall?)

/**
 * Telecom's side of placing a call: [prepare] readies telecom for a call to a handle, [startCall]
 * and [startLinkedCall] have it place the call (alone, or beside its linked call) and give
 * telecom's connection once it has.
 */
interface TelecomCallManager {
    fun prepare(handle: Uri): Completable
    fun startCall(call: PhoneCall): Single<Any>
    fun startLinkedCall(call: PhoneCall): Single<Any>
}

/** Places calls through telecom's [tcManager]; [log] records each step. */
class TelecomCallService(@JvmField val tcManager: TelecomCallManager, @JvmField val log: Logger) {
    companion object {
        @JvmField
        val TAG: String = "Dialer." + "TelecomCallService"
    }
}

/** Kind 0: a telecom start that failed or timed out ends as an error that says so. */
class TelecomStep(@JvmField val service: TelecomCallService, @JvmField val kind: Int) : Function<Throwable, SingleSource<Any>> {
    override fun apply(error: Throwable): SingleSource<Any> = when (kind) {
        0 -> Single.error(IllegalStateException("telecom did not place the call", error))
        else -> throw IllegalArgumentException("unknown kind $kind")
    }
}

/** Kind 0: logs why telecom could not place [call]. */
class TelecomCallStep(@JvmField val service: TelecomCallService, @JvmField val call: PhoneCall, @JvmField val kind: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        when (kind) {
            0 -> service.log.e(TelecomCallService.TAG, "telecom start of call ${call.id} failed: ${error.message}")
            else -> throw IllegalArgumentException("unknown kind $kind")
        }
    }
}

/** Kind 0: notes that telecom's part of placing [call] has ended, either way. */
class TelecomCallHook(@JvmField val service: TelecomCallService, @JvmField val call: PhoneCall, @JvmField val kind: Int) : Action {
    override fun run() {
        when (kind) {
            0 -> service.log.d(TelecomCallService.TAG, "telecom start of call ${call.id} done")
            else -> throw IllegalArgumentException("unknown kind $kind")
        }
    }
}
