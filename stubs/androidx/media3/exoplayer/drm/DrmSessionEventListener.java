// Stand-in for androidx.media3.exoplayer.drm.DrmSessionEventListener (Media3, served only from
// Google's repository): only its EventDispatcher, where a DRM session reports its events. Nothing
// here reads its members.
package androidx.media3.exoplayer.drm;

public interface DrmSessionEventListener {
    final class EventDispatcher {
    }
}
