/*
 * RxJava error consumer that discards every Throwable, exposed through one shared INSTANCE static
 * field.
 */
package com.telvafen.syronor

import io.reactivex.rxjava3.functions.Consumer

class ErrorConsumer : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        // errors are ignored
    }

    companion object {
        @JvmField
        val INSTANCE = ErrorConsumer()
    }
}
