/*
 * Makes Glide decode Android Uri sources into Bitmaps with UriBitmapDecoder and adds an HTTP
 * loader factory built on a DownloadClient.
 */
package com.telvafen.syronor.util.images

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import bitmap.UriBitmapDecoder
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import content.UriContentReader
import loader.HttpLoaderFactory
import module.GlideModuleBase
import app.session.DownloadClient
import session.SessionConfig

class TcxGlideModule : GlideModuleBase() {

	override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
		val decoder = UriBitmapDecoder(UriContentReader(context), glide.i, 0)
		// prepend puts this decoder ahead of the Uri-to-Bitmap decoders already registered, so
		// Glide tries it first.
		registry.prepend(Uri::class.java, Bitmap::class.java, decoder)

		val prefix = SessionConfig.prefix
		val client = DownloadClient.create(0L, "", "Voxline.TcxGlideModule", 0L, 6)
		registry.j(HttpLoaderFactory(client))
	}
}
