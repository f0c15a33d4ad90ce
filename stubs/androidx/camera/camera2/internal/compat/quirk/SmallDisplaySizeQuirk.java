// Stand-in for androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk (CameraX, served only from
// Google's repository): a device quirk that the quirk lists may hold. This machine's lists hold none.
package androidx.camera.camera2.internal.compat.quirk;

public class SmallDisplaySizeQuirk {
}
