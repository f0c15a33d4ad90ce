package app.notifications

/**
 * State that the notification functions share, made once on first use
 * (CommonFunctions.getSharedState()).
 */
class SharedState

object SharedStateHolder {
    val state: Lazy<SharedState> = lazy { SharedState() }
}
