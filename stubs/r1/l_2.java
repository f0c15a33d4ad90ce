// Stand-in for androidx.media3.exoplayer.ExoPlayer.Builder (Media3, served only from Google's
// repository) under the short name the code gives it, with its fields open as the code uses them:
// d supplies the media source factory, u is set once the player is built.
package r1;

import android.content.Context;

import java.util.function.Supplier;

public final class l_2 {
    public final Context context;
    public Supplier<Object> d;
    public boolean u;

    public l_2(Context context) {
        this.context = context;
    }
}
