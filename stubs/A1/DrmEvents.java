// Stand-in for androidx.media3.exoplayer.drm.DrmSessionEventListener.EventDispatcher (Media3, served
// only from Google's repository) under the name the code gives it: where a DRM session reports its
// events. Nothing here reads its members.
package A1;

public class DrmEvents {
}
