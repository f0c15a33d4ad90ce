package app.settings

/** How a stored setting is written in the settings dump (BackgroundTask kind 3): one "key=value" line. */
object EntryFormatter {
    @JvmField
    val FORMATTER: (Map.Entry<String, *>) -> CharSequence = { entry -> "${entry.key}=${entry.value}" }
}
