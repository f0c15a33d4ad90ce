// Stand-in for Media3's Player.Listener (Media3, served only from Google's repository) under the
// short name the code calls: one method per player change; each does nothing unless overridden.
package i1;

import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;

public interface F_2 {
    default void F(P_2 value) {
    }

    default void q(d_2 value) {
    }

    default void s(CueGroup cues) {
    }

    default void f(Object value) {
    }

    default void t(A_2 value) {
    }

    default void D(VideoSize videoSize) {
    }
}
