package app.queues.adapter

// Matches a number whose first digit after the '+' is 0, ignoring non-digits.
object PhoneRegexProvider : () -> Regex {

    /**
     * Non-digits before and after the plus are skipped, so "(+ 0" matches.
     */
    override fun invoke(): Regex = Regex("^[^0-9]*\\+[^0-9]*0")
}
