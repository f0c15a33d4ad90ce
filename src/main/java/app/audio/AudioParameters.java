/*
 * Immutable sample rate and frames-per-burst pair that compares equal only when both ints match.
 */
package app.audio;

import app.format.Formatter;

public final class AudioParameters {
    public final int sampleRate;
    public final int framesPerBurst;

    public AudioParameters(int sampleRate, int framesPerBurst) {
        this.sampleRate = sampleRate;
        this.framesPerBurst = framesPerBurst;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false.
        if (!(o instanceof AudioParameters)) {
            return false;
        }
        AudioParameters other = (AudioParameters) o;
        int sampleRate = other.sampleRate;
        if (this.sampleRate != sampleRate) {
            return false;
        }
        return framesPerBurst == other.framesPerBurst;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so this is 31 * sampleRate + framesPerBurst;
        // e.g. (48000, 192) gives 1488000 + 192 = 1488192.
        int i = Integer.hashCode(sampleRate) * 31;
        return Integer.hashCode(framesPerBurst) + i;
    }

    @Override
    public final String toString() {
        return Formatter.appendAndBuild(new StringBuilder("AudioParameters(sampleRate=").append(sampleRate).append(", framesPerBurst="), framesPerBurst, ")");
    }
}
