// Stand-in for com.canhub.cropper.CropImageActivity (Android Image Cropper, an AAR not served here):
// the crop screen. This stand-in shows no crop window; it hands the source picture back as the
// result at once (RESULT_OK with CROP_IMAGE_EXTRA_RESULT), or cancels when no source was given.
package com.canhub.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE");
        Uri source = extras != null ? extras.getParcelable("CROP_IMAGE_EXTRA_SOURCE") : null;
        if (source == null) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", new CropImage.ActivityResult(source, null));
            setResult(RESULT_OK, result);
        }
        finish();
    }
}
