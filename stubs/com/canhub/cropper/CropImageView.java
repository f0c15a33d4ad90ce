// Stand-in for com.canhub.cropper.CropImageView (Android Image Cropper, an AAR not served here):
// the crop view and the option values the crop screen is set up with.
package com.canhub.cropper;

import android.content.Context;
import android.widget.FrameLayout;

public class CropImageView extends FrameLayout {

    public CropImageView(Context context) {
        super(context);
    }

    /** When the crop guidelines show. */
    public enum Guidelines { OFF, ON_TOUCH, ON }

    /** The shape of the crop window. */
    public enum CropShape { RECTANGLE, OVAL, RECTANGLE_VERTICAL_ONLY, RECTANGLE_HORIZONTAL_ONLY }

    /** How the cropped picture is brought to the requested output size. */
    public enum RequestSizeOptions { NONE, SAMPLING, RESIZE_INSIDE, RESIZE_FIT, RESIZE_EXACT }
}
