package app.dialog

/**
 * A device (push) token as logs may show it: only its first and last four characters, so the
 * token itself never reaches a log. Short tokens are hidden whole.
 */
fun formatDeviceId(deviceId: String): String =
    if (deviceId.length <= 12) "***" else deviceId.take(4) + "..." + deviceId.takeLast(4)
