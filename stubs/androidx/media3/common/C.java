// Stand-in for the UUID constants of androidx.media3.common.C (Media3, served only from Google's
// repository).
package androidx.media3.common;

import java.util.UUID;

public final class C {
    /** The all-zero UUID, which names no DRM scheme. */
    public static final UUID UUID_NIL = new UUID(0L, 0L);

    private C() {
    }
}
