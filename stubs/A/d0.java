// Stand-in for ImageReaderProxy.OnImageAvailableListener (CameraX, served only from Google's
// repository) under the short name the capture code implements: g is told the reader that has a
// new image.
package A;

public interface d0 {
    void g(e0_2 reader);
}
