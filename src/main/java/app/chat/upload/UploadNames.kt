package app.chat.upload

// The names this package's upload steps read: the chain step, the file's type and name, the
// bitmap loader and the image preparation's flatMap.

/** The chain of work steps (kinds 0, 3, 6), as this package's upload steps name it. */
typealias ChainStep = app.chain.ChainStep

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
