// Stand-in for androidx.media3.common.TrackSelectionParameters (AndroidX media3, served only from
// Google's repository): track overrides and disabled track types a player applies.
package androidx.media3.common;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Only overrides and disabled track types are kept here; media3's parameters also carry
 * preferences such as languages and size limits, which this stub lacks.
 */
public class TrackSelectionParameters {
    public static final TrackSelectionParameters DEFAULT = new Builder().build();

    public final Map<TrackGroup, TrackSelectionOverride> overrides;
    public final Set<Integer> disabledTrackTypes;

    TrackSelectionParameters(Builder b) {
        this.overrides = Collections.unmodifiableMap(new LinkedHashMap<>(b.overrides));
        this.disabledTrackTypes = Collections.unmodifiableSet(new HashSet<>(b.disabledTrackTypes));
    }

    public Builder buildUpon() {
        Builder b = new Builder();
        b.overrides.putAll(overrides);
        b.disabledTrackTypes.addAll(disabledTrackTypes);
        return b;
    }

    public static class Builder {
        final Map<TrackGroup, TrackSelectionOverride> overrides = new LinkedHashMap<>();
        final Set<Integer> disabledTrackTypes = new HashSet<>();

        public Builder() {
        }

        public Builder addOverride(TrackSelectionOverride override) {
            overrides.put(override.mediaTrackGroup, override);
            return this;
        }

        /** Replaces every override of the same track type. */
        public Builder setOverrideForType(TrackSelectionOverride override) {
            overrides.values().removeIf(o -> o.getType() == override.getType());
            overrides.put(override.mediaTrackGroup, override);
            return this;
        }

        public Builder clearOverridesOfType(int trackType) {
            overrides.values().removeIf(o -> o.getType() == trackType);
            return this;
        }

        public Builder setTrackTypeDisabled(int trackType, boolean disabled) {
            if (disabled) disabledTrackTypes.add(trackType);
            else disabledTrackTypes.remove(trackType);
            return this;
        }

        public TrackSelectionParameters build() {
            return new TrackSelectionParameters(this);
        }
    }
}
