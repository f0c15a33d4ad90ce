// Stand-in for androidx.media3.common.TrackSelectionOverride (AndroidX media3, served only from
// Google's repository): forces the given tracks of a group to be played.
package androidx.media3.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TrackSelectionOverride {
    public final TrackGroup mediaTrackGroup;
    public final List<Integer> trackIndices;

    public TrackSelectionOverride(TrackGroup mediaTrackGroup, int trackIndex) {
        this(mediaTrackGroup, Collections.singletonList(trackIndex));
    }

    public TrackSelectionOverride(TrackGroup mediaTrackGroup, List<Integer> trackIndices) {
        this.mediaTrackGroup = mediaTrackGroup;
        this.trackIndices = Collections.unmodifiableList(new ArrayList<>(trackIndices));
    }

    public int getType() {
        return mediaTrackGroup.type;
    }
}
