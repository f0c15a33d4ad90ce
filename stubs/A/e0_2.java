// Stand-in for androidx.camera.core.impl.ImageReaderProxy (CameraX, served only from Google's
// repository) under the short name the capture code gives it: l hands out the next image, or null.
package A;

public interface e0_2 {
    AutoCloseable l();
}
