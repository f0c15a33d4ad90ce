// Stand-in for a CameraX closeable resource (CameraX, served only from Google's repository) under
// the short name the code gives it: released by close.
package y;

public interface ReleasableResource {
    void close();
}
