package app.shared

/** Hides identifying values (device addresses, numbers) in log lines. */
object LogMasking {
  /** [value] with all but its last two characters replaced by '*'; null stays "null". */
  @JvmStatic
  fun mask(value: String?): String {
    if (value == null) return "null"
    if (value.length <= 2) return value
    return "*".repeat(value.length - 2) + value.takeLast(2)
  }
}
