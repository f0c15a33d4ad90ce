package singles

/** A Single under the name the file helpers return. */
typealias MappedSingle<T> = io.reactivex.rxjava3.core.Single<T>
