/*
 * Shows a user's avatar as a loaded picture, initials over a circle, or an anonymous person icon,
 * along with a status icon and an optional tinted ring. The first init fills the injected services
 * from the application's component, and the second inflates and binds the layout. setData picks
 * the picture case from the profile and calls loadPicture once for the picture view and once for
 * the status view. loadPicture either clears and hides an ImageView for an empty entity, or shows
 * it and hands the entity with its request options to the picture service.
 */
package com.telvafen.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import app.bitmap.ImageRequestOptions
import com.telvafen.syronor.Logger
import com.telvafen.syronor.util.images.DrawableEntity
import com.telvafen.syronor.util.images.IPictureService
import com.telvafen.syronor14.R
import com.telvafen.syronor14.databinding.ViewUserImageBinding
import com.telvafen.util.asserts.Asserts
import app.desktop.ResourceMode
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.selection.UserProfile
import views.userImageLogTag

/**
 * If the application context is not a BaseApplication, the lateinit fields stay unset and the
 * first use of any of them throws.
 */
@AndroidEntryPoint
class UserImage(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs, 0) {
    @Inject
    lateinit var pictureService: IPictureService

    @Inject
    lateinit var asserts: Asserts

    @Inject
    lateinit var log: Logger

    // What Hilt's generated view base did: the injected fields come from the application's component.
    init {
        (context.applicationContext as? app.desktop.BaseApplication)?.let { app ->
            val component = app.getComponent() as app.desktop.AppComponent
            pictureService = component.pictureServiceProvider.get() as IPictureService
            asserts = component.assertsProvider.get() as Asserts
            log = component.loggerProvider.get() as Logger
        }
    }

    companion object {
        val anonymousPersonResource = DrawableEntity.ThemedResource(ResourceMode.AnonymousPerson)
        val anonymousGroupResource = DrawableEntity.ThemedResource(ResourceMode.AnonymousGroup)
        val conferenceResource = DrawableEntity.ThemedResource(ResourceMode.Conference)
        /** The conference picture, under the name the call screen reads it by. */
        val conferenceImage get() = conferenceResource
    }

    val binding: ViewUserImageBinding

    init {
        // The layout is inflated unattached and then added here, so it becomes this frame's only
        // child.
        val layout = LayoutInflater.from(context).inflate(R.layout.view_user_image, this, false)
        addView(layout)
        binding = ViewUserImageBinding.bind(layout)
    }

    /** The same as [setData], under the name the call header reads. */
    fun setImageData(data: UserProfile, isCircularDisplayMode: Boolean) = setData(data, isCircularDisplayMode)

    fun setData(data: UserProfile, isCircularDisplayMode: Boolean) {
        log.verbose(userImageLogTag) { "set $data" }

        // The cases are tried in order: a non-empty picture wins, then initials, then the
        // anonymous person icon.
        if (!data.userPicture.isEmpty()) {
            when {
                // Initials stay hidden while a URI picture loads and appear only through onError.
                // The placeholder is the anonymous person, and the fallback is the anonymous
                // circle.
                data.userPicture is DrawableEntity.Uri && data.initials.isNotEmpty() -> {
                    binding.userImageInitials.visibility = GONE
                    loadPicture(
                        binding.userImagePicture, data.userPicture, true /*forceCircular*/, isCircularDisplayMode,
                        ResourceMode.AnonymousPerson, ResourceMode.AnonymousCircle
                    ) {
                        // Falls back to the initials when the picture cannot be shown
                        binding.userImageInitials.visibility = VISIBLE
                        binding.userImageInitials.text = data.initials
                    }
                }

                // Without initials, the fallback defaults to the placeholder, so a failed load
                // also shows the anonymous person.
                data.userPicture is DrawableEntity.Uri -> {
                    binding.userImageInitials.visibility = GONE
                    loadPicture(binding.userImagePicture, data.userPicture, true, isCircularDisplayMode, ResourceMode.AnonymousPerson)
                }

                else -> {
                    // A non-URI picture is loaded with no placeholder and is not treated as a
                    // circular bitmap.
                    binding.userImageInitials.visibility = GONE
                    loadPicture(binding.userImagePicture, data.userPicture, true)
                }
            }
        } else if (data.initials.isNotEmpty()) {
            // For initials, the circle is loaded without forcing a circular shape and the initials
            // are drawn over it.
            loadPicture(binding.userImagePicture, DrawableEntity.ThemedResource.AnonymousCircle, false)
            binding.userImageInitials.apply {
                visibility = VISIBLE
                text = data.initials
            }
        } else {
            loadPicture(binding.userImagePicture, anonymousPersonResource, true)
            binding.userImageInitials.visibility = GONE
        }

        // An empty status icon hides binding.userImageStatus through loadPicture's empty branch.
        loadPicture(binding.userImageStatus, data.statusIcon, isCircularBitmap = data.statusIcon is DrawableEntity.Uri)

        // An edge color of 0 means no ring. Any other color tints the ring drawable, and mutate
        // keeps that tint from reaching other users of the same drawable.
        data.edgeColor.takeIf { it != 0 }?.also {
            binding.userImageRing.also { view ->
                view.drawable.mutate().setTint(data.edgeColor)
                view.visibility = VISIBLE
            }
        } ?: run { binding.userImageRing.visibility = GONE }
    }

    fun loadPicture(img: ImageView,
                    entity: DrawableEntity,
                    forceCircular: Boolean = false,
                    isCircularBitmap: Boolean = false,
                    placeholder: ResourceMode = ResourceMode.NoResource,
                    fallback: ResourceMode = placeholder,
                    onError: () -> Unit = {}) {

        // An empty entity clears any pending or shown picture and hides the view; this is how a
        // missing status icon disappears.
        if (entity.isEmpty()) {
            pictureService.clear(img)
            img.visibility = GONE
            return
        }

        // Made visible again because an earlier call with an empty entity may have hidden this
        // view.
        img.visibility = VISIBLE
        val options = ImageRequestOptions(
            placeholder = placeholder,
            fallback = fallback,
            isCircularBitmap = isCircularBitmap,
            forceCircularImg = forceCircular)

        // onError is passed through unchanged, so setData's initials fallback runs only when the
        // picture service reports a failure.
        pictureService.load(img, entity, options, onError)
    }

    /** The same load for a picture held as UserProfile's EmptyCheckable; the pictures it holds are DrawableEntity values. */
    fun loadPicture(img: ImageView,
                    entity: app.bitmap.EmptyCheckable,
                    forceCircular: Boolean = false,
                    isCircularBitmap: Boolean = false,
                    placeholder: ResourceMode = ResourceMode.NoResource,
                    fallback: ResourceMode = placeholder,
                    onError: () -> Unit = {}) =
        loadPicture(img, entity as DrawableEntity, forceCircular, isCircularBitmap, placeholder, fallback, onError)
}
