package com.telvafen.syronor.util.images

import android.graphics.drawable.Drawable
import app.contacts.lambdas.ActionLambda
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.telvafen.syronor.Logger

/**
 * Told of an image load's outcome: a failure is logged (debug) and [onFailed] runs (ActionLambda
 * case 9); a loaded image needs nothing. Returning false lets the target show the fallback.
 */
class ImageLoadListener(val logger: Logger, val onFailed: () -> Any?) : RequestListener<Drawable> {

    companion object {
        @JvmField
        val TAG = "3CXPhone." + "ImageLoadListener"
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
        ActionLambda(this, 9, onFailed)(e)
        return false
    }

    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean = false
}
