package app.call2;

import app.callflow.FragmentHelpers;
import app.dispatch.MiscUtilsKt;
import app.format.Formatter;
import app.ringtone.RingerMode;
import util.StringFormatter;

/**
 * Mutable snapshot of call counts and ringing permissions; equals and hashCode read every field.
 */
public final class CallsStat {
  public int ringing;
  public int dialing;
  public int incall;
  public int onhold;
  public int gsmRinging;
  public int gsmIncall;
  public boolean isProximityAllowed;
  public boolean isTcomUsed;
  public boolean vibrationAllowed;
  public boolean ringingAllowed;
  public RingerMode ringerMode;
  public MaxRingingBehavior maxRingingBehavior;
  /**
   * Every field takes part in equality, so a new field must also be added to equals, hashCode and
   * toString.
   */
  public boolean audioFocusAllowed;

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof CallsStat)) {
      return false;
    }
    CallsStat other = (CallsStat)o;
    if (ringing != other.ringing) {
      return false;
    }
    if (dialing != other.dialing) {
      return false;
    }
    if (incall != other.incall) {
      return false;
    }
    if (onhold != other.onhold) {
      return false;
    }
    if (gsmRinging != other.gsmRinging) {
      return false;
    }
    if (gsmIncall != other.gsmIncall) {
      return false;
    }
    if (isProximityAllowed != other.isProximityAllowed) {
      return false;
    }
    if (isTcomUsed != other.isTcomUsed) {
      return false;
    }
    if (vibrationAllowed != other.vibrationAllowed) {
      return false;
    }
    if (ringingAllowed != other.ringingAllowed) {
      return false;
    }
    if (ringerMode != other.ringerMode) {
      return false;
    }
    if (maxRingingBehavior != other.maxRingingBehavior) {
      return false;
    }
    return audioFocusAllowed == other.audioFocusAllowed;
  }

  @Override
  public final int hashCode() {
    // Each field is folded in as hash * 31 + value, in the same order as equals checks them.
    int hash = Integer.hashCode(ringing) * 31;
    int hash1 = MiscUtilsKt.combineIntHash(dialing, hash, 31);
    int hash2 = MiscUtilsKt.combineIntHash(incall, hash1, 31);
    int hash3 = MiscUtilsKt.combineIntHash(onhold, hash2, 31);
    int hash4 = MiscUtilsKt.combineIntHash(gsmRinging, hash3, 31);
    int hash5 = MiscUtilsKt.combineBooleanHash(
        MiscUtilsKt.combineBooleanHash(
            MiscUtilsKt.combineBooleanHash(
                MiscUtilsKt.combineBooleanHash(
                    MiscUtilsKt.combineIntHash(gsmIncall, hash4, 31),
                    isProximityAllowed, 31),
                isTcomUsed, 31),
            vibrationAllowed, 31),
        ringingAllowed, 31);
    // Throws if ringerMode or maxRingingBehavior is null, unlike equals, which tolerates nulls.
    int hash6 = (ringerMode.hashCode() + hash5) * 31;
    int hash7 = (maxRingingBehavior.hashCode() + hash6) * 31;
    return Boolean.hashCode(audioFocusAllowed) + hash7;
  }

  @Override
  public final String toString() {
    // Fields are copied into locals first so the string is built from one consistent read.
    int ringing = this.ringing;
    int dialing = this.dialing;
    int incall = this.incall;
    int onhold = this.onhold;
    int gsmRinging = this.gsmRinging;
    int gsmIncall = this.gsmIncall;
    boolean isProximityAllowed = this.isProximityAllowed;
    boolean isTcomUsed = this.isTcomUsed;
    boolean vibrationAllowed = this.vibrationAllowed;
    boolean ringingAllowed = this.ringingAllowed;
    RingerMode ringerMode = this.ringerMode;
    MaxRingingBehavior maxRingingBehavior = this.maxRingingBehavior;
    boolean audioFocusAllowed = this.audioFocusAllowed;
    StringBuilder sb = StringFormatter.startBuilder(ringing, dialing, "CallsStat(ringing=", ", dialing=", ", incall=");
    Formatter.appendPair(sb, incall, ", onhold=", onhold, ", gsmRinging=");
    Formatter.appendPair(sb, gsmRinging, ", gsmIncall=", gsmIncall, ", isProximityAllowed=");
    return FragmentHelpers.appendFlagged(")",
        sb.append(isProximityAllowed)
            .append(", isTcomUsed=").append(isTcomUsed)
            .append(", vibrationAllowed=").append(vibrationAllowed)
            .append(", ringingAllowed=").append(ringingAllowed)
            .append(", ringerMode=").append(ringerMode)
            .append(", maxRingingBehavior=").append(maxRingingBehavior)
            .append(", audioFocusAllowed="),
        audioFocusAllowed);
  }

  // The names the Kotlin callers (CallStateBuilder) read and set these fields by.
  public int getInCall() { return incall; }
  public void setInCall(int value) { incall = value; }
  public int getOnHold() { return onhold; }
  public void setOnHold(int value) { onhold = value; }
  public boolean getProximityAllowed() { return isProximityAllowed; }
  public void setProximityAllowed(boolean value) { isProximityAllowed = value; }
  public boolean getTcomUsed() { return isTcomUsed; }
  public void setTcomUsed(boolean value) { isTcomUsed = value; }

  /**
   * The overall call picture that analyzeStat switches on: Idle with no call at all, Mixed for any
   * mix it sorts out by the counts, Waiting when a call rings beside one in progress, Ringing when
   * only calls ring.
   */
  public enum State { Idle, Mixed, Waiting, Ringing }

  public State getState() {
    int inProgress = incall + dialing + onhold + gsmIncall;
    int alerting = ringing + gsmRinging;
    if (alerting == 0 && inProgress == 0) {
      return State.Idle;
    }
    if (ringing > 0 && inProgress > 0) {
      return State.Waiting;
    }
    if (ringing > 0 && inProgress == 0 && gsmRinging == 0) {
      return State.Ringing;
    }
    return State.Mixed;
  }

  // The counts and flags under the names analyzeStat reads: GSM calls in progress count as
  // connecting and GSM calls ringing as waiting, since both keep the app from ringing itself.
  public int getRingingCalls() { return ringing; }
  public int getActiveCalls() { return incall; }
  public int getDialingCalls() { return dialing; }
  public int getHeldCalls() { return onhold; }
  public int getConnectingCalls() { return gsmIncall; }
  public int getWaitingCalls() { return gsmRinging; }
  public boolean getProximityEnabled() { return isProximityAllowed; }
  /** Ringing is allowed and the strongest ringing call wants to ring. */
  public boolean getRing() { return ringingAllowed && maxRingingBehavior == MaxRingingBehavior.Ring; }
  /** Vibration is allowed and the strongest ringing call wants at least to vibrate. */
  public boolean getVibrate() {
    return vibrationAllowed && maxRingingBehavior != null && maxRingingBehavior != MaxRingingBehavior.None;
  }
  /** Under the telecom framework the system holds audio focus for the call, so the app asks for none. */
  public boolean getAudioFocusSuppressed() { return isTcomUsed; }
}
