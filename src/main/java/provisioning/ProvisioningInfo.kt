package provisioning

import app.desktop.AppLog

/** What the log may say about a provisioning source: only the mask, never the link or file. */
object ProvisioningInfo {
    @JvmStatic
    fun summary(): String = AppLog.hiddenValue()
}
