// Stand-in for a small supplier lambda of the player builder (Media3, served only from Google's
// repository) under the short name the code gives it: kind 1 supplies the media source factory it
// was given (ExoPlayer.Builder.setMediaSourceFactory).
package A1;

import java.util.function.Supplier;

public final class o_2 implements Supplier<Object> {
    private final int kind;
    private final Object value;

    public o_2(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 1:
            default:
                return value;
        }
    }
}
