package subjects

import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * Subjects that keep their latest value for the screens' own state (RxJava's BehaviorSubject):
 * create() starts empty and holds any value, createDefault starts with the given one.
 */
object StateSubject {
    @JvmStatic
    fun create(): BehaviorSubject<Any> = BehaviorSubject.create()

    @JvmStatic
    fun <T : Any> createDefault(value: T): BehaviorSubject<T> = BehaviorSubject.createDefault(value)
}
