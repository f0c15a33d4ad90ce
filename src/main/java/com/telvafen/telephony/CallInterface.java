/*
 * Defines the contract for a single call: its state, timing, identity and remote number, reactive
 * streams for state, events, alerts and media statistics, and commands for mute, hold, transfer,
 * divert, DTMF, video and hang-up. Commands that can finish later return Completables, so callers
 * learn when they complete or fail, while the other commands are plain void or boolean calls.
 * CallAttributes bundles nine boolean capability flags into a value with field-based equality and
 * hashing, so two snapshots can be compared.
 */
package com.telvafen.telephony;

import android.view.Surface;

import core.phone.call.CallAlert;
import core.phone.call.CallEvent;
import core.phone.call.CallStats;

import com.telvafen.vce.Orientation;

import io.reactivex.Observable;

import java.util.Date;

public interface CallInterface
{

    /**
     * These are the values returned by getState and emitted by observeState.
     */
    enum CallState
    {
        RINGING,
        DIALING,
        ACTIVATION,
        ACTIVE,
        HOLDING,
        HELD,
        RECOVERING,
        DISCONNECTED
    }

    /**
     * Argument passed to hangUp.
     */
    enum CallEndReason
    {
        REJECTED,
        DROPPED,
        INTERNAL
    }

    /**
     * Gives a stream of CallState values, while getState gives a single synchronous read.
     */
    Observable<CallState> observeState();

    Date getStartTime();

    Date getEndTime();

    double getDuration();

    String getId();

    String getRemoteNumber();

    CallState getState();

    CallAttributes getAttributes();

    Observable<CallEvent> observeEvents();

    Observable<CallAlert> observeAlerts();

    Observable<CallStats> observeStats();

    /**
     * Synchronous read of statistics, paired with the observeStats stream.
     */
    CallStats getMediaStats();

    boolean isSecure();

    boolean isIncoming();

    boolean isRecording();

    boolean isOnHold();

    io.reactivex.Completable retrieve();

    boolean isMuted();

    void setMuted(boolean mode);

    /**
     * Like retrieve, setHold, transfer and sendDtmf, this returns a Completable, so its success or
     * failure is reported asynchronously rather than by a return value.
     */
    io.reactivex.Completable setVideoSize(int width, int height);

    void startVideoTransmission();

    void setOrientation(Orientation newOrientation);

    boolean setNativeWindowHandles(Surface previewSurface, Surface renderSurface);

    void selectCaptureDevice(String uniqueName);

    void hangUp(CallEndReason reason);

    io.reactivex.Completable sendDtmf(String tone);

    io.reactivex.Completable transfer(CallInterface transferTarget);

    io.reactivex.Completable setHold(boolean active);

    void transferAttended(CallInterface addCall);

    void divert(String destination);

    void setRemoteName(String remoteName);

    void setActive();

    void setOnHold();

    /**
     * The fields are public and non-final. equals and hashCode read their current values, so
     * changing a field changes both results.
     */
    final class CallAttributes
    {
        public boolean canManageRecord;
        public boolean canTransfer;
        public boolean canMute;
        public boolean canSetOnHold;
        public boolean canRetrieve;
        public boolean canDivert;
        public boolean canAttTransfer;
        public boolean canVideo;
        public boolean canDTMF;

        // Each set bit in defaultsMask replaces the matching argument with false
        public CallAttributes(boolean canManageRecord,
                boolean canTransfer, boolean canMute,
                boolean canSetOnHold, boolean canRetrieve,
                boolean canDivert, boolean canAttTransfer,
                boolean canVideo, boolean canDTMF, int defaultsMask) {

            // Example: a defaultsMask of 0x5 has bits 1 and 4 set, so canManageRecord and canMute
            // become false whatever was passed, while the other seven flags keep their arguments.
            // A mask of 0 keeps all nine arguments.
            this.canManageRecord = (defaultsMask & 1) != 0 ? false : canManageRecord;
            this.canTransfer = (defaultsMask & 2) != 0 ? false : canTransfer;
            this.canMute = (defaultsMask & 4) != 0 ? false : canMute;
            this.canSetOnHold = (defaultsMask & 8) != 0 ? false : canSetOnHold;
            this.canRetrieve = (defaultsMask & 0x10) != 0 ? false : canRetrieve;
            this.canDivert = (defaultsMask & 0x20) != 0 ? false : canDivert;
            this.canAttTransfer = (defaultsMask & 0x40) != 0 ? false : canAttTransfer;
            this.canVideo = (defaultsMask & 0x80) != 0 ? false : canVideo;
            // Only the nine bits from 0x1 to 0x100 are tested, so any higher bits in the mask have
            // no effect.
            this.canDTMF = (defaultsMask & 0x100) != 0 ? false : canDTMF;
        }

        public CallAttributes() {
            // 511 is 0x1FF, which sets all nine mask bits, so every flag ends up false regardless
            // of the arguments.
            this(false, false, false, false, false, false, false, false, false, 511);
        }

        @Override
        public boolean equals(Object o)
        {
            if (this == o) return true;
            // The instanceof check also rejects null. Because the class is final, no subclass can
            // break the symmetry of equals.
            if (!(o instanceof CallAttributes)) return false;
            CallAttributes that = (CallAttributes) o;
            // Compares all nine flags and nothing else, matching the fields that hashCode uses.
            return canManageRecord == that.canManageRecord &&
                    canTransfer == that.canTransfer &&
                    canMute == that.canMute &&
                    canSetOnHold == that.canSetOnHold &&
                    canRetrieve == that.canRetrieve &&
                    canDivert == that.canDivert &&
                    canAttTransfer == that.canAttTransfer &&
                    canVideo == that.canVideo &&
                    canDTMF == that.canDTMF;
        }

        @Override
        public int hashCode()
        {
            // Folds the flags in the same order as equals, multiplying by 31 at each step.
            // Example: only canDTMF true gives 1, and only canVideo true gives 31.
            int result = (canManageRecord) ? 1 : 0;
            result = 31 * result + (canTransfer ? 1 : 0);
            result = 31 * result + (canMute ? 1 : 0);
            result = 31 * result + (canSetOnHold ? 1 : 0);
            result = 31 * result + (canRetrieve ? 1 : 0);
            result = 31 * result + (canDivert ? 1 : 0);
            result = 31 * result + (canAttTransfer ? 1 : 0);
            result = 31 * result + (canVideo ? 1 : 0);
            result = 31 * result + (canDTMF ? 1 : 0);
            return result;
        }

        @Override
        public String toString()
        {
            // Prints each flag as name=value inside CallAttributes(...).
            return "CallAttributes(" +
                    "canManageRecord=" + canManageRecord +
                    ", canTransfer=" + canTransfer +
                    ", canMute=" + canMute +
                    ", canSetOnHold=" + canSetOnHold +
                    ", canRetrieve=" + canRetrieve +
                    ", canDivert=" + canDivert +
                    ", canAttTransfer=" + canAttTransfer +
                    ", canVideo=" + canVideo +
                    ", canDTMF=" + canDTMF + ')';
        }

    }

}
