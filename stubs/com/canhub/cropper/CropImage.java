// Stand-in for com.canhub.cropper.CropImage (Android Image Cropper, an AAR not served here): the
// crop screen's result, handed back in the result intent as a Parcelable.
package com.canhub.cropper;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class CropImage {

    private CropImage() {
    }

    /** The cropped picture's uri, or the error that stopped the crop. */
    public static class ActivityResult implements Parcelable {
        private final Uri uriContent;
        private final Exception error;

        public ActivityResult(Uri uriContent, Exception error) {
            this.uriContent = uriContent;
            this.error = error;
        }

        protected ActivityResult(Parcel in) {
            uriContent = in.readParcelable(Uri.class.getClassLoader());
            error = (Exception) in.readSerializable();
        }

        public Uri getUriContent() {
            return uriContent;
        }

        public Exception getError() {
            return error;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(uriContent, flags);
            dest.writeSerializable(error);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ActivityResult> CREATOR = new Creator<ActivityResult>() {
            @Override
            public ActivityResult createFromParcel(Parcel in) {
                return new ActivityResult(in);
            }

            @Override
            public ActivityResult[] newArray(int size) {
                return new ActivityResult[size];
            }
        };
    }
}
