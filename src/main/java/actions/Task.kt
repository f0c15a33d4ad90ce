package actions

/** A piece of work run once (RxJava's Action), under the name the dialer's tasks import it by. */
typealias Task = functions.Task
