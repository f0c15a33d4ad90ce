package app.blocklist

import io.reactivex.rxjava3.core.Completable

/**
 * Blocks a caller's number on the phone system; the history, chat, agent and voicemail screens
 * take it as their block service. [RemoteNumberBlocker] sends the request to the server.
 */
interface BlockService {

    /** Completes once the server has put [number] on the blocked list; fails without a profile. */
    fun blockNumber(number: String): Completable
}
