package app.registration

import app.desktop.LogLevel
import app.telephony.CallLine
import app.telephony.VceEngine
import app.telephony.VceLine
import io.reactivex.rxjava3.functions.Consumer

/**
 * Keeps a line's SIP registration where the engine wants it: for each registration state the line
 * reports, a line that should be registered (enabled) and is not gets registered, and one that
 * should not be (enabled false) and is gets unregistered. A null enabled leaves the line alone.
 * Kind 3 is the line registrar's step; kind is kept for its callers.
 */
class LineRegistrationConsumer(
    val engine: VceEngine,
    val enabled: Boolean?,
    val line: CallLine,
    val kind: Int,
) : Consumer<Boolean> {
    override fun accept(registered: Boolean) {
        val logger = engine.logger
        if (logger.level <= LogLevel.Debug) {
            logger.writer.write(LogLevel.Debug, VceEngine.tag, "line registered=$registered, enabled=$enabled")
        }
        val vceLine = line as VceLine
        when {
            enabled == true && !registered -> vceLine.line.register()
            enabled == false && registered -> vceLine.line.unregister()
        }
    }
}
