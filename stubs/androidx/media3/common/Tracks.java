// Stand-in for androidx.media3.common.Tracks (AndroidX media3, served only from Google's repository):
// the track groups of the current media and which are selected.
package androidx.media3.common;

import java.util.Collections;
import java.util.List;

public final class Tracks {
    public static final Tracks EMPTY = new Tracks(Collections.<Group>emptyList());

    private final List<Group> groups;

    public Tracks(List<Group> groups) {
        // Media3 copies the list; this stub only wraps it, so later changes to the caller's list
        // show through.
        this.groups = Collections.unmodifiableList(groups);
    }

    public List<Group> getGroups() {
        return groups;
    }

    public boolean isEmpty() {
        return groups.isEmpty();
    }

    public static final class Group {
        private final TrackGroup mediaTrackGroup;
        private final boolean[] selected;

        public Group(TrackGroup mediaTrackGroup, boolean[] selected) {
            this.mediaTrackGroup = mediaTrackGroup;
            this.selected = selected.clone();
        }

        public TrackGroup getMediaTrackGroup() {
            return mediaTrackGroup;
        }

        public int getType() {
            return mediaTrackGroup.type;
        }

        public int length() {
            return mediaTrackGroup.length;
        }

        public boolean isTrackSelected(int trackIndex) {
            return selected[trackIndex];
        }

        public boolean isSelected() {
            for (boolean s : selected) if (s) return true;
            return false;
        }
    }
}
