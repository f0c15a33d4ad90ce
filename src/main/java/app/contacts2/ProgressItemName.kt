package app.contacts2

class ProgressItemName : () -> String {

    /**
     * Returns a fixed label for the progress row.
     */
    override fun invoke(): String {
        return "ContactListItem.Progress"
    }

    companion object {
        @JvmField
        val INSTANCE = ProgressItemName()

        /** The same instance under the name ProgressLabel reads. */
        @JvmField
        val PROGRESS_INSTANCE = INSTANCE
    }
}
