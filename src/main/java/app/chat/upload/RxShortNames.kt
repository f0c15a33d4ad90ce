package app.chat.upload

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

// The short names this package's upload code calls RxJava's methods by.

/**
 * Runs up to maxConcurrency of the sources each value is mapped to at once and emits their items
 * in the order of the values (concatMapEager), e.g. files prepared and uploaded side by side.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T : Any> Observable<T>.x(mapper: Function<*, *>, maxConcurrency: Int, bufferSize: Int): Observable<Any> =
    concatMapEager({ (mapper as Function<T, *>).apply(it) as ObservableSource<Any> }, maxConcurrency, bufferSize)

/** Maps each value (map). */
internal fun <T : Any> Observable<T>.C(mapper: Function<in T, *>): Observable<Any> =
    map { mapper.apply(it) }

/** The chain of work steps (kinds 0, 3, 6), as this package's upload steps name it. */
typealias ChainStep = app.chain.ChainStep

/** Hands a failure to [onError] on its way through (doOnError), e.g. to log which file failed. */
internal fun Completable.then(onError: io.reactivex.rxjava3.functions.Consumer<in Throwable>): Completable =
    doOnError(onError)

/** The file's MIME type, as the upload steps read it. */
internal val app.dispatch4.FileInfo.mimeType: String get() = mimeInfo.type

/** The name sent to the server: the name with the type's extension where it has none. */
internal val app.dispatch4.FileInfo.fileName: String get() = fullName

/** The upload worker's lazily made bitmap loader, asked for the picture behind a content uri. */
internal fun dagger.Lazy<*>.getBitmap(context: android.content.Context, uri: android.net.Uri): io.reactivex.rxjava3.core.Single<Any> =
    (get() as app.bitmap.GlidePictureDownloader).getBitmap(context, uri)

/** Goes on with the Single that the image preparation makes of the loaded picture (flatMap). */
@Suppress("UNCHECKED_CAST")
internal fun <T : Any> io.reactivex.rxjava3.core.Single<T>.flatMap(mapper: ImagePreparer): io.reactivex.rxjava3.core.Single<Any> =
    flatMap { mapper.apply(it) as io.reactivex.rxjava3.core.SingleSource<Any> }
