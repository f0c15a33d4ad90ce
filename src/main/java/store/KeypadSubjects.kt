package store

/**
 * What the keypad's view model takes for its status: [statusSource], a [streams.StatusStream]
 * that the view model keeps observed while it lives.
 */
interface KeypadSubjects {
    val statusSource: Any
}
