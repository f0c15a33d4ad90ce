/*
 * Holds ten capability flags for a call as an immutable value. Equality and hashing run over every
 * flag, so two instances with the same flags compare equal and hash alike. Three getters expose
 * three of the flags under other names, and toString lists every flag in declaration order.
 */
package app.call2;

import app.callflow.FragmentHelpers;
import app.dispatch.MiscUtilsKt;

public final class CallAttributes {
  public final boolean canManageRecord;
  public final boolean canTransfer;
  public final boolean canMute;
  public final boolean canSetOnHold;
  public final boolean canRetrieve;
  public final boolean canDivert;
  public final boolean canAttTransfer;
  public final boolean canAttConference;
  public final boolean canVideo;
  public final boolean canDTMF;

  public CallAttributes(
      boolean canManageRecord,
      boolean canTransfer,
      boolean canMute,
      boolean canSetOnHold,
      boolean canRetrieve,
      boolean canDivert,
      boolean canAttTransfer,
      boolean canAttConference,
      boolean canVideo,
      boolean canDTMF) {
    this.canManageRecord = canManageRecord;
    this.canTransfer = canTransfer;
    this.canMute = canMute;
    this.canSetOnHold = canSetOnHold;
    this.canRetrieve = canRetrieve;
    this.canDivert = canDivert;
    this.canAttTransfer = canAttTransfer;
    this.canAttConference = canAttConference;
    this.canVideo = canVideo;
    this.canDTMF = canDTMF;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof CallAttributes)) {
      return false;
    }
    CallAttributes attrs = (CallAttributes)o;
    boolean other = attrs.canManageRecord;
    if (canManageRecord != other) {
      return false;
    }
    if (canTransfer != attrs.canTransfer) {
      return false;
    }
    if (canMute != attrs.canMute) {
      return false;
    }
    if (canSetOnHold != attrs.canSetOnHold) {
      return false;
    }
    if (canRetrieve != attrs.canRetrieve) {
      return false;
    }
    if (canDivert != attrs.canDivert) {
      return false;
    }
    if (canAttTransfer != attrs.canAttTransfer) {
      return false;
    }
    if (canAttConference != attrs.canAttConference) {
      return false;
    }
    if (canVideo != attrs.canVideo) {
      return false;
    }
    return canDTMF == attrs.canDTMF;
  }

  @Override
  public final int hashCode() {
    // Folds the flags in the same order as equals. The seed is canManageRecord's hash times 31,
    // and each combineBooleanHash call is passed the running hash, the next flag and 31. The
    // canDTMF hash is added last with no multiply. Adding a flag to equals without adding it here,
    // or the reverse, breaks the rule that equal objects have equal hashes.
    int hash = Boolean.hashCode(canManageRecord) * 31;
    int hash2 = MiscUtilsKt.combineBooleanHash(hash, canTransfer, 31);
    int hash3 = MiscUtilsKt.combineBooleanHash(hash2, canMute, 31);
    int hash4 = MiscUtilsKt.combineBooleanHash(hash3, canSetOnHold, 31);
    int hash5 = MiscUtilsKt.combineBooleanHash(hash4, canRetrieve, 31);
    int hash6 = MiscUtilsKt.combineBooleanHash(hash5, canDivert, 31);
    int hash7 = MiscUtilsKt.combineBooleanHash(hash6, canAttTransfer, 31);
    int hash8 = MiscUtilsKt.combineBooleanHash(hash7, canAttConference, 31);
    int hash9 = MiscUtilsKt.combineBooleanHash(hash8, canVideo, 31);
    return Boolean.hashCode(canDTMF) + hash9;
  }

  /** The dialer's names for the hold, retrieve and recording flags. */
  public final boolean getCanHold() {
    return canSetOnHold;
  }

  public final boolean getCanResume() {
    return canRetrieve;
  }

  public final boolean getCanRecord() {
    return canManageRecord;
  }

  @Override
  public final String toString() {
    // Copies each flag to a local, so the builder chain below reads only locals.
    boolean canManageRecords = canManageRecord;
    boolean canTransfer = this.canTransfer;
    boolean canMute = this.canMute;
    boolean canSetOnHold = this.canSetOnHold;
    boolean canRetrieve = this.canRetrieve;
    boolean canDivert = this.canDivert;
    boolean canAttTransfer = this.canAttTransfer;
    boolean canAttConference = this.canAttConference;
    boolean canVideo = this.canVideo;
    boolean canDTMF = this.canDTMF;
    StringBuilder sb = new StringBuilder("CallAttributes(canManageRecord=")
        .append(canManageRecords).append(", canTransfer=").append(canTransfer)
        .append(", canMute=").append(canMute).append(", canSetOnHold=").append(canSetOnHold)
        .append(", canRetrieve=").append(canRetrieve).append(", canDivert=").append(canDivert)
        .append(", canAttTransfer=").append(canAttTransfer).append(", canAttConference=")
        .append(canAttConference).append(", canVideo=").append(canVideo)
        .append(", canDTMF=");
    // The canDTMF value and the closing ")" are left to FragmentHelpers.appendFlagged, which
    // receives the builder already ending in ", canDTMF=".
    return FragmentHelpers.appendFlagged(")", sb, canDTMF);
  }
}
