/*
 * Immutable pair of mute flags, whether muting is possible and whether the call is muted, with
 * equality over both.
 */
package com.telvafen.syronor.dialer;

public final class MuteData {
    public final boolean canMute;
    public final boolean isMuted;

    public MuteData(boolean canMute, boolean isMuted) {
        this.canMute = canMute;
        this.isMuted = isMuted;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MuteData)) return false;
        if (this.canMute != ((MuteData) o).canMute) return false;
        return this.isMuted == ((MuteData) o).isMuted;
    }

    @Override
    public int hashCode() {
        // Example: canMute true and isMuted false give 1231 * 31 + 1237 = 39398.
        int result = Boolean.hashCode(this.canMute);
        result = 31 * result + Boolean.hashCode(this.isMuted);
        return result;
    }

    @Override
    public String toString() {
        return "MuteData(canMute=" + this.canMute + ", isMuted=" + this.isMuted + ")";
    }
}
