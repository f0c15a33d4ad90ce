// Stand-in for kotlinx.coroutines' failed channel result (ChannelResult.Failed / Closed, internal
// to the library) under the short name the code uses: what a channel gives when nothing could be
// taken, with the close cause if it was closed.
package D8;

public class j_2 {
    public final Throwable cause;

    public j_2(Throwable cause) {
        this.cause = cause;
    }
}
