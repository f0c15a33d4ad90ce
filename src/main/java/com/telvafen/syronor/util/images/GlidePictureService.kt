/*
 * Shows pictures in image views through Glide and fetches protected remote pictures as RxJava
 * Singles. load picks how to build a bitmap request from the DrawableEntity kind. For remote
 * pictures it resolves the full URL and adds the Extension header when the resource is protected.
 * It then applies a placeholder, an error image, an optional timeout and an optional circle crop
 * before binding the request to the view. Placeholder and fallback drawables are chosen per theme
 * from the ResourceMode. fetchRemote runs its downloads on a pool of three threads that is created
 * on first use.
 */
package com.telvafen.syronor.util.images

import android.graphics.Bitmap
import android.widget.ImageView
import app.bitmap.BitmapHolder
import app.bitmap.BitmapRequestParams
import app.bitmap.FunctionPair
import app.bitmap.GlidePictureDownloader
import app.bitmap.ImageRequestOptions
import app.desktop.LogLevel
import app.desktop.ResourceMode
import app.dialog.NumberParser
import app.forwarding2.FwProfileLoader
import app.settings.ThemeManager
import theming.ThemeStyle as Theme
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestOptions
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.syronor.Logger
import com.telvafen.syronor.R
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.Executors
import app.shared.ThemeColors
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Supplier

class GlidePictureService(private val myPhoneController: IMyPhoneController, private val themeManager: ThemeManager, private val pictureDownloader: GlidePictureDownloader, private val log: Logger) :
    IPictureService {
    /**
     * Created on the first subscription that needs it, it wraps a fixed pool of 3 threads as an
     * RxJava Scheduler, so at most three remote fetches run at once.
     */
    private val scope by lazy { Schedulers.from(Executors.newFixedThreadPool(3)) }

    /**
     * Resets the color filter as well as cancelling the view's Glide request, because load can
     * leave a tint filter on the view.
     */
    override fun clear(view: ImageView) {
        Glide.with(view).clear(view)
        view.colorFilter = null
    }

    override fun load(
        view: ImageView,
        image: DrawableEntity,
        params: ImageRequestOptions,
        callback: () -> Unit,
    ) {
        // The level check comes first, so the message string is only built when verbose logging is
        // on.
        if (log.level <= LogLevel.Verbose)
            log.sink.write(LogLevel.Verbose, TAG, "glide load $image $params")

        // Resets any tint left by an earlier Resource load, since views can be reused. Only the
        // Resource branch sets a filter again.
        view.colorFilter = null

        val request: RequestBuilder<Bitmap> = Glide.with(view).asBitmap()

        // An entity that reports itself empty loads a null bitmap before its kind is checked, so
        // the view gets no picture.
        val preparedRequest: RequestBuilder<Bitmap> = if (image.isEmpty()) {
            request.load(null as Bitmap?)
        } else when (image) {
            DrawableEntity.Empty -> request.load(null as Bitmap?)
            is BitmapHolder -> request.load(image.bitmap)
            is DrawableEntity.Resource -> {
                // A tint of 0 means no tint, so the view keeps no color filter.
                if (image.tint != 0) {
                    view.colorFilter = ThemeColors.createColorFilter(view.context, image.tint)
                }
                // Disk caching is turned off for packaged resources.
                request.load(image.resId).diskCacheStrategy(DiskCacheStrategy.NONE)
            }
            is DrawableEntity.ThemedResource -> request.load(getFallbackResId(image.resId))
            is DrawableEntity.Uri -> {
                val imageUrl =
                    if (image.uri.contains("://"))
                        image.uri
                    else
                        myPhoneController.hashPassword(image.uri)

                val fallbackResourceMode = params.fallback

                if (imageUrl.isEmpty()) {
                    if (log.level <= LogLevel.Warning)
                        log.sink.write(
                            LogLevel.Warning,
                            TAG,
                            "loadImage - cannot construct a full URI [not connected]",
                        )

                    // The first function of the listener pair calls callback. Both functions
                    // return false, so Glide still sets the drawable on the view itself.
                    request.load(getFallbackResId(fallbackResourceMode))
                        .listener(FunctionPair({ callback(); false }, { false }))
                } else if (params.isProtected) {
                    // protected resource: needs the authentication header
                    val ext = myPhoneController.settings?.myExtension ?: ""

                    // A blank extension gets the fallback image unless the parameters allow
                    // anonymous loading.
                    if (NumberParser.isBlank(ext) && !params.allowAnonymous) {
                        if (log.level <= LogLevel.Warning)
                            log.sink.write(
                                LogLevel.Warning,
                                TAG,
                                "loadImage - cannot add the authentication header [not connected]",
                            )

                        request.load(getFallbackResId(fallbackResourceMode))
                            .listener(FunctionPair({ callback(); false }, { false }))
                    } else if (NumberParser.isNumeric(ext)) {
                        // LazyHeaders attaches "Extension" to every HTTP request made for this
                        // GlideUrl.
                        val hdrLb = LazyHeaders.Builder()
                        hdrLb.addHeader("Extension", ext)
                        val headers = hdrLb.build()
                        val glideUrl = GlideUrl(imageUrl, headers)

                        val preparedRequest0 = request.load(glideUrl)
                        val preparedRequest2 = applyPlaceholder(
                            preparedRequest0,
                            params.placeholder,
                            params.fallback,
                            callback
                        )

                        // Only a positive timeout is set, converted to the milliseconds Glide's
                        // TIMEOUT option takes. For example, 15 becomes 15000. Otherwise Glide's
                        // default timeout applies.
                        if (params.timeoutSeconds > 0) {
                            preparedRequest2.set(com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.TIMEOUT, params.timeoutSeconds * 1000)
                        } else {
                            preparedRequest2
                        }
                    } else {
                        // An extension that is neither blank-and-refused nor numeric loads without
                        // the Extension header and without any timeout setting.
                        val preparedRequest = request.clone()
                            .load(GlideUrl(imageUrl))
                        applyPlaceholder(preparedRequest, params.placeholder, params.fallback, callback)
                    }
                } else {
                    // non-protected resource
                    val preparedRequest0 = request.load(imageUrl)
                    // Placeholder, error image and listener are added before the timeout, and each
                    // call returns the builder that the next step uses.
                    val preparedRequest1 =
                        applyPlaceholder(preparedRequest0, params.placeholder, params.fallback, callback)

                    if (params.timeoutSeconds > 0) {
                        preparedRequest1.set(com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.TIMEOUT, params.timeoutSeconds * 1000)
                    } else {
                        preparedRequest1
                    }
                }
            }
        }

        // The circle crop is applied last, on top of the placeholder, headers and timeout already
        // set.
        if (params.transform)
            preparedRequest
                .apply(RequestOptions.circleCropTransform())
                .into(view)
        else
            preparedRequest.into(view)
    }

    /**
     * Single.defer creates a new FwProfileLoader for each subscription, so nothing runs until the
     * Single is subscribed to.
     */
    override fun fetchUrl(url: String, extension: String) = Single.defer(
        FwProfileLoader(
            this,
            url,
            extension,
            3
        ) as Supplier<SingleSource<Any>>
    )

    /**
     * Downloads the protected picture at [url] in its own size, sending [extension] as the auth
     * header; fetchUrl defers to this.
     */
    fun fetchRemote(url: String, extension: String): Single<Bitmap> =
        pictureDownloader.loadBitmap(BitmapRequestParams(REMOTE_TIMEOUT_SECONDS, 0, url, extension, false)) { it }
            .subscribeOn(scope)

    /**
     * With NoResource as the placeholder, the request comes back unchanged: it gets no error image
     * and no listener, so onHideCallback is never called from here.
     */
    private fun applyPlaceholder(
        request: RequestBuilder<Bitmap>,
        placeholderResource: ResourceMode,
        errorResource: ResourceMode,
        onHideCallback: () -> Unit
    ): RequestBuilder<Bitmap> = if (placeholderResource != ResourceMode.NoResource)
        /**
         * The placeholder shows while loading and the error image shows on failure. Both come from
         * getThemeResId, with params.fallback used for the error. The second function of the pair
         * runs onHideCallback.
         */
        request
            .placeholder(getThemeResId(placeholderResource))
            .error(getThemeResId(errorResource))
            .listener(
                FunctionPair({ false }, { onHideCallback(); false })
            )
    else
        request

    /**
     * Looks up the current theme on each call, so a theme change applies to the next load.
     * NoResource and any mode without a listed entry give 0.
     */
    private fun getThemeResId(resourceMode: ResourceMode) =
        when (themeManager.findTheme(themeManager.themeName)) {
            Theme.Light ->
                when (resourceMode) {
                    // The Light and Dark tables differ only in the avatar, star and two numbered
                    // entries. The ring and anonymous drawables are shared by both themes.
                    ResourceMode.Default -> R.drawable.avatar_light
                    ResourceMode.Vip -> R.drawable.black_star_default_light
                    ResourceMode.Available -> 2131230842
                    ResourceMode.OnThePhone -> 2131231075
                    ResourceMode.Paused -> R.drawable.ring_pause
                    ResourceMode.DoNotDisturb -> R.drawable.ring_do_not_disturb
                    ResourceMode.AnonymousCircle -> R.drawable.anonymous_circle
                    ResourceMode.AnonymousPerson -> R.drawable.anonymous
                    ResourceMode.NoResource -> 0
                    else -> 0
                }
            Theme.Dark ->
                when (resourceMode) {
                    ResourceMode.Default -> R.drawable.avatar_dark
                    ResourceMode.Vip -> R.drawable.black_star_default_dark
                    ResourceMode.Available -> 2131230841
                    ResourceMode.OnThePhone -> 2131231074
                    ResourceMode.Paused -> R.drawable.ring_pause
                    ResourceMode.DoNotDisturb -> R.drawable.ring_do_not_disturb
                    ResourceMode.AnonymousCircle -> R.drawable.anonymous_circle
                    ResourceMode.AnonymousPerson -> R.drawable.anonymous
                    ResourceMode.NoResource -> 0
                    else -> 0
                }
        }

    /**
     * Same lookup as getThemeResId, except that Vip maps to the grey star rather than the black
     * one.
     */
    private fun getFallbackResId(resourceMode: ResourceMode) =
        when (themeManager.findTheme(themeManager.themeName)) {
            Theme.Light ->
                when (resourceMode) {
                    ResourceMode.Default -> R.drawable.avatar_light
                    ResourceMode.Vip -> R.drawable.grey_star_default_light
                    ResourceMode.Available -> 2131230842
                    ResourceMode.OnThePhone -> 2131231075
                    ResourceMode.Paused -> R.drawable.ring_pause
                    ResourceMode.DoNotDisturb -> R.drawable.ring_do_not_disturb
                    ResourceMode.AnonymousCircle -> R.drawable.anonymous_circle
                    ResourceMode.AnonymousPerson -> R.drawable.anonymous
                    ResourceMode.NoResource -> 0
                    else -> 0
                }
            Theme.Dark ->
                when (resourceMode) {
                    ResourceMode.Default -> R.drawable.avatar_dark
                    ResourceMode.Vip -> R.drawable.grey_star_default_dark
                    ResourceMode.Available -> 2131230841
                    ResourceMode.OnThePhone -> 2131231074
                    ResourceMode.Paused -> R.drawable.ring_pause
                    ResourceMode.DoNotDisturb -> R.drawable.ring_do_not_disturb
                    ResourceMode.AnonymousCircle -> R.drawable.anonymous_circle
                    ResourceMode.AnonymousPerson -> R.drawable.anonymous
                    ResourceMode.NoResource -> 0
                    else -> 0
                }
        }

    companion object {
        /**
         * Tag used for the log messages written by load.
         */
        val TAG = "3CXPhone.${GlidePictureService::class.java.simpleName}"

        /** How long a fetched remote picture may take. */
        private const val REMOTE_TIMEOUT_SECONDS = 30
    }

    /** The fetched pictures kept by url, made on first use (CallbackDispatcher kind 10 fills it). */
    val imageCache: Lazy<ImageCache> = lazy { ImageCache() }

    /** At most 25 bitmaps, each dropped a day after it is written. */
    class ImageCache {
        val bitmaps: com.google.common.cache.Cache<String, Bitmap> = app.bitmap.CacheFactories.shortCache.buildShortCache()
    }
}
