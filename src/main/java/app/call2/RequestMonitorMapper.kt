package app.call2

import app.reactive.completable.CompletableFrom
import app.rx.functions.StreamMapper
import com.telvafen.myphone.proto.MyExtensionInfo
import com.telvafen.myphone.proto.requestMonitor

/**
 * Starts monitoring of the user's extension number.
 */
class RequestMonitorMapper(
  private val telephony: MyPhoneTelephonyHolder,
  private val monitorType: Int
) : StreamMapper<Any, Any> {

  /**
   * The input must be a MyExtensionInfo, otherwise the cast throws.
   */
  override fun apply(t: Any): Any {
    val myExtension = t as MyExtensionInfo

    val request = requestMonitor {
      setDN(myExtension.number)
      // The message takes the monitor as its number of days; 0 stops it.
      setDays(monitorType)
    }

    // The request monitors the extension's own number for the days given at construction.
    return CompletableFrom(
      5,
      telephony.myPhoneController.startSession(request)
    )
  }
}
