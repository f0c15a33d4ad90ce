/*
 * Parses a string of exactly four dot-separated decimal numbers into a PbxVersion. Any other input
 * returns null and logs an error. The error goes through the custom logger when one is set, and
 * otherwise through android Log. In both cases it is written only if the global minimum level
 * allows errors.
 */
package app.session

import android.util.Log
import app.desktop.AppLog as LogConfig
import app.desktop.LogLevel
import java.util.regex.Pattern

object PbxVersionParser {
    @JvmField
    val TAG: String = "VoipApp." + "PbxVersion"

    @JvmStatic
    fun parsePbxVersion(version: String): PbxVersion? {
        val regex = "(\\d+)\\.(\\d+)\\.(\\d+)\\.(\\d+)"
        val matcher = Pattern.compile(regex).matcher(version)

        if (!matcher.matches()) {
            if (LogConfig.minLevel <= LogLevel.Error) {
                val logger = LogConfig.logger
                if (logger != null) {
                    if (logger.minLevel <= LogLevel.Error) {
                        logger.writer.write(LogLevel.Error, TAG, "Pbx version format mismatch - $version")
                    }
                } else {
                    // This path is used only when no custom logger is set.
                    Log.println(Log.ERROR, TAG, "Pbx version format mismatch - $version")
                }
            }
            return null
        }

        try {
            val major = matcher.group(1)
            val minor = matcher.group(2)
            val update = matcher.group(3)
            val build = matcher.group(4)

            if (major == null || minor == null || update == null || build == null) {
                throw NumberFormatException()
            }

            // toInt can still fail on a group too large for an Int, such as "99999999999.0.0.1".
            // The catch below turns that into null.
            return PbxVersion(major.toInt(), minor.toInt(), update.toInt(), build.toInt())
        } catch (e: NumberFormatException) {
            if (LogConfig.minLevel <= LogLevel.Error) {
                val logger = LogConfig.logger
                if (logger != null) {
                    if (logger.minLevel <= LogLevel.Error) {
                        logger.writer.write(LogLevel.Error, TAG, "Cannot parse pbx version - $version")
                    }
                } else {
                    Log.println(Log.ERROR, TAG, "Cannot parse pbx version - $version")
                }
            }
        }
        // Reached only after a NumberFormatException.
        return null
    }
}
