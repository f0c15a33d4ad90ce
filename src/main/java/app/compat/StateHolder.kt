package app.compat

/** A state a holder keeps; the holder hands it out through [StateHolder.state]. */
interface State

/** The state kept by a compat holder whose payload is the state itself. */
class MutableStateImpl : State

/** Something that holds a [State]. */
interface StateHolder {
    fun state(): State
}
