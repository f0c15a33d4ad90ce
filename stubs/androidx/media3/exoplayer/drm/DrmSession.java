// Stand-in for androidx.media3.exoplayer.drm.DrmSession (Media3, served only from Google's
// repository): only the session error type the code names.
package androidx.media3.exoplayer.drm;

import java.io.IOException;

public interface DrmSession {
    /** Why a DRM session failed, with the player's error code. */
    class DrmSessionException extends IOException {
        public final int errorCode;

        public DrmSessionException(Throwable cause, int errorCode) {
            super(cause);
            this.errorCode = errorCode;
        }
    }
}
