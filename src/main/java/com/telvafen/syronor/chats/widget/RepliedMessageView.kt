/*
 * Shows the quoted message, its sender name and an optional picture for a reply preview. Text
 * properties write straight into the bound views, while the picture goes through pictureService,
 * which is obtained in init. Setting image loads the picture at once only when the view is
 * attached; otherwise onAttachedToWindow loads it, so a value set before attachment is still
 * applied.
 */
package com.telvafen.syronor.chats.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.bitmap.ImageRequestOptions
import com.telvafen.syronor.util.images.DrawableEntity
import com.telvafen.syronor.util.images.IPictureService
import com.telvafen.syronor14.R
import com.telvafen.syronor14.databinding.WidgetRepliedMessageBinding
import app.desktop.ResourceMode
import app.desktop.ServiceFacade
import tasks.BaseMessageView

class RepliedMessageView(context: Context, attrs: AttributeSet?) :
    BaseMessageView(context, attrs) {

    val binding: WidgetRepliedMessageBinding

    var message: String
        get() = binding.message.text.toString()
        set(value) {
            binding.message.text = value
        }

    var name: String
        get() = binding.name.text.toString()
        set(value) {
            binding.name.text = value
        }

    lateinit var pictureService: IPictureService

    var image: DrawableEntity = DrawableEntity.Empty
        set(value) {
            field = value
            if (isAttachedToWindow) {
                updateImage()
            }
        }

    init {
        // Injects the picture service once from the generated component
        if (!injected) {
            injected = true
            pictureService = (generatedComponent() as ServiceFacade).component.pictureServiceProvider.get() as IPictureService
        }

        LayoutInflater.from(context).inflate(R.layout.widget_replied_message, this)
        binding = WidgetRepliedMessageBinding.bind(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateImage()
    }

    fun updateImage() {
        // Nothing is loaded or cleared in the layout editor.
        if (!isInEditMode) {
            // An Empty entity clears and hides the picture instead of loading it.
            if (!image.isEmpty()) {
                pictureService.loadDefault(binding.picture, image, imageOptions)
                binding.picture.visibility = View.VISIBLE
            } else {
                // Clearing drops any picture left from an earlier image before the view is hidden.
                pictureService.clear(binding.picture)
                binding.picture.visibility = View.GONE
            }
        }
    }

    companion object {
        /**
         * One set of request options is shared by every instance for every load.
         */
        private val imageOptions = ImageRequestOptions(
            ResourceMode.NoResource,
            ResourceMode.NoResource,
            true,
            false,
            false,
            -1,
            10
        )
    }
}
