package app.dialog

import io.reactivex.rxjava3.functions.Consumer

/** Logs each new list of download jobs (JobStateLogger), for a stream of any values. */
internal val JobUpdateConsumer: Consumer<Any> = Consumer { JobStateLogger.accept(it as List<*>) }
