/*
 * Holds one extension's state as a protobuf-lite message and folds incoming update messages into
 * it. Each field has a presence bit in bitField0_ or bitField1_, and mergeFrom uses the incoming
 * message's action to choose between two paths. One path replaces every field and its presence
 * bit; the other copies only the fields whose bits are set in the incoming message. Getters read
 * the backing fields, and the message-typed ones return the type's default instance in place of
 * null. dynamicMethod gives the protobuf runtime the field layout, new instances, a builder, the
 * shared DEFAULT_INSTANCE and a parser that is created on first use.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

/**
 * Instances are changed in place by mergeFrom, so a caller that keeps one long-lived instance sees
 * each update applied on top of the earlier state.
 */
public final class MyExtensionInfo extends GeneratedMessageLite
    implements MyExtensionInfoOrBuilder {
  /**
   * Presence bits for the first 32 fields in declaration order, from action_ at bit 0 (0x1) to
   * quickMeetingLink_ at bit 31 (0x80000000); mergeFrom reads and writes these bits by mask.
   */
  private int bitField0_;
  /**
   * Presence bits for the fields that follow, from wmFriendlyName_ at bit 0 (0x1) to vmailEnabled_
   * at bit 20 (0x100000); the higher bits are not used by mergeFrom.
   */
  private int bitField1_;
  /**
   * Raw enum number; getAction maps it to ActionType, so a number with no matching constant is
   * still stored here and kept by merges.
   */
  private int action_;
  private int id_;
  private String number_;
  private String mobileNumber_;
  private String email_;
  private boolean queueStatus_;
  private String firstName_;
  private String lastName_;
  private Registrations activeDevices_;
  private int currentProfile_;
  private VoiceMails voiceMailBox_;
  private GroupIds myGroups_;
  private ForwardingProfiles myProfiles_;
  private boolean dND_;
  private Calls myCalls_;
  private int officeHours_;
  /**
   * Raw enum number checked by the ChatStatusType verifier that dynamicMethod lists next to this
   * field.
   */
  private int chatStatus_;
  private LocalConnections connections_;
  private LocalConnections otherConnections_;
  private ConferenceParticipants privateConference_;
  private boolean allowEditFwRules_;
  private String deskphonePassword_;
  private int missedCallsCount_;
  private String webMeetingMD5Password_;
  private WebRtcInboundRules webRtcInboundRules_;
  private boolean hasCurrentProfileOverride_;
  private int currentProfileOverride_;
  private DateTime overrideExpiresAtUTCTime_;
  private String overrideCurrentStatus_;
  private String overrideAttachedData_;
  private String sharedBlfs_;
  private String quickMeetingLink_;
  private String wmFriendlyName_;
  private boolean wmPrivateRooms_;
  private boolean wmModerateParticipants_;
  private String quickMeetingOpenLink_;
  private String contactImage_;
  private boolean canSeeRecordings_;
  private boolean canDeleteRecordings_;
  private String provLink_;
  private boolean allowControlOwnRecordings_;
  private PushSubscriptions subscriptions_;
  private boolean allowWebrtcEndpoint_;
  private UserSettings settings_;
  private DIDRuleInfos activeDids_;
  private String language_;
  private boolean office365Enabled_;
  private boolean hasExchangeLicense_;
  private DateTime monitorExpiration_;
  private String agentSettings_;
  private int totalVmails_;
  private int newVmails_;
  private boolean vmailEnabled_;

  /**
   * One shared instance created in the static initializer; it should not be changed through
   * mergeFrom, because the runtime and newBuilder both use it as the template.
   */
  public static MyExtensionInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * forNumber yields null for a number with no ActionType constant, and that case is reported as
   * NoUpdates. For example, a source whose action_ holds such a number reaches neither branch of
   * mergeFrom, so merging it leaves this message unchanged.
   */
  public final ActionType getAction() {
    ActionType type;
    type = ActionType.forNumber(action_);
    return type == null ? ActionType.NoUpdates : type;
  }

  public final String getNumber() {
    return number_;
  }

  public final String getMobileNumber() {
    return mobileNumber_;
  }

  public final String getEmail() {
    return email_;
  }

  public final boolean getQueueStatus() {
    return queueStatus_;
  }

  public final String getFirstName() {
    return firstName_;
  }

  public final String getLastName() {
    return lastName_;
  }

  public final int getCurrentProfile() {
    return currentProfile_;
  }

  /**
   * A null field means the voicemail box was never set or merged in; callers then get the type's
   * default instance and never null.
   */
  public final VoiceMails getVoiceMailBox() {
    VoiceMails voicemails;

    voicemails = voiceMailBox_;
    if (voicemails == null) {
      voicemails = VoiceMails.getDefaultInstance();
    }
    return voicemails;
  }

  /**
   * Same null-to-default rule as getVoiceMailBox, so callers can read the groups without first
   * checking hasMyGroups-style bits.
   */
  public final GroupIds getMyGroups() {
    GroupIds groupids;

    groupids = myGroups_;
    if (groupids == null) {
      groupids = GroupIds.getDefaultInstance();
    }
    return groupids;
  }

  /**
   * Returns the stored profiles or the default instance; whether the field was actually sent is
   * reported separately by hasMyProfiles through bit 0x1000.
   */
  public final ForwardingProfiles getMyProfiles() {
    ForwardingProfiles fprofiles;

    fprofiles = myProfiles_;
    if (fprofiles == null) {
      fprofiles = ForwardingProfiles.getDefaultInstance();
    }
    return fprofiles;
  }

  /**
   * Null becomes the default instance; presence is tracked separately by bit 0x20000, read by
   * hasConnections.
   */
  public final LocalConnections getConnections() {
    LocalConnections localconnections;

    localconnections = connections_;
    if (localconnections == null) {
      localconnections = LocalConnections.getDefaultInstance();
    }
    return localconnections;
  }

  // The devices registered for the extension (field 9) and the user's settings, as the session reads them.
  public final Registrations getActiveDevices() {
    // A null field yields the type's default instance, so callers never receive null here.
    return activeDevices_ != null ? activeDevices_ : Registrations.getDefaultInstance();
  }

  /**
   * Tests bit 8 (0x100) of bitField0_, which mergeFrom sets when activeDevices_ is taken or merged
   * from a source.
   */
  public final boolean hasActiveDevices() {
    return (bitField0_ & 0x100) != 0;
  }

  /**
   * settings_ is replaced, not merged, by the Updated path of mergeFrom, so this returns whatever
   * object the latest update carried, or the default instance when none has.
   */
  public final UserSettings getSettings() {
    return settings_ != null ? settings_ : UserSettings.getDefaultInstance();
  }

  public final boolean getAllowEditFwRules() {
    return allowEditFwRules_;
  }

  public final int getMissedCallsCount() {
    return missedCallsCount_;
  }

  public final boolean getHasCurrentProfileOverride() {
    return hasCurrentProfileOverride_;
  }

  public final int getCurrentProfileOverride() {
    return currentProfileOverride_;
  }

  public final String getSharedBlfs() {
    return sharedBlfs_;
  }

  public final String getContactImage() {
    return contactImage_;
  }

  public final boolean getCanSeeRecordings() {
    return canSeeRecordings_;
  }

  public final boolean getCanDeleteRecordings() {
    return canDeleteRecordings_;
  }

  public final boolean getAllowControlOwnRecordings() {
    return allowControlOwnRecordings_;
  }

  /**
   * Null becomes the default instance; the stored object comes from a source message and is merged
   * into in place on later updates.
   */
  public final PushSubscriptions getSubscriptions() {
    PushSubscriptions pushsubscriptions;

    pushsubscriptions = subscriptions_;
    if (pushsubscriptions == null) {
      pushsubscriptions = PushSubscriptions.getDefaultInstance();
    }
    return pushsubscriptions;
  }

  /** The push subscriptions (the subscriptions field), under the name the developer screen reads. */
  public final PushSubscriptions getSubscriptionsList() {
    return getSubscriptions();
  }

  /**
   * Same null-to-default rule; on an Updated merge an existing value is merged with the incoming
   * one instead of being replaced.
   */
  public final DIDRuleInfos getActiveDids() {
    DIDRuleInfos didruleinfos;

    didruleinfos = activeDids_;
    if (didruleinfos == null) {
      didruleinfos = DIDRuleInfos.getDefaultInstance();
    }
    return didruleinfos;
  }

  public final boolean getOffice365Enabled() {
    return office365Enabled_;
  }

  public final boolean getHasExchangeLicense() {
    return hasExchangeLicense_;
  }

  /**
   * monitorExpiration_ is overwritten, not merged, on updates, so this reflects only the latest
   * update that carried bit 0x10000 of bitField1_.
   */
  public final DateTime getMonitorExpiration() {
    DateTime datetime;

    datetime = monitorExpiration_;
    if (datetime == null) {
      datetime = DateTime.getDefaultInstance();
    }
    return datetime;
  }

  public final int getNewVmails() {
    return newVmails_;
  }

  public final boolean getVmailEnabled() {
    return vmailEnabled_;
  }

  /**
   * Bit 9 (0x200) of bitField0_. Because currentProfile_ is a plain int, this bit is the only way
   * to tell a profile id of 0 that was sent from one never set.
   */
  public final boolean hasCurrentProfile() {
    return (bitField0_ & 0x200) != 0;
  }

  /**
   * Bit 12 (0x1000) of bitField0_, set by mergeFrom whenever myProfiles_ is taken from a source
   * that has the bit.
   */
  public final boolean hasMyProfiles() {
    return (bitField0_ & 0x1000) != 0;
  }

  /**
   * Bit 17 (0x20000) of bitField0_.
   */
  public final boolean hasConnections() {
    return (bitField0_ & 0x20000) != 0;
  }

  /**
   * Bit 25 (0x2000000) tracks whether the boolean override flag hasCurrentProfileOverride_ was
   * sent. It is kept apart from the override value's bit so that a false flag can be told from an
   * absent one.
   */
  public final boolean hasCurrentProfileOverrideFlag() {
    return (bitField0_ & 0x2000000) != 0;
  }

  /**
   * Bit 26 (0x4000000) tracks whether currentProfileOverride_ was sent; it is independent of the
   * flag bit above, so either one may be present without the other.
   */
  public final boolean hasCurrentProfileOverrideValue() {
    return (bitField0_ & 0x4000000) != 0;
  }

  // The forwarding profile fields under the names that the session code reads them by.
  public final int getCurrentProfileId() {
    return getCurrentProfile();
  }

  public final boolean hasCurrentProfileId() {
    return hasCurrentProfile();
  }

  /**
   * The override profile id; pair it with hasOverrideProfileId, because 0 is also the value of an
   * unset int.
   */
  public final int getOverrideProfileId() {
    return getCurrentProfileOverride();
  }

  /**
   * Reads bit 0x4000000, the same bit that governs currentProfileOverride_ in mergeFrom.
   */
  public final boolean hasOverrideProfileId() {
    return hasCurrentProfileOverrideValue();
  }

  /**
   * Reads the boolean flag hasCurrentProfileOverride_, not the presence bit; use hasOverrideActive
   * to learn whether the flag was sent at all.
   */
  public final boolean getOverrideActive() {
    return getHasCurrentProfileOverride();
  }

  /**
   * Reads bit 0x2000000, so this can be true while getOverrideActive returns false, meaning the
   * flag was sent as false.
   */
  public final boolean hasOverrideActive() {
    return hasCurrentProfileOverrideFlag();
  }

  /**
   * Same object and default-instance fallback as getMyProfiles.
   */
  public final ForwardingProfiles getForwardingProfiles() {
    return getMyProfiles();
  }

  public final boolean hasForwardingProfiles() {
    return hasMyProfiles();
  }

  /**
   * Applies an update message to this one. With FullUpdate, every field and its presence bit are
   * copied, so fields absent from the source also lose their bits here. With Updated, only fields
   * whose source bit is set are copied, and nested messages already held are merged into. For any
   * other action, including NoUpdates, nothing changes. The source must not be null, because
   * getAction is called on it.
   */
  public final void mergeFrom(MyExtensionInfo myextensioninfo) {
    // The branch is chosen from the source's action, not this message's, so a FullUpdate source
    // also overwrites action_ here with its own value.
    if (myextensioninfo.getAction() == ActionType.FullUpdate) {
      action_ = myextensioninfo.action_;
      // Each field is copied first and its bit is then set or cleared to match the source.
      // Clearing uses the inverse mask, for example 0xfffffffe keeps every bit but bit 0, so
      // bitField0_ 0x3 becomes 0x2 when the source lacks bit 0.
      if ((myextensioninfo.bitField0_ & 1) != 0) {
        bitField0_ |= 1;
      } else {
        bitField0_ &= 0xfffffffe;
      }
      id_ = myextensioninfo.id_;
      if ((myextensioninfo.bitField0_ & 2) != 0) {
        bitField0_ |= 2;
      } else {
        bitField0_ &= 0xfffffffd;
      }
      number_ = myextensioninfo.number_;
      if ((myextensioninfo.bitField0_ & 4) != 0) {
        bitField0_ |= 4;
      } else {
        bitField0_ &= 0xfffffffb;
      }
      mobileNumber_ = myextensioninfo.mobileNumber_;
      if ((myextensioninfo.bitField0_ & 8) != 0) {
        bitField0_ |= 8;
      } else {
        bitField0_ &= 0xfffffff7;
      }
      email_ = myextensioninfo.email_;
      if ((myextensioninfo.bitField0_ & 0x10) != 0) {
        bitField0_ |= 0x10;
      } else {
        bitField0_ &= 0xffffffef;
      }
      queueStatus_ = myextensioninfo.queueStatus_;
      if ((myextensioninfo.bitField0_ & 0x20) != 0) {
        bitField0_ |= 0x20;
      } else {
        bitField0_ &= 0xffffffdf;
      }
      firstName_ = myextensioninfo.firstName_;
      if ((myextensioninfo.bitField0_ & 0x40) != 0) {
        bitField0_ |= 0x40;
      } else {
        bitField0_ &= 0xffffffbf;
      }
      lastName_ = myextensioninfo.lastName_;
      if ((myextensioninfo.bitField0_ & 0x80) != 0) {
        bitField0_ |= 0x80;
      } else {
        bitField0_ &= 0xffffff7f;
      }
      // Nested messages are assigned by reference in this branch, so after a FullUpdate this
      // message and the source hold the same nested objects.
      activeDevices_ = myextensioninfo.activeDevices_;
      if ((myextensioninfo.bitField0_ & 0x100) != 0) {
        bitField0_ |= 0x100;
      } else {
        bitField0_ &= 0xfffffeff;
      }
      currentProfile_ = myextensioninfo.currentProfile_;
      // hasCurrentProfile reads the source's bit 0x200, the same test as the masks used for the
      // other fields.
      if ((myextensioninfo.hasCurrentProfile())) {
        bitField0_ |= 0x200;
      } else {
        bitField0_ &= 0xfffffdff;
      }
      voiceMailBox_ = myextensioninfo.voiceMailBox_;
      if ((myextensioninfo.bitField0_ & 0x400) != 0) {
        bitField0_ |= 0x400;
      } else {
        bitField0_ &= 0xfffffbff;
      }
      myGroups_ = myextensioninfo.myGroups_;
      if ((myextensioninfo.bitField0_ & 0x800) != 0) {
        bitField0_ |= 0x800;
      } else {
        bitField0_ &= 0xfffff7ff;
      }
      myProfiles_ = myextensioninfo.myProfiles_;
      if ((myextensioninfo.hasMyProfiles())) {
        bitField0_ |= 0x1000;
      } else {
        bitField0_ &= 0xffffefff;
      }
      dND_ = myextensioninfo.dND_;
      if ((myextensioninfo.bitField0_ & 0x2000) != 0) {
        bitField0_ |= 0x2000;
      } else {
        bitField0_ &= 0xffffdfff;
      }
      myCalls_ = myextensioninfo.myCalls_;
      if ((myextensioninfo.bitField0_ & 0x4000) != 0) {
        bitField0_ |= 0x4000;
      } else {
        bitField0_ &= 0xffffbfff;
      }
      officeHours_ = myextensioninfo.officeHours_;
      if ((myextensioninfo.bitField0_ & 0x8000) != 0) {
        bitField0_ |= 0x8000;
      } else {
        bitField0_ &= 0xffff7fff;
      }
      chatStatus_ = myextensioninfo.chatStatus_;
      if ((myextensioninfo.bitField0_ & 0x10000) != 0) {
        bitField0_ |= 0x10000;
      } else {
        bitField0_ &= 0xfffeffff;
      }
      connections_ = myextensioninfo.connections_;
      if ((myextensioninfo.hasConnections())) {
        bitField0_ |= 0x20000;
      } else {
        bitField0_ &= 0xfffdffff;
      }
      otherConnections_ = myextensioninfo.otherConnections_;
      if ((myextensioninfo.bitField0_ & 0x40000) != 0) {
        bitField0_ |= 0x40000;
      } else {
        bitField0_ &= 0xfffbffff;
      }
      privateConference_ = myextensioninfo.privateConference_;
      if ((myextensioninfo.bitField0_ & 0x80000) != 0) {
        bitField0_ |= 0x80000;
      } else {
        bitField0_ &= 0xfff7ffff;
      }
      allowEditFwRules_ = myextensioninfo.allowEditFwRules_;
      if ((myextensioninfo.bitField0_ & 0x100000) != 0) {
        bitField0_ |= 0x100000;
      } else {
        bitField0_ &= 0xffefffff;
      }
      deskphonePassword_ = myextensioninfo.deskphonePassword_;
      if ((myextensioninfo.bitField0_ & 0x200000) != 0) {
        bitField0_ |= 0x200000;
      } else {
        bitField0_ &= 0xffdfffff;
      }
      missedCallsCount_ = myextensioninfo.missedCallsCount_;
      if ((myextensioninfo.bitField0_ & 0x400000) != 0) {
        bitField0_ |= 0x400000;
      } else {
        bitField0_ &= 0xffbfffff;
      }
      webMeetingMD5Password_ = myextensioninfo.webMeetingMD5Password_;
      if ((myextensioninfo.bitField0_ & 0x800000) != 0) {
        bitField0_ |= 0x800000;
      } else {
        bitField0_ &= 0xff7fffff;
      }
      webRtcInboundRules_ = myextensioninfo.webRtcInboundRules_;
      if ((myextensioninfo.bitField0_ & 0x1000000) != 0) {
        bitField0_ |= 0x1000000;
      } else {
        bitField0_ &= 0xfeffffff;
      }
      hasCurrentProfileOverride_ = myextensioninfo.hasCurrentProfileOverride_;
      if ((myextensioninfo.hasCurrentProfileOverrideFlag())) {
        bitField0_ |= 0x2000000;
      } else {
        bitField0_ &= 0xfdffffff;
      }
      currentProfileOverride_ = myextensioninfo.currentProfileOverride_;
      if ((myextensioninfo.hasCurrentProfileOverrideValue())) {
        bitField0_ |= 0x4000000;
      } else {
        bitField0_ &= 0xfbffffff;
      }
      overrideExpiresAtUTCTime_ = myextensioninfo.overrideExpiresAtUTCTime_;
      if ((myextensioninfo.bitField0_ & 0x8000000) != 0) {
        bitField0_ |= 0x8000000;
      } else {
        bitField0_ &= 0xf7ffffff;
      }
      overrideCurrentStatus_ = myextensioninfo.overrideCurrentStatus_;
      if ((myextensioninfo.bitField0_ & 0x10000000) != 0) {
        bitField0_ |= 0x10000000;
      } else {
        bitField0_ &= 0xefffffff;
      }
      overrideAttachedData_ = myextensioninfo.overrideAttachedData_;
      if ((myextensioninfo.bitField0_ & 0x20000000) != 0) {
        bitField0_ |= 0x20000000;
      } else {
        bitField0_ &= 0xdfffffff;
      }
      sharedBlfs_ = myextensioninfo.sharedBlfs_;
      if ((myextensioninfo.bitField0_ & 0x40000000) != 0) {
        bitField0_ |= 0x40000000;
      } else {
        bitField0_ &= 0xbfffffff;
      }
      quickMeetingLink_ = myextensioninfo.quickMeetingLink_;
      // 0x80000000 is bit 31, the sign bit of an int; the masks still work bitwise, and 0x7fffffff
      // clears just that bit.
      if ((myextensioninfo.bitField0_ & 0x80000000) != 0) {
        bitField0_ |= 0x80000000;
      } else {
        bitField0_ &= 0x7fffffff;
      }
      // From here on, presence bits come from bitField1_, starting again at bit 0 for
      // wmFriendlyName_.
      wmFriendlyName_ = myextensioninfo.wmFriendlyName_;
      if ((myextensioninfo.bitField1_ & 1) != 0) {
        bitField1_ |= 1;
      } else {
        bitField1_ &= 0xfffffffe;
      }
      wmPrivateRooms_ = myextensioninfo.wmPrivateRooms_;
      if ((myextensioninfo.bitField1_ & 2) != 0) {
        bitField1_ |= 2;
      } else {
        bitField1_ &= 0xfffffffd;
      }
      wmModerateParticipants_ = myextensioninfo.wmModerateParticipants_;
      if ((myextensioninfo.bitField1_ & 4) != 0) {
        bitField1_ |= 4;
      } else {
        bitField1_ &= 0xfffffffb;
      }
      quickMeetingOpenLink_ = myextensioninfo.quickMeetingOpenLink_;
      if ((myextensioninfo.bitField1_ & 8) != 0) {
        bitField1_ |= 8;
      } else {
        bitField1_ &= 0xfffffff7;
      }
      contactImage_ = myextensioninfo.contactImage_;
      if ((myextensioninfo.bitField1_ & 0x10) != 0) {
        bitField1_ |= 0x10;
      } else {
        bitField1_ &= 0xffffffef;
      }
      canSeeRecordings_ = myextensioninfo.canSeeRecordings_;
      if ((myextensioninfo.bitField1_ & 0x20) != 0) {
        bitField1_ |= 0x20;
      } else {
        bitField1_ &= 0xffffffdf;
      }
      canDeleteRecordings_ = myextensioninfo.canDeleteRecordings_;
      if ((myextensioninfo.bitField1_ & 0x40) != 0) {
        bitField1_ |= 0x40;
      } else {
        bitField1_ &= 0xffffffbf;
      }
      provLink_ = myextensioninfo.provLink_;
      if ((myextensioninfo.bitField1_ & 0x80) != 0) {
        bitField1_ |= 0x80;
      } else {
        bitField1_ &= 0xffffff7f;
      }
      allowControlOwnRecordings_ = myextensioninfo.allowControlOwnRecordings_;
      if ((myextensioninfo.bitField1_ & 0x100) != 0) {
        bitField1_ |= 0x100;
      } else {
        bitField1_ &= 0xfffffeff;
      }
      subscriptions_ = myextensioninfo.subscriptions_;
      if ((myextensioninfo.bitField1_ & 0x200) != 0) {
        bitField1_ |= 0x200;
      } else {
        bitField1_ &= 0xfffffdff;
      }
      allowWebrtcEndpoint_ = myextensioninfo.allowWebrtcEndpoint_;
      if ((myextensioninfo.bitField1_ & 0x400) != 0) {
        bitField1_ |= 0x400;
      } else {
        bitField1_ &= 0xfffffbff;
      }
      settings_ = myextensioninfo.settings_;
      if ((myextensioninfo.bitField1_ & 0x800) != 0) {
        bitField1_ |= 0x800;
      } else {
        bitField1_ &= 0xfffff7ff;
      }
      activeDids_ = myextensioninfo.activeDids_;
      if ((myextensioninfo.bitField1_ & 0x1000) != 0) {
        bitField1_ |= 0x1000;
      } else {
        bitField1_ &= 0xffffefff;
      }
      language_ = myextensioninfo.language_;
      if ((myextensioninfo.bitField1_ & 0x2000) != 0) {
        bitField1_ |= 0x2000;
      } else {
        bitField1_ &= 0xffffdfff;
      }
      office365Enabled_ = myextensioninfo.office365Enabled_;
      if ((myextensioninfo.bitField1_ & 0x4000) != 0) {
        bitField1_ |= 0x4000;
      } else {
        bitField1_ &= 0xffffbfff;
      }
      hasExchangeLicense_ = myextensioninfo.hasExchangeLicense_;
      if ((myextensioninfo.bitField1_ & 0x8000) != 0) {
        bitField1_ |= 0x8000;
      } else {
        bitField1_ &= 0xffff7fff;
      }
      monitorExpiration_ = myextensioninfo.monitorExpiration_;
      if ((myextensioninfo.bitField1_ & 0x10000) != 0) {
        bitField1_ |= 0x10000;
      } else {
        bitField1_ &= 0xfffeffff;
      }
      agentSettings_ = myextensioninfo.agentSettings_;
      if ((myextensioninfo.bitField1_ & 0x20000) != 0) {
        bitField1_ |= 0x20000;
      } else {
        bitField1_ &= 0xfffdffff;
      }
      totalVmails_ = myextensioninfo.totalVmails_;
      if ((myextensioninfo.bitField1_ & 0x40000) != 0) {
        bitField1_ |= 0x40000;
      } else {
        bitField1_ &= 0xfffbffff;
      }
      newVmails_ = myextensioninfo.newVmails_;
      if ((myextensioninfo.bitField1_ & 0x80000) != 0) {
        bitField1_ |= 0x80000;
      } else {
        bitField1_ &= 0xfff7ffff;
      }
      vmailEnabled_ = myextensioninfo.vmailEnabled_;
      if ((myextensioninfo.bitField1_ & 0x100000) != 0) {
        bitField1_ |= 0x100000;
      } else {
        bitField1_ &= 0xffefffff;
      }
    } else if (myextensioninfo.getAction() == ActionType.Updated) {
      // action_ is copied only when the source sent it, so after an Updated merge this message
      // usually carries Updated as its action.
      if ((myextensioninfo.bitField0_ & 1) != 0) {
        action_ = myextensioninfo.action_;
        bitField0_ |= 1;
      }
      if ((myextensioninfo.bitField0_ & 2) != 0) {
        id_ = myextensioninfo.id_;
        bitField0_ |= 2;
      }
      if ((myextensioninfo.bitField0_ & 4) != 0) {
        number_ = myextensioninfo.number_;
        bitField0_ |= 4;
      }
      if ((myextensioninfo.bitField0_ & 8) != 0) {
        mobileNumber_ = myextensioninfo.mobileNumber_;
        bitField0_ |= 8;
      }
      if ((myextensioninfo.bitField0_ & 0x10) != 0) {
        email_ = myextensioninfo.email_;
        bitField0_ |= 0x10;
      }
      if ((myextensioninfo.bitField0_ & 0x20) != 0) {
        queueStatus_ = myextensioninfo.queueStatus_;
        bitField0_ |= 0x20;
      }
      if ((myextensioninfo.bitField0_ & 0x40) != 0) {
        firstName_ = myextensioninfo.firstName_;
        bitField0_ |= 0x40;
      }
      if ((myextensioninfo.bitField0_ & 0x80) != 0) {
        lastName_ = myextensioninfo.lastName_;
        bitField0_ |= 0x80;
      }
      if ((myextensioninfo.bitField0_ & 0x100) != 0) {
        // When nothing is held yet, the source's nested object is adopted by reference; otherwise
        // the nested type's own mergeFrom combines the two. The same pattern repeats for the other
        // nested messages below.
        if ((activeDevices_) == null) {
          activeDevices_ = myextensioninfo.activeDevices_;
        } else {
          activeDevices_.mergeFrom(myextensioninfo.activeDevices_);
        }
        bitField0_ |= 0x100;
      }
      if ((myextensioninfo.hasCurrentProfile())) {
        currentProfile_ = myextensioninfo.currentProfile_;
        bitField0_ |= 0x200;
      }
      if ((myextensioninfo.bitField0_ & 0x400) != 0) {
        if ((voiceMailBox_) == null) {
          voiceMailBox_ = myextensioninfo.voiceMailBox_;
        } else {
          voiceMailBox_.mergeFrom(myextensioninfo.voiceMailBox_);
        }
        bitField0_ |= 0x400;
      }
      if ((myextensioninfo.bitField0_ & 0x800) != 0) {
        if ((myGroups_) == null) {
          myGroups_ = myextensioninfo.myGroups_;
        } else {
          myGroups_.mergeFrom(myextensioninfo.myGroups_);
        }
        bitField0_ |= 0x800;
      }
      if ((myextensioninfo.hasMyProfiles())) {
        if ((myProfiles_) == null) {
          myProfiles_ = myextensioninfo.myProfiles_;
        } else {
          myProfiles_.mergeFrom(myextensioninfo.myProfiles_);
        }
        bitField0_ |= 0x1000;
      }
      if ((myextensioninfo.bitField0_ & 0x2000) != 0) {
        dND_ = myextensioninfo.dND_;
        bitField0_ |= 0x2000;
      }
      if ((myextensioninfo.bitField0_ & 0x4000) != 0) {
        if ((myCalls_) == null) {
          myCalls_ = myextensioninfo.myCalls_;
        } else {
          myCalls_.mergeFrom(myextensioninfo.myCalls_);
        }
        bitField0_ |= 0x4000;
      }
      if ((myextensioninfo.bitField0_ & 0x8000) != 0) {
        officeHours_ = myextensioninfo.officeHours_;
        bitField0_ |= 0x8000;
      }
      if ((myextensioninfo.bitField0_ & 0x10000) != 0) {
        chatStatus_ = myextensioninfo.chatStatus_;
        bitField0_ |= 0x10000;
      }
      if ((myextensioninfo.hasConnections())) {
        if ((connections_) == null) {
          connections_ = myextensioninfo.connections_;
        } else {
          connections_.mergeFrom(myextensioninfo.connections_);
        }
        bitField0_ |= 0x20000;
      }
      if ((myextensioninfo.bitField0_ & 0x40000) != 0) {
        if ((otherConnections_) == null) {
          otherConnections_ = myextensioninfo.otherConnections_;
        } else {
          otherConnections_.mergeFrom(myextensioninfo.otherConnections_);
        }
        bitField0_ |= 0x40000;
      }
      if ((myextensioninfo.bitField0_ & 0x80000) != 0) {
        if ((privateConference_) == null) {
          privateConference_ = myextensioninfo.privateConference_;
        } else {
          privateConference_.mergeFrom(myextensioninfo.privateConference_);
        }
        bitField0_ |= 0x80000;
      }
      if ((myextensioninfo.bitField0_ & 0x100000) != 0) {
        allowEditFwRules_ = myextensioninfo.allowEditFwRules_;
        bitField0_ |= 0x100000;
      }
      if ((myextensioninfo.bitField0_ & 0x200000) != 0) {
        deskphonePassword_ = myextensioninfo.deskphonePassword_;
        bitField0_ |= 0x200000;
      }
      if ((myextensioninfo.bitField0_ & 0x400000) != 0) {
        missedCallsCount_ = myextensioninfo.missedCallsCount_;
        bitField0_ |= 0x400000;
      }
      if ((myextensioninfo.bitField0_ & 0x800000) != 0) {
        webMeetingMD5Password_ = myextensioninfo.webMeetingMD5Password_;
        bitField0_ |= 0x800000;
      }
      // This nested type is combined through mergeFields instead of mergeFrom; the null case still
      // adopts the source's object by reference.
      if ((myextensioninfo.bitField0_ & 0x1000000) != 0) {
        if ((webRtcInboundRules_) == null) {
          webRtcInboundRules_ = myextensioninfo.webRtcInboundRules_;
        } else {
          webRtcInboundRules_.mergeFields(
              myextensioninfo.webRtcInboundRules_);
        }
        bitField0_ |= 0x1000000;
      }
      // The override flag and the override value each have their own bit, so an update may change
      // one without the other.
      if ((myextensioninfo.hasCurrentProfileOverrideFlag())) {
        hasCurrentProfileOverride_ =
            myextensioninfo.hasCurrentProfileOverride_;
        bitField0_ |= 0x2000000;
      }
      if ((myextensioninfo.hasCurrentProfileOverrideValue())) {
        currentProfileOverride_ = myextensioninfo.currentProfileOverride_;
        bitField0_ |= 0x4000000;
      }
      // overrideExpiresAtUTCTime_ is a nested DateTime but is replaced wholesale here rather than
      // merged.
      if ((myextensioninfo.bitField0_ & 0x8000000) != 0) {
        overrideExpiresAtUTCTime_ =
            myextensioninfo.overrideExpiresAtUTCTime_;
        bitField0_ |= 0x8000000;
      }
      if ((myextensioninfo.bitField0_ & 0x10000000) != 0) {
        overrideCurrentStatus_ = myextensioninfo.overrideCurrentStatus_;
        bitField0_ |= 0x10000000;
      }
      if ((myextensioninfo.bitField0_ & 0x20000000) != 0) {
        overrideAttachedData_ = myextensioninfo.overrideAttachedData_;
        bitField0_ |= 0x20000000;
      }
      if ((myextensioninfo.bitField0_ & 0x40000000) != 0) {
        sharedBlfs_ = myextensioninfo.sharedBlfs_;
        bitField0_ |= 0x40000000;
      }
      if ((myextensioninfo.bitField0_ & 0x80000000) != 0) {
        quickMeetingLink_ = myextensioninfo.quickMeetingLink_;
        bitField0_ |= 0x80000000;
      }
      if ((myextensioninfo.bitField1_ & 1) != 0) {
        wmFriendlyName_ = myextensioninfo.wmFriendlyName_;
        bitField1_ |= 1;
      }
      if ((myextensioninfo.bitField1_ & 2) != 0) {
        wmPrivateRooms_ = myextensioninfo.wmPrivateRooms_;
        bitField1_ |= 2;
      }
      if ((myextensioninfo.bitField1_ & 4) != 0) {
        wmModerateParticipants_ = myextensioninfo.wmModerateParticipants_;
        bitField1_ |= 4;
      }
      if ((myextensioninfo.bitField1_ & 8) != 0) {
        quickMeetingOpenLink_ = myextensioninfo.quickMeetingOpenLink_;
        bitField1_ |= 8;
      }
      if ((myextensioninfo.bitField1_ & 0x10) != 0) {
        contactImage_ = myextensioninfo.contactImage_;
        bitField1_ |= 0x10;
      }
      if ((myextensioninfo.bitField1_ & 0x20) != 0) {
        canSeeRecordings_ = myextensioninfo.canSeeRecordings_;
        bitField1_ |= 0x20;
      }
      if ((myextensioninfo.bitField1_ & 0x40) != 0) {
        canDeleteRecordings_ = myextensioninfo.canDeleteRecordings_;
        bitField1_ |= 0x40;
      }
      if ((myextensioninfo.bitField1_ & 0x80) != 0) {
        provLink_ = myextensioninfo.provLink_;
        bitField1_ |= 0x80;
      }
      if ((myextensioninfo.bitField1_ & 0x100) != 0) {
        allowControlOwnRecordings_ =
            myextensioninfo.allowControlOwnRecordings_;
        bitField1_ |= 0x100;
      }
      if ((myextensioninfo.bitField1_ & 0x200) != 0) {
        if ((subscriptions_) == null) {
          subscriptions_ = myextensioninfo.subscriptions_;
        } else {
          subscriptions_.mergeFrom(myextensioninfo.subscriptions_);
        }
        bitField1_ |= 0x200;
      }
      if ((myextensioninfo.bitField1_ & 0x400) != 0) {
        allowWebrtcEndpoint_ = myextensioninfo.allowWebrtcEndpoint_;
        bitField1_ |= 0x400;
      }
      // settings_ is replaced by the source's object rather than merged, so an update carrying
      // settings supersedes every setting held before.
      if ((myextensioninfo.bitField1_ & 0x800) != 0) {
        settings_ = myextensioninfo.settings_;
        bitField1_ |= 0x800;
      }
      if ((myextensioninfo.bitField1_ & 0x1000) != 0) {
        if ((activeDids_) == null) {
          activeDids_ = myextensioninfo.activeDids_;
        } else {
          activeDids_.mergeFrom(myextensioninfo.activeDids_);
        }
        bitField1_ |= 0x1000;
      }
      if ((myextensioninfo.bitField1_ & 0x2000) != 0) {
        language_ = myextensioninfo.language_;
        bitField1_ |= 0x2000;
      }
      if ((myextensioninfo.bitField1_ & 0x4000) != 0) {
        office365Enabled_ = myextensioninfo.office365Enabled_;
        bitField1_ |= 0x4000;
      }
      if ((myextensioninfo.bitField1_ & 0x8000) != 0) {
        hasExchangeLicense_ = myextensioninfo.hasExchangeLicense_;
        bitField1_ |= 0x8000;
      }
      // Like overrideExpiresAtUTCTime_, this DateTime is replaced and not merged.
      if ((myextensioninfo.bitField1_ & 0x10000) != 0) {
        monitorExpiration_ = myextensioninfo.monitorExpiration_;
        bitField1_ |= 0x10000;
      }
      if ((myextensioninfo.bitField1_ & 0x20000) != 0) {
        agentSettings_ = myextensioninfo.agentSettings_;
        bitField1_ |= 0x20000;
      }
      if ((myextensioninfo.bitField1_ & 0x40000) != 0) {
        totalVmails_ = myextensioninfo.totalVmails_;
        bitField1_ |= 0x40000;
      }
      if ((myextensioninfo.bitField1_ & 0x80000) != 0) {
        newVmails_ = myextensioninfo.newVmails_;
        bitField1_ |= 0x80000;
      }
      // Last field; bit 20 (0x100000) of bitField1_ is the highest presence bit used.
      if ((myextensioninfo.bitField1_ & 0x100000) != 0) {
        vmailEnabled_ = myextensioninfo.vmailEnabled_;
        bitField1_ |= 0x100000;
      }
    }
  }

  /**
   * Entry point the protobuf-lite runtime calls for message-level operations. The request number
   * is first mapped by StringFormatter.ordinal, and numbers outside cases 0 to 6 throw
   * UnsupportedOperationException.
   */
  @Override
  public final java.lang.Object dynamicMethod(int methodToInvoke) {
    switch (StringFormatter.ordinal(methodToInvoke)) {
      // Always reports 1, so the message is treated as initialized with no required-field check.
      case 0:
        return (byte) 1;
      // Nothing is stored for this request; null is returned.
      case 1:
        return null;
      // Builds the schema the runtime uses to parse and serialize. The array names backing fields
      // in declaration order, starting with the two presence-bit words, and an enum field is
      // followed by its verifier. Reordering or renaming fields without updating this array would
      // break parsing.
      case 2: {
        java.lang.Object[] arrayOfObject;

        arrayOfObject = new java.lang.Object[57];

        arrayOfObject[0] = "bitField0_";
        arrayOfObject[1] = "bitField1_";
        arrayOfObject[2] = "action_";
        // Verifier for action_; it decides which raw numbers the runtime accepts for that enum
        // field.
        arrayOfObject[3] = ActionType.ActionTypeVerifier.instance;
        arrayOfObject[4] = "";
        arrayOfObject[5] = "number_";
        arrayOfObject[6] = "mobileNumber_";
        arrayOfObject[7] = "email_";
        arrayOfObject[8] = "queueStatus_";
        arrayOfObject[9] = "firstName_";
        arrayOfObject[10] = "lastName_";
        arrayOfObject[11] = "activeDevices_";
        arrayOfObject[12] = "currentProfile_";
        arrayOfObject[13] = "voiceMailBox_";
        arrayOfObject[14] = "myGroups_";
        arrayOfObject[15] = "myProfiles_";
        arrayOfObject[16] = "";
        arrayOfObject[17] = "myCalls_";
        arrayOfObject[18] = "officeHours_";
        arrayOfObject[19] = "chatStatus_";
        // Verifier for chatStatus_, placed right after the field it checks.
        arrayOfObject[20] = ChatStatusType.ChatStatusTypeVerifier.instance;
        arrayOfObject[21] = "connections_";
        arrayOfObject[22] = "otherConnections_";
        arrayOfObject[23] = "privateConference_";
        arrayOfObject[24] = "allowEditFwRules_";
        arrayOfObject[25] = "deskphonePassword_";
        arrayOfObject[26] = "missedCallsCount_";
        arrayOfObject[27] = "webMeetingMD5Password_";
        arrayOfObject[28] = "webRtcInboundRules_";
        arrayOfObject[29] = "hasCurrentProfileOverride_";
        arrayOfObject[30] = "currentProfileOverride_";
        arrayOfObject[31] = "overrideExpiresAtUTCTime_";
        arrayOfObject[32] = "overrideCurrentStatus_";
        arrayOfObject[33] = "overrideAttachedData_";
        arrayOfObject[34] = "sharedBlfs_";
        arrayOfObject[35] = "quickMeetingLink_";
        arrayOfObject[36] = "wmFriendlyName_";
        arrayOfObject[37] = "wmPrivateRooms_";
        arrayOfObject[38] = "wmModerateParticipants_";
        arrayOfObject[39] = "quickMeetingOpenLink_";
        arrayOfObject[40] = "contactImage_";
        arrayOfObject[41] = "canSeeRecordings_";
        arrayOfObject[42] = "canDeleteRecordings_";
        arrayOfObject[43] = "provLink_";
        arrayOfObject[44] = "allowControlOwnRecordings_";
        arrayOfObject[45] = "subscriptions_";
        arrayOfObject[46] = "allowWebrtcEndpoint_";
        arrayOfObject[47] = "settings_";
        arrayOfObject[48] = "activeDids_";
        arrayOfObject[49] = "language_";
        arrayOfObject[50] = "";
        arrayOfObject[51] = "hasExchangeLicense_";
        arrayOfObject[52] = "monitorExpiration_";
        arrayOfObject[53] = "agentSettings_";
        arrayOfObject[54] = "totalVmails_";
        arrayOfObject[55] = "newVmails_";
        arrayOfObject[56] = "vmailEnabled_";

        // The schema is tied to DEFAULT_INSTANCE, so the static initializer must have run before
        // this case is reached.
        return new RawMessageInfo(
            DEFAULT_INSTANCE,
            "",
            arrayOfObject);
      }
      // A fresh, empty message for the runtime to fill in.
      case 3:
        return new com.telvafen.myphone.proto.MyExtensionInfo();
      // A new builder seeded from the shared default instance.
      case 4:
        return new Builder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      // Double-checked lazy creation: PARSER is volatile, and the second read under the class lock
      // keeps racing threads from each building a parser. The first thread to enter stores it, and
      // later calls skip the lock.
      case 6: {
        Parser parser;

        parser = PARSER;
        if (parser == null) {
          synchronized (com.telvafen.myphone.proto.MyExtensionInfo.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
    }
    // Reached for any request number the switch does not handle.
    throw new UnsupportedOperationException();
  }

  /**
   * Every String field starts as an empty string, so their getters never return null on a fresh
   * message; message fields start null and are covered by the default-instance fallbacks in their
   * getters.
   */
  public MyExtensionInfo() {
    number_ = "";
    mobileNumber_ = "";
    email_ = "";
    firstName_ = "";
    lastName_ = "";
    deskphonePassword_ = "";
    webMeetingMD5Password_ = "";
    overrideCurrentStatus_ = "";
    overrideAttachedData_ = "";
    sharedBlfs_ = "";
    quickMeetingLink_ = "";
    wmFriendlyName_ = "";
    quickMeetingOpenLink_ = "";
    contactImage_ = "";
    provLink_ = "";
    language_ = "";
    agentSettings_ = "";
  }

  /**
   * Thin builder; it only narrows the return types of build and buildPartial to MyExtensionInfo.
   */
  public static final class Builder extends GeneratedMessageLite.Builder
      implements MyExtensionInfoOrBuilder {
    public Builder(GeneratedMessageLite defaultInstance) {
      super(defaultInstance);
    }

    /**
     * The cast holds because the superclass builds from the MyExtensionInfo default instance given
     * to the constructor.
     */
    @Override
    public MyExtensionInfo buildPartial() {
      return (MyExtensionInfo) super.buildPartial();
    }

    /**
     * Unlike buildPartial, build goes through the superclass's initialization check, which here
     * always passes because dynamicMethod reports 1.
     */
    @Override
    public MyExtensionInfo build() {
      return (MyExtensionInfo) super.build();
    }
  }

  /**
   * Assigned once in the static initializer and used by dynamicMethod, getDefaultInstance and
   * newBuilder.
   */
  private static final MyExtensionInfo DEFAULT_INSTANCE;
  /**
   * Starts null and is filled on first use by dynamicMethod case 6; volatile makes the published
   * parser visible to other threads.
   */
  private static volatile Parser PARSER;

  static {
    // Created with the no-argument constructor, so every string is empty and every nested message
    // is null.
    DEFAULT_INSTANCE = new com.telvafen.myphone.proto.MyExtensionInfo();

    // Registers the default instance with the runtime under this class, so library code can find
    // it from the class alone.
    GeneratedMessageLite.registerDefaultInstance(
        com.telvafen.myphone.proto.MyExtensionInfo.class,
        DEFAULT_INSTANCE);
  }

  /**
   * Creates the builder from the shared default instance through the superclass; the cast expects
   * the builder that dynamicMethod's case 4 constructs.
   */
  public static Builder newBuilder() {
    return ((Builder)com.telvafen.myphone.proto.MyExtensionInfo.DEFAULT_INSTANCE.createBuilder());
  }
}
