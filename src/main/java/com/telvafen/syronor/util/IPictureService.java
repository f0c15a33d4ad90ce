/*
 * Declares image-loading and display operations on ImageView targets, from a key, a File, a URL or
 * a photo id, some sized to a given width and height. loadImage and loadImageFile return a za.a_2,
 * loadBitmap returns a v_2 wrapping an Optional bitmap, and clearImage and showPlaceholder reset a
 * view.
 */
package com.telvafen.syronor.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.Optional;

import za.v_2;

public interface IPictureService {
    za.a_2 loadImage(Fragment fragment, ImageView imageView, String key);

    za.a_2 loadImageFile(Fragment fragment, ImageView imageView, File file);

    void loadImageResized(Fragment fragment, ImageView imageView, String photoId, int w, int h);

    void showBitmap(ImageView imageView, Bitmap bitmap, int w, int h);

    void showImage(ImageView imageView, String url);

    void showImageResized(ImageView imageView, String photoId, int w, int h);

    v_2<Optional<Bitmap>> loadBitmap(String url, int size);

    void clearImage(ImageView imageView);

    void showPlaceholder(ImageView imageView, int w, int h);
}
