package E5

/** This code's short name for the subjects the chat screen relays its menu clicks through. */
typealias a_2<T> = io.reactivex.rxjava3.subjects.Subject<T>
