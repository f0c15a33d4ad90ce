package keypadkit

/** The keypad's search button result: open the contact search, for a transfer when [transfer] is set. */
data class TransferFlagAction(val transfer: Boolean)
