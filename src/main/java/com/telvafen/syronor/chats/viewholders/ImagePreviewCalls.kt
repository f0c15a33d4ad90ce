package com.telvafen.syronor.chats.viewholders

import android.widget.ImageView
import app.bitmap.ImageRequestOptions
import app.chat2.ChatAdapter
import app.chat2.PreviewDrawable
import com.telvafen.syronor.util.images.DrawableEntity
import java.io.File

// How an image message's preview reaches its view: through the chat adapter's picture service.

/** The address of a preview still on the server. */
val PreviewDrawable.uri: String get() = fullUrl

/** Loads the server's preview at [uri] into [view] (an authorised request). */
fun ChatAdapter.displayImagePreview(uri: String, view: ImageView) =
    pictureService.loadDefault(view, DrawableEntity.Uri(uri), ImageRequestOptions())

/** Loads the image already on the device in [file] into [view]. */
fun ChatAdapter.loadImageFromDisk(file: File, view: ImageView) =
    pictureService.loadDefault(view, DrawableEntity.Uri(android.net.Uri.fromFile(file).toString()), ImageRequestOptions(isProtected = false))

/** Stops any load into [view] and clears it. */
fun ChatAdapter.clearImageView(view: ImageView) = pictureService.clear(view)
