package com.telvafen.syronor

import q.a.a0.e

/**
 * All errors are ignored. The shared INSTANCE holds no state.
 */
class ErrorConsumer : e<Throwable> {

    override fun accept(t: Throwable?) {
        // errors are ignored
    }

    companion object {
        @JvmField
        val INSTANCE = ErrorConsumer()
    }
}
