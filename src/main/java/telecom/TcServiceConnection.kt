/*
 * Service connection that only logs, at Info level under TcService's tag, when the bound service
 * connects or disconnects; it keeps no binder or state.
 */
package telecom

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import com.telvafen.core.tcom.TcService
import com.telvafen.syronor.Logger
import app.desktop.LogLevel

class TcServiceConnection(private val log: Logger) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        // The level is checked first, so the message string is only built when Info logging is
        // enabled.
        if (log.minLevel <= LogLevel.Info) log.sink.write(
            LogLevel.Info, TcService.TAG,
            "onServiceConnected - $name"
        )
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        if (log.minLevel <= LogLevel.Info) log.sink.write(
            LogLevel.Info, TcService.TAG,
            "onServiceDisconnected - $name"
        )
    }
}
