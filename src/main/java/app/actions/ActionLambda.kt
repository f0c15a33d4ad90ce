package app.actions

/** A step with no input and no result that the dialogs' providers run on request (ProvidersLambda kind 27). */
fun interface ActionLambda {
    operator fun invoke()
}
