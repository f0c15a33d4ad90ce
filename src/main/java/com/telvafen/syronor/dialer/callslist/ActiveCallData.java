/*
 * Describes one active call for a calls list, with equality, hashing and a readable string
 * covering all eight fields. Name, number, user image, call id and state are null-checked at
 * construction. Established time and quality are not checked, and hashCode gives either of them 0
 * when it is null.
 */
package com.telvafen.syronor.dialer.callslist;

import com.telvafen.widget.UserImageData;

import java.util.Date;

import app.shared.Checks;

import com.telvafen.syronor.dialer.CallQuality;

import app.call2.CallState2;

public final class ActiveCallData {

    public final String name;
    public final String number;
    public final UserImageData userImageData;
    public final String callId;
    public final CallState2 callState;
    public final Date callEstablishedTime;
    public final CallQuality callQuality;
    public final boolean isRecovering;

    public ActiveCallData(
            String name,
            String number,
            UserImageData userImageData,
            String callId,
            CallState2 callState,
            Date callEstablishedTime,
            CallQuality callQuality,
            boolean isRecovering) {

        // Check parameters
        Checks.checkNotNull(name, "name");
        Checks.checkNotNull(number, "number");
        Checks.checkNotNull(userImageData, "userImageData");
        Checks.checkNotNull(callId, "callId");
        Checks.checkNotNull(callState, "callState");

        // Set the properties
        this.name = name;
        this.number = number;
        this.userImageData = userImageData;
        this.callId = callId;
        this.callState = callState;
        this.callEstablishedTime = callEstablishedTime;
        this.callQuality = callQuality;
        this.isRecovering = isRecovering;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ActiveCallData)) return false;

        ActiveCallData thatCallData = (ActiveCallData) other;

        if (!Checks.areEqual(name, thatCallData.name)) return false;
        if (!Checks.areEqual(number, thatCallData.number)) return false;
        if (!Checks.areEqual(userImageData, thatCallData.userImageData)) return false;
        if (!Checks.areEqual(callId, thatCallData.callId)) return false;
        // callState and callQuality are compared by reference, so equal values must be the same
        // instance, as enum constants are.
        if (callState != thatCallData.callState) return false;
        if (!Checks.areEqual(callEstablishedTime, thatCallData.callEstablishedTime)) return false;
        if (callQuality != thatCallData.callQuality) return false;

        return isRecovering == thatCallData.isRecovering;
    }

    @Override
    public int hashCode() {
        // The constructor-checked fields are hashed directly, and int arithmetic wraps silently on
        // overflow.
        int result = name.hashCode();
        result = 31 * result + number.hashCode();
        result = 31 * result + userImageData.hashCode();
        result = 31 * result + callId.hashCode();
        result = 31 * result + callState.hashCode();
        // The two unchecked fields contribute 0 when null instead of calling hashCode on them.
        result = 31 * result + (callEstablishedTime != null ? callEstablishedTime.hashCode() : 0);
        result = 31 * result + (callQuality != null ? callQuality.hashCode() : 0);
        // isRecovering is added last as 1 or 0. Two records that differ only in this flag
        // therefore have hashes exactly 1 apart: 31*h+1 against 31*h.
        result = 31 * result + (isRecovering ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order, including name and number.
        return "ActiveCallData(" +
                "name=" + name + ", " +
                "number=" + number + ", " +
                "userImageData=" + userImageData + ", " +
                "callId=" + callId + ", " +
                "callState=" + callState + ", " +
                "callEstablishedTime=" + callEstablishedTime + ", " +
                "callQuality=" + callQuality + ", " +
                "isRecovering=" + isRecovering +
                ")";
    }
}
