// Stand-in for the UUID constants of androidx.media3.common.C (Media3, served only from Google's
// repository) under the name the code gives them.
package i1;

import java.util.UUID;

public final class MediaIds {
    /** The all-zero UUID, which names no DRM scheme. */
    public static final UUID DEFAULT_UUID = new UUID(0L, 0L);

    private MediaIds() {
    }
}
