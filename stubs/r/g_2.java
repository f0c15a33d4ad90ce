// Stand-in for CameraX's capture request future holder (CameraX, served only from Google's
// repository) under the short name the code fills: c is the completer of the request's future.
package r;

public class g_2 {
    public androidx.concurrent.futures.CallbackToFutureAdapter.Completer c;
}
