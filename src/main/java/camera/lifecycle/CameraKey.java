/*
 * Pairs a lifecycle owner with a camera id as an immutable value key, so equal pairs find the same
 * map entry. Nulls are rejected at construction, which lets equals and hashCode dereference both
 * fields without checks.
 */
package camera.lifecycle;

import androidx.lifecycle.LifecycleOwner;

import camera.core.CameraId;

public final class CameraKey {
    public final LifecycleOwner lifecycleOwner;
    public final CameraId cameraId;

    public CameraKey(LifecycleOwner owner, CameraId cameraId) {

        // The owner is checked before the camera id, so when both are null the owner is the one
        // reported.
        if (owner == null)
            throw new NullPointerException("Null lifecycleOwner");
        this.lifecycleOwner = owner;

        if (cameraId == null)
            throw new NullPointerException("Null cameraId");
        this.cameraId = cameraId;
    }

    @Override
    public final boolean equals(Object that) {
        if (that == this) {
            return true;
        }
        // Any object that is not a CameraKey, null included, is unequal.
        if (that instanceof CameraKey) {
            CameraKey thatCameraKey = (CameraKey) that;
            return ((this.lifecycleOwner)
                    .equals(thatCameraKey.lifecycleOwner)) && ((this.cameraId)
                    .equals(thatCameraKey.cameraId));
        }
        return false;
    }

    @Override
    public final int hashCode() {

        // XORs the owner's hash with a fixed constant, multiplies by 1000003 and XORs in the
        // camera id's hash, so equal keys always hash alike.
        return (this.lifecycleOwner.hashCode()
                ^ 0xF4243) * 1000003
                ^ this.cameraId.hashCode();
    }

    @Override
    public final String toString() {
        return "Key{lifecycleOwner=" + this.lifecycleOwner + ", cameraId=" + this.cameraId + "}";
    }
}
