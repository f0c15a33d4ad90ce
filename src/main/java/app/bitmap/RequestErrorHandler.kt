/*
 * Logs Rx errors through the photo service's logger, picked by kind: 0 for the download race, any
 * other kind for storing an image.
 */
package app.bitmap

import app.shared.formatErrorMessage
import io.reactivex.rxjava3.functions.Consumer

internal class RequestErrorHandler(private val service: ProfilePhotoService, private val kind: Int) : Consumer<Throwable> {

    private fun onRaceError(throwable: Throwable) {
        // An error with no message but with suppressed causes is logged once per suppressed cause
        // instead of once for itself.
        if (throwable.message.isNullOrEmpty() && throwable.suppressed.isNotEmpty()) {
            throwable.suppressed.forEach {
                service.log.e(ProfilePhotoService.TAG) { it.formatErrorMessage("performBitmapRequestRace error") }
            }
        }
        else {
            service.log.e(ProfilePhotoService.TAG) {
                throwable.formatErrorMessage("performBitmapRequestRace error")
            }
        }
    }

    private fun onStoreError(ex: Throwable) {
        service.log.e(ProfilePhotoService.TAG) { ex.formatErrorMessage("Failed to store the image") }
    }

    override fun accept(value: Throwable) {
        when (kind) {
            0 -> return onRaceError(value)
            else -> return onStoreError(value)
        }
    }

}
