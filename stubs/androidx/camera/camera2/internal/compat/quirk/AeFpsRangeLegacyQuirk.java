// Stand-in for androidx.camera.camera2.internal.compat.quirk.AeFpsRangeLegacyQuirk (CameraX, served
// only from Google's repository): the quirk of legacy cameras whose auto-exposure frame-rate range
// must be set by hand; getRange() gives that range (read by app.syronor.misc.MultiHandler).
package androidx.camera.camera2.internal.compat.quirk;

import android.util.Range;

public class AeFpsRangeLegacyQuirk {
    private final Range<Integer> aeFpsRange;

    public AeFpsRangeLegacyQuirk(Range<Integer> range) {
        this.aeFpsRange = range;
    }

    public Range<Integer> getRange() {
        return aeFpsRange;
    }
}
