package com.telvafen.syronor.util.images;

import io.reactivex.rxjava3.core.Single;

import app.bitmap.CacheFactories;
import app.bitmap.ImageRequestOptions;

import android.widget.ImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface IPictureService {
    /**
     * Loads through load with CacheFactories.unitSupplier as the callback, for callers that do
     * not need completion handling.
     */
    @SuppressWarnings("unchecked")
    default void loadDefault(ImageView imageView, DrawableEntity drawableEntity, ImageRequestOptions imageRequestOptions) {
        load(imageView, drawableEntity, imageRequestOptions, (Function0<Unit>) (Function0<?>) CacheFactories.unitSupplier);
    }

    void clear(ImageView imageView);

    /** The keypad's name for clear: the view stops showing the picture it had. */
    default void clearImage(ImageView imageView) {
        clear(imageView);
    }

    /**
     * The keypad's form of loadDefault, for a picture it holds as a DrawableEntityLite (every one
     * is a DrawableEntity).
     */
    default void loadImage(ImageView imageView, DrawableEntityLite drawableEntity, ImageRequestOptions imageRequestOptions) {
        loadDefault(imageView, (DrawableEntity) drawableEntity, imageRequestOptions);
    }

    Single<Object> fetchUrl(String str, String str2);

    /**
     * The callback is given to the implementation together with the request.
     */
    void load(ImageView imageView, DrawableEntity drawableEntity, ImageRequestOptions imageRequestOptions, Function0<Unit> callback);
}
