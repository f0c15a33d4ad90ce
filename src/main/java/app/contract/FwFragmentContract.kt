package app.contract

/**
 * Implemented by the Hilt-style bases (activities and fragments) that own a hand-written
 * component: [generatedComponent] returns it, created on first use.
 */
interface FwFragmentContract {
    fun generatedComponent(): Any
}
