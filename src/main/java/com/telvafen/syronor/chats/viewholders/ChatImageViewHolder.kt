/*
 * Binds an image chat entry into a row: it fills in the timestamp, delivery status, transfer
 * progress, size label and caption, sizes the photo view to fit the viewport while keeping the
 * preview's aspect ratio, hands the preview source to the adapter for loading, and rounds the
 * photo corners by the message's group position and direction. bind accepts only an ImageMessage.
 * super.bind runs first, and bindReply and bindMessage run after the photo is set up. The
 * long-click listener is attached once per holder, while the click listeners are replaced on every
 * bind as the holder is reused for other entries.
 */
package com.telvafen.syronor.chats.viewholders

import android.util.Log
import android.util.Size
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import bindings.AdapterOccupationScheduleBinding
import app.chat2.AttachmentStatus
import app.chat2.ChatAdapter
import app.chat2.ChatEntryBase
import app.chat2.ClearImagePreview
import app.chat2.ClickCallback
import app.chat2.ImageMessage
import app.chat2.MessageType
import app.chat2.PreviewDrawable
import app.chat2.StorageFile
import app.chat2.ViewportSizeGetter
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel
import com.telvafen.syronor.R
import com.telvafen.syronor.chats.widget.ChatMessageView
import databinding.ItemChatSystemBinding
import app.dialog.ContactFieldFactory
import app.util.MathUtils
import app.desktop.AppLog
import app.desktop.LogLevel
import app.notification.ChannelConfigurator
import app.feedback.emoji.CornerRadii
import viewext.toVisibility

/**
 * Keeps its own ItemChatSystemBinding but passes the base class a binding made from the same root
 * view, so both work on one view tree.
 */
class ChatImageViewHolder(
    val sizeProvider: ViewportSizeGetter,
    val presenter: ChatAdapter,
    val binding5: ItemChatSystemBinding,
    reactionCallback: ChannelConfigurator,
    val clicksCallback: ClickCallback,
) : ChatViewHolder(AdapterOccupationScheduleBinding.bindItem(binding5.root), reactionCallback) {

    /** The entry click callback under the name the shared click listener calls it by. */
    val onEntryClick: ClickCallback get() = clicksCallback

    override fun getRecyclerView(): RecyclerView = binding5.reactions

    override fun getMessageView(): ChatMessageView = binding5.message

    /**
     * No text view is supplied for image entries; the caption is bound in bind instead.
     */
    override fun getTextView(): TextView? = null

    init {
        // Attached once in the constructor, unlike the click listeners in bind, which are set
        // again for each entry.
        val longClick = MessageLongClickListener()
        binding5.photo.setOnLongClickListener(longClick)
    }

    /**
     * Throws IllegalArgumentException for any entry other than ImageMessage, and only after
     * super.bind has already run on it.
     */
    override fun bind(item: ChatEntryBase) {
        super.bind(item)
        if (item !is ImageMessage) {
            throw IllegalArgumentException("Unexpected type of item: " + item.details)
        }
        val fileInfo = item.file
        // The global level is checked first so the message string is only built when debug output
        // can be written; with no logger installed, the platform log is used instead.
        if (AppLog.level <= LogLevel.Debug) {
            val logger = AppLog.logger
            if (logger != null) {
                if (logger.level <= LogLevel.Debug) {
                    logger.writer.write(LogLevel.Debug, TAG, "Bind image view holder - " + fileInfo.fileName)
                }
            } else {
                Log.println(Log.DEBUG, TAG, "Bind image view holder - " + fileInfo.fileName)
            }
        }

        val msg = item.msg
        binding5.timestamp.setTimestamp(msg.time)
        binding5.timestamp.setDeliveryStatus(msg.deliveryStatus)
        item.message()
        binding5.text2.isVisible = false
        // Clears any tint left on the photo view from an earlier entry.
        binding5.photo.colorFilter = null

        // whisper messages show an indicator
        val shouble = msg.type == MessageType.Whisper
        binding5.icon2.visibility = shouble.toVisibility()

        val status = fileInfo.status
        // The progress view shows for pending transfers and downloads alike, while the determinate
        // bar below shows only during a download.
        val progressVisibility = status.isPending() || status == AttachmentStatus.Downloading
        binding5.progress.visibility = if (progressVisibility) View.VISIBLE else View.GONE

        binding5.progressBar.visibility = if (status == AttachmentStatus.Downloading) View.VISIBLE else View.GONE
        binding5.progressBar.progress = fileInfo.progress

        // Only the Remote status shows the download button.
        binding5.downloadImage.visibility = if (status == AttachmentStatus.Remote) View.VISIBLE else View.GONE
        binding5.text1.text = ContactFieldFactory.formatSize(fileInfo.size)

        // The cast throws if the getter returns anything other than a Size. A zero or negative
        // side skips all the sizing below, so the photo keeps whatever layout params it already
        // had.
        val canvas = sizeProvider.invoke() as Size
        val maxDimentions = if (canvas.width <= 0 || canvas.height <= 0) null else canvas

        val imagePreview = item.image

        if (maxDimentions != null) {
            val parentPadding = itemView.paddingLeft + itemView.paddingRight
            val horizontalMargins =
                ((binding5.photo.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0) +
                    ((binding5.photo.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0)
            val verticalMargins =
                ((binding5.photo.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) +
                    ((binding5.photo.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)

            // Falls back to the full width when the padding would leave zero or less.
            val availableWidth = (maxDimentions.width - parentPadding).takeIf { it > 0 } ?: maxDimentions.width
            val scaledHeight = MathUtils.round(maxDimentions.height * 0.5)
            val maxHeight = context.resources.getDimensionPixelSize(R.dimen.maxImagePreviewSize)
            // The height is half the viewport, capped at maxImagePreviewSize and then raised to at
            // least minImagePreviewSize; a 2000-pixel-tall viewport with a 600 max and a 200 min
            // gives min(1000, 600) = 600.
            val availableHeight = maxOf(
                context.resources.getDimensionPixelSize(R.dimen.minImagePreviewSize),
                minOf(scaledHeight, maxHeight),
            )
            // Margins are subtracted last, so the photo plus its margins fits inside the box.
            val size = Size(availableWidth - horizontalMargins, availableHeight - verticalMargins)

            val dimensions = imagePreview.dimensions
            with(binding5.photo) {
                if (dimensions.isPresent) {
                    if (AppLog.level <= LogLevel.Verbose) {
                        val logger = AppLog.logger
                        if (logger != null) {
                            if (logger.level <= LogLevel.Verbose) {
                                logger.writer.write(LogLevel.Verbose, TAG, "fit image $item")
                            }
                        } else {
                            Log.println(Log.VERBOSE, TAG, "fit image $item")
                        }
                    }
                    val dims = dimensions.get()
                    // fit the preview into the available space, keeping the aspect ratio
                    val fitted = if (dims.width > dims.height) {
                        val w = size.width
                        val h = (w * dims.height.toFloat() / dims.width).toInt()
                        // For a landscape image, start from the full width; a 1600x900 image in an
                        // 800x300 box gives h = 800*900/1600 = 450, which exceeds 300, so it
                        // becomes 300*1600/900 = 533 by 300.
                        if (h > size.height) {
                            val h1 = size.height
                            val w1 = (h1 * dims.width.toFloat() / dims.height).toInt()
                            Size(w1, h1)
                        } else {
                            Size(w, h)
                        }
                    } else {
                        // For a portrait or square image, start from the full height; a 1000x2000
                        // image in an 800x300 box gives w = 300*1000/2000 = 150, which fits, so
                        // the result is 150x300.
                        val h = size.height
                        val w = (h * dims.width.toFloat() / dims.height).toInt()

                        if (w > size.width) {
                            val w1 = size.width
                            val h1 = (w1 * dims.height.toFloat() / dims.width).toInt()
                            Size(w1, h1)
                        } else {
                            Size(w, h)
                        }
                    }
                    val width = fitted.width
                    val height = fitted.height

                    layoutParams.width = width
                    layoutParams.height = height
                    // requestLayout is skipped while a layout pass is already running on the view.
                    if (!isInLayout) requestLayout()

                    // Matches the caption's width to the fitted photo width.
                    binding5.text.layoutParams.width = width
                    if (!binding5.text.isInLayout) binding5.text.requestLayout()
                } else {
                    if (AppLog.level <= LogLevel.Verbose) {
                        val logger = AppLog.logger
                        if (logger != null) {
                            if (logger.level <= LogLevel.Verbose) {
                                logger.writer.write(LogLevel.Verbose, TAG, "apply default dimensions $item")
                            }
                        } else {
                            Log.println(Log.VERBOSE, TAG, "apply default dimensions $item")
                        }
                    }
                    // Without known dimensions, the photo takes the full box width and a fixed
                    // height of 200 pixels, and the caption width is left as it was.
                    layoutParams.width = size.width
                    layoutParams.height = 200
                }
            }
        }

        // Each kind of source goes to its own adapter loader, and ClearImagePreview has the
        // adapter clear the photo view.
        when (val bitmapSource = imagePreview.source) {
            is PreviewDrawable -> presenter.displayImagePreview(bitmapSource.uri, binding5.photo)
            is StorageFile -> presenter.loadImageFromDisk(bitmapSource.file, binding5.photo)
            is ClearImagePreview -> presenter.clearImageView(binding5.photo)
        }

        // Tapping the caption sends the entry to the click callback whatever the attachment status
        // is.
        binding5.text.setOnClickListener {
            clicksCallback.invoke(item)
        }
        val caption = msg.text
        binding5.text.text = caption
        binding5.text.isVisible = caption.isNotEmpty()

        // The photo forwards taps only when the attachment is available or Remote; for any other
        // status the action does nothing.
        val photoAction: () -> Unit = if (status.isAvailable()) {
            { clicksCallback.invoke(item) }
        } else if (status == AttachmentStatus.Remote) {
            { clicksCallback.invoke(item) }
        } else {
            {}
        }

        binding5.photo.setOnClickListener(
            ViewClickListener(
                1,
                photoAction,
            ),
        )

        bindReply(binding5.repliedMessage, item.message().repliedMessage)

        bindMessage(item.message())

        // round the photo corners according to the message position and direction
        val viewContext = binding5.root.context
        val isOutgoing = item.message().isOutgoing
        val isFirstInGroup = item.message().isFirstInGroup
        val isLastInGroup = item.message().isLastInGroup
        // A first-in-group message gets the larger radii on its top corners and a last-in-group
        // message on its bottom corners; otherwise the default radii apply, except the bottom-left
        // corner, which is set to 0.
        val leftRadius = viewContext.resources.getDimensionPixelSize(2131165293).toFloat()
        val rightRadius = viewContext.resources.getDimensionPixelSize(2131165291).toFloat()
        val defaultLeftRadius = viewContext.resources.getDimensionPixelSize(2131165287).toFloat()
        val defaultRightRadius = viewContext.resources.getDimensionPixelSize(2131165289).toFloat()
        val topLeft = if (isFirstInGroup) leftRadius else defaultLeftRadius
        val topRight = if (isFirstInGroup) rightRadius else defaultRightRadius
        val bottomLeft = if (isLastInGroup) leftRadius else 0.0f
        val bottomRight = if (isLastInGroup) rightRadius else defaultRightRadius
        var radii = CornerRadii(topLeft, topRight, bottomLeft, bottomRight)
        // Outgoing messages swap left and right, so a first-in-group outgoing message gets
        // rightRadius at top-left and leftRadius at top-right.
        if (isOutgoing) {
            radii = CornerRadii(topRight, topLeft, bottomRight, bottomLeft)
        }
        binding5.photo.shapeAppearanceModel = ShapeAppearanceModel.builder()
            .setTopLeftCorner(CornerFamily.ROUNDED, radii.topLeft)
            .setTopRightCorner(CornerFamily.ROUNDED, radii.topRight)
            .setBottomLeftCorner(CornerFamily.ROUNDED, radii.bottomLeft)
            .setBottomRightCorner(CornerFamily.ROUNDED, radii.bottomRight)
            .build()
    }

    /**
     * The fallback text goes to the timestamp view's reactions setter.
     */
    override fun setFallbackText(text: String) {
        binding5.timestamp.setReactions(text)
    }

    companion object {
        const val TAG: String = "ExampleDialer.ChatImageViewHolder"
    }
}
