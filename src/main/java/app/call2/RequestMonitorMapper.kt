package app.call2

import D7.f_2 as ObservableWrapper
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
      dn = myExtension.number
      // The qualified this is required. The builder has its own monitorType, so an unqualified
      // name would assign that property to itself.
      this.monitorType = this@RequestMonitorMapper.monitorType
    }

    // The request monitors the extension's own number with the type given at construction.
    return ObservableWrapper(
      5,
      telephony.myPhoneController.startSession(request)
    )
  }
}
