package utils

/** True when this string starts with [prefix], letter case aside ("WhatsApp:1" and "whatsapp"). */
fun String.startsWithIgnoreCase(prefix: String): Boolean = startsWith(prefix, ignoreCase = true)
