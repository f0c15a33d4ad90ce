/*
 * A Parcelable that is also EmptyCheckable, redeclaring that interface's isEmpty.
 */
package com.telvafen.syronor.util.images;

import android.os.Parcelable;

import app.bitmap.EmptyCheckable;

public interface DrawableEntityLite extends EmptyCheckable, Parcelable {
    @Override
    boolean isEmpty();
}
