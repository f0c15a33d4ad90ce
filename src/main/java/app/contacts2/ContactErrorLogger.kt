/*
 * Logs a failed Rx step with a message chosen by the kind each instance was built with. The
 * companion holds one shared instance per kind, and DEFAULT is the same object as the batch
 * logger.
 */
package app.contacts2

import app.desktop.AppLog
import app.shared.formatErrorMessage
import io.reactivex.rxjava3.functions.Consumer

class ContactErrorLogger(val kind: Int) : Consumer<Throwable> {

  companion object {
    @JvmField
    val RESOLVE_FAILURE_LOGGER = ContactErrorLogger(0)
    @JvmField
    val CONTACT_FAILURE_LOGGER = ContactErrorLogger(1)
    @JvmField
    val CRM_FAILURE_LOGGER = ContactErrorLogger(2)
    @JvmField
    val BATCH_FAILURE_LOGGER = ContactErrorLogger(3)
    /** The batch lookup's logger, under the name the batch request chain reads. */
    @JvmField
    val DEFAULT = BATCH_FAILURE_LOGGER
  }

  override fun accept(e: Throwable) {
    // Kinds 0 and 1 log identical warnings. Any kind outside 0–2 logs at error level under
    // LookupService2's tag.
    when (kind) {
      0 -> AppLog.w(ContactLookupService.TAG) { formatErrorMessage(e, "failed to resolve a contact", false) }
      1 -> AppLog.w(ContactLookupService.TAG) { formatErrorMessage(e, "failed to resolve a contact", false) }
      2 -> AppLog.w(ContactLookupService.TAG) { formatErrorMessage(e, "failed to resolve a CRM contact", false) }
      else -> AppLog.e(LookupService2.TAG) { formatErrorMessage(e, "batch request failed", false) }
    }
  }
}
