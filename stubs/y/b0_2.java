// Stand-in for CameraX's listener of surface transformation info (AndroidX camera, not served
// here), under the short name the code uses: b hears each new info.
package y;

public interface b0_2 {
    void b(j_2 info);
}
