// Stand-in for a Media3 playback metrics listener (Media3, served only from Google's repository)
// under the short name the code updates: o is the pending playback error, y and z the dropped and
// played frame counts.
package s1;

import androidx.media3.common.PlaybackException;

public class i {
    public PlaybackException o;
    public int y;
    public int z;
}
