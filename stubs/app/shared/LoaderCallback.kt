// Stand-in for emoji2's metadata loader callback (androidx.emoji2.text.EmojiCompat.MetadataRepoLoader
// Callback; AndroidX emoji2, served only from Google's repository): told of the loaded font or of the
// failure.
package app.shared

interface LoaderCallback {
    fun onLoaded(font: Any?)

    fun onFailed(throwable: Throwable?)
}
