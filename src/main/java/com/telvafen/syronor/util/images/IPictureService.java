package com.telvafen.syronor.util.images;

import remote.SingleSource;

import app.bitmap.CacheFactories;
import app.bitmap.ImageRequestOptions;

import android.widget.ImageView;

import k8.a_2;

public interface IPictureService {
    /**
     * Loads through load2 with CacheFactories.unitSupplier as the callback, for callers that do
     * not need completion handling.
     */
    static void loadDefault(IPictureService iPictureService, ImageView imageView, DrawableEntity drawableEntity, ImageRequestOptions imageRequestOptions) {
        iPictureService.load2(imageView, drawableEntity, imageRequestOptions, CacheFactories.unitSupplier);
    }

    void clear(ImageView imageView);

    SingleSource fetchUrl(String str, String str2);

    /**
     * The callback is given to the implementation together with the request.
     */
    void load2(ImageView imageView, DrawableEntity drawableEntity, ImageRequestOptions imageRequestOptions, a_2 callback);
}
