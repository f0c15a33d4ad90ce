// Stand-in for CameraX's dynamic range (androidx.camera.core.DynamicRange, AndroidX camera, not
// served here), under the short name the code uses: an encoding ([a]) and a bit depth ([b]).
package y;

public final class t_2 {
    public final int a;
    public final int b;

    public t_2(int a, int b) {
        this.a = a;
        this.b = b;
    }
}
