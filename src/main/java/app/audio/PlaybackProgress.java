/*
 * Immutable pair of playback position and duration. Equality goes through Duration2.isSame, and
 * toString formats both values with Duration2.
 */
package app.audio;

import util.StringFormatter;
import app.duration.Duration2;

public final class PlaybackProgress {
	public final long duration;
	public final long position;

	/**
	 * Arguments come position first, then duration, the reverse of the field order.
	 */
	public PlaybackProgress(long position, long duration) {
		this.position = position;
		this.duration = duration;
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof PlaybackProgress)) {
			return false;
		}
		var otherObj = (PlaybackProgress) other;
		if (!Duration2.isSame(this.position, otherObj.position)) {
			return false;
		}
		if (!Duration2.isSame(this.duration, otherObj.duration)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		// For example, position 2 and duration 5 give 2*31 + 5 = 67.
		var hash = Long.hashCode(this.position) * 31;
		return Long.hashCode(this.duration) + hash;
	}

	@Override
	public final String toString() {
		return StringFormatter.concatAll("PlaybackProgress(position=", Duration2.format(this.position),
			", duration=", Duration2.format(this.duration), ")");
	}
}
