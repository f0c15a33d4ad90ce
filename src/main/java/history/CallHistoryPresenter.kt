package history

/**
 * The call history pages and actions as the screen's presenter (app.callhistory) holds them;
 * CallHistoryManager is the implementation it casts back to.
 */
interface CallHistoryPresenter
