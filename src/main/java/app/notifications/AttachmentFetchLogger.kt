/*
 * Logs the result of an attachment fetch to the provider's log. Kind 0 takes an Optional<Preview>
 * and logs at verbose level. Any other kind treats the value as a Throwable and logs it at error
 * level. Each branch returns before building its message when the logger's level is above the
 * level it would write.
 */
package app.notifications

import app.desktop.LogLevel
import app.shared.formatErrorMessage

import io.reactivex.rxjava3.functions.Consumer

import java.util.Optional

class AttachmentFetchLogger(@JvmField val provider: NotificationDataProviderImpl, @JvmField val kind: Int) :
    Consumer<Any> {

    override fun accept(throwable: Any) {
        when (kind) {
            0 -> {
                throwable as Optional<Preview>
                val logger = provider.log
                val tag: String = NotificationDataProviderImpl.TAG
                if (logger.level > LogLevel.Verbose) {
                    return
                }
                val preview: Preview? = if (throwable.isPresent) throwable.get() else null
                val message: String
                // An empty Optional logs "got empty". Otherwise the message quotes the preview's
                // content and its mimeType, and a null mimeType prints as null.
                if (preview == null) {
                    message = "got empty"
                } else {
                    val mimeType : String? = preview.mimeType;
                    message = "got file=`"+preview.content+"`, mimeType=`"+mimeType+"`"
                }
                logger.sink.log(LogLevel.Verbose, tag, message)
            }
            else -> {
                val error = throwable as Throwable
                val logger = provider.log
                val tag: String = NotificationDataProviderImpl.TAG
                if (logger.level > LogLevel.Error) {
                    return
                }
                val message = formatErrorMessage(error, "fetching attachment failed", false)
                logger.sink.log(LogLevel.Error, tag, message)
            }
        }
    }
}
