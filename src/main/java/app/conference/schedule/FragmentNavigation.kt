package app.conference.schedule

/**
 * A navigation step a screen hands out to be run later (ProviderLambda's kind 3 runs it and
 * passes its result on).
 */
fun interface FragmentNavigation {
    fun invoke(): Any?
}
