package app.dispatch4

import app.logging.MainThreadCheck

/** The instance form of the main-thread check that this package's arms call on an Asserts' checker. */
internal fun MainThreadCheck.isMainThread(): Boolean = isCurrentThreadMain()
