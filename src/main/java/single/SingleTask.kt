package single

/** A Single of whatever a step gives, under the name the upload steps use for it. */
typealias SingleTask = io.reactivex.rxjava3.core.Single<*>
