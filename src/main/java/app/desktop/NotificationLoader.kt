/*
 * Builds a Completable that prepares a notification for the SIP service each time get is called.
 * With no picture it runs a dispatch action for the item. With a picture it loads the photo, then
 * hands the result to a callback. A missing item is reported and stops the service for this start
 * id. In every branch a LoggedRunnable for the notification id runs when the Completable
 * completes, fails or is disposed.
 */
package app.desktop

import io.reactivex.rxjava3.core.Completable
import app.callflow.LoggedRunnable
import app.tasks.CallbackDispatcher
import app.tasks.DispatchRunnable2
import com.telvafen.syronor.SipService
import com.telvafen.syronor.app.SipServiceController.NotificationItem
import com.telvafen.syronor.dialer.SwitchConsumer
import io.reactivex.rxjava3.functions.Supplier
import java.util.Optional
import android.graphics.Bitmap

class NotificationLoader(
    val item: NotificationItem?,
    val service: SipService,
    val startId: Int,
    val notificationId: Int
) : Supplier<Any> {

    override fun get(): Any {
        val l0_3 = SipService.TAG
        val service = this.service
        val item = this.item
        val a_: Completable

        if (item != null) {

            val picture_ = item.notification?.picture

            if (picture_.isNullOrEmpty()) {
                val d_ = DispatchRunnable2(
                    service, 18, item
                )

                a_ = Completable.fromAction(
                    d_
                )

            } else {

                // load the caller picture before the notification is shown
                val c0 = service.profilePhotoService

                val q_ = c0.loadPhoto(picture_, 2, false)

                val u_ = SwitchConsumer<Any>(
                    13, service
                )

                // A failed load runs the error handler and then continues with an empty Optional.
                // The success callback therefore still runs, with no bitmap.
                val x_ = q_.doOnError(u_)
                    .onErrorReturnItem(Optional.empty<Bitmap>())

                val b_ = CallbackDispatcher(
                    service, 29, item
                )

                val d_ = x_.doOnSuccess(b_)

                a_ = d_.ignoreElement()
            }

        }
        else {

            service.asserts.assertFail(l0_3, "the notification item must be set")

            // stopSelfResult stops the service only when startId is its latest start. The result
            // is logged only when the log level allows Debug.
            val stopped_ = service.stopSelfResult(startId)

            val logger = service.log
            if (logger.level <= LogLevel.Debug)
                logger.sink.log(LogLevel.Debug, l0_3, "stopped=$stopped_")

            a_ = Completable.complete()
        }

        val c_ = LoggedRunnable(
            service, notificationId, 2
        )

        return a_.doFinally(c_)
    }

}
