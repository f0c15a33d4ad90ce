/*
 * Holds a list of forwarding profiles, an optional boss/secretary rule and an action as a lite
 * protobuf message. addItems appends to the list, first copying it into a mutable list when
 * needed, and markUpdated sets the action to Updated. mergeFrom applies another message by its
 * action: FullUpdate takes the other's list, rule and presence bits wholesale. Updated matches
 * incoming profiles to local ones by id, merges or adds them, drops removed ones, and rebuilds the
 * list only when its membership changed. getOverride reports the rule together with whether its
 * presence bit is set.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtobufArrayList;
import com.google.protobuf.AbstractProtobufList;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import java.util.HashMap;

import util.StringFormatter;

public final class ForwardingProfiles extends GeneratedMessageLite implements ForwardingProfilesOrBuilder {
    private static final ForwardingProfiles DEFAULT_INSTANCE = new ForwardingProfiles();
    private static volatile Parser PARSER = null;
    private int action_;
    private BossSecretaryRule bossSecretary_;
    /**
     * Presence bits: 1 for action_ and 2 for bossSecretary_; items_ has no bit.
     */
    private int bitField0_;
    /**
     * Starts as the shared immutable empty list, so writers must make a mutable copy before
     * adding, as addItems and mergeFrom do.
     */
    private Internal.ProtobufList items_ = ProtobufArrayList.EMPTY_LIST;

    static {
        GeneratedMessageLite.registerDefaultInstance(ForwardingProfiles.class, DEFAULT_INSTANCE);
    }

    public final Internal.ProtobufList<ForwardingProfile> getItemsList() {
        // Returns the stored list object, not a copy.
        return this.items_;
    }

    public final int getItemsCount() {
        return this.items_.size();
    }

    public final Internal.ProtobufList<ForwardingProfile> getProfilesList() {
        return getItemsList();
    }

    public final BossSecretaryRule getBossSecretary() {
        BossSecretaryRule result = this.bossSecretary_;
        return result == null ? BossSecretaryRule.getDefaultInstance() : result;
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements ForwardingProfilesOrBuilder {
        public Builder(GeneratedMessageLite instance) {
            super(instance);
        }

        public final Builder setBossSecretary(BossSecretaryRule value) {
            copyOnWrite();
            ForwardingProfiles.setBossSecretary((ForwardingProfiles) instance, value);
            return this;
        }
    }

    public static void addItems(ForwardingProfiles instance, ForwardingProfile value) {
        Internal.ProtobufList ProtocolStringList2 = instance.items_;
        // An immutable list, such as the initial EMPTY_LIST, would reject add, so a mutable copy
        // replaces the field first.
        if (!((AbstractProtobufList) ProtocolStringList2).isMutable) {
            instance.items_ = GeneratedMessageLite.mutableCopy(ProtocolStringList2);
        }
        instance.items_.add(value);
    }

    // The names the status update reads markUpdated and addItems by.
    public static void clearProfiles(ForwardingProfiles instance) {
        markUpdated(instance);
    }

    public static void addProfiles(ForwardingProfiles instance, ForwardingProfile value) {
        addItems(instance, value);
    }

    public static void markUpdated(ForwardingProfiles instance) {
        instance.action_ = ActionType.Updated.getNumber();
        instance.bitField0_ |= 1;
    }

    public static void setBossSecretary(ForwardingProfiles instance, BossSecretaryRule value) {
        instance.bossSecretary_ = value;
        instance.bitField0_ |= 2;
    }

    // Dispatches the runtime's per-message operations by their ordinal.
    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        switch (StringFormatter.ordinal(methodToInvoke)) {
            case 1:
                return null;
            case 2:
                // The class entry gives the runtime the element type of items_, and the verifier
                // limits action_ to numbers that ActionType accepts.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "action_", ActionType.ActionTypeVerifier.instance, "items_", ForwardingProfile.class, "bossSecretary_"});
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 3:
                return new ForwardingProfiles();
            case 0:
                return (byte) 1;
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser ValueMap = PARSER;
                if (ValueMap != null) {
                    return ValueMap;
                }
                // The second check under the lock keeps two racing threads from each creating a
                // parser.
                synchronized (ForwardingProfiles.class) {
                    Parser ValueMap2 = PARSER;
                    if (ValueMap2 != null) {
                        return ValueMap2;
                    }
                    Parser protobuf = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                    PARSER = protobuf;
                    return protobuf;
                }
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static ForwardingProfiles getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public final void mergeFrom(ForwardingProfiles other) {
        // This is the same fallback as ForwardingProfile.getAction: an unmapped number counts as
        // NoUpdates, matches neither branch and changes nothing.
        ActionType result = ActionType.forNumber(other.action_);
        if (result == null) {
            result = ActionType.NoUpdates;
        }
        if (result == ActionType.FullUpdate) {
            this.action_ = other.action_;
            if ((other.bitField0_ & 1) != 0) {
                this.bitField0_ |= 1;
            } else {
                this.bitField0_ &= -2;
            }
            // Takes the other message's list object itself, so both messages share it afterwards.
            this.items_ = other.items_;
            this.bossSecretary_ = other.bossSecretary_;
            if ((other.bitField0_ & 2) != 0) {
                this.bitField0_ |= 2;
            } else {
                this.bitField0_ &= -3;
            }
        } else if (result == ActionType.Updated) {
            if ((other.bitField0_ & 1) != 0) {
                this.action_ = other.action_;
                this.bitField0_ |= 1;
            }
            // An empty incoming list leaves items_ untouched.
            if (other.items_.size() > 0) {
                HashMap<Integer, ForwardingProfile> localProfiles = new HashMap<>();
                // The map is keyed by id, so when two local profiles share an id, only the later
                // one stays in the map and survives a rebuild.
                for (ForwardingProfile profile : (Iterable<ForwardingProfile>) this.items_) {
                    localProfiles.put(profile.getId(), profile);
                }
                // Goes false when an incoming profile is added or removed. While it stays true the
                // list is left as it is, since merges change the existing profile objects in
                // place.
                boolean needsSorting = true;
                for (ForwardingProfile profile : (Iterable<ForwardingProfile>) other.items_) {
                    int profileId = profile.getId();
                    ForwardingProfile existingProfile = localProfiles.get(profileId);
                    // Action ordinals 1 to 3 add or merge the profile, 4 removes it, others are skipped.
                    switch (profile.getAction().ordinal()) {
                        case 1:
                        case 2:
                        case 3:
                            if (existingProfile != null) {
                                // Merges in place into the object already held in items_, so this
                                // case needs no rebuild.
                                existingProfile.mergeFrom(profile);
                                break;
                            } else {
                                localProfiles.put(profileId, profile);
                                needsSorting = false;
                                break;
                            }
                        case 4:
                            // Removing an id that is absent does nothing to the map but still
                            // triggers the rebuild.
                            localProfiles.remove(profileId);
                            needsSorting = false;
                            break;
                    }
                }
                if (!needsSorting) {
                    Internal.ProtobufList ProtocolStringList2 = this.items_;
                    if (!((AbstractProtobufList) ProtocolStringList2).isMutable) {
                        this.items_ = GeneratedMessageLite.mutableCopy(ProtocolStringList2);
                    }
                    this.items_.clear();
                    // The rebuilt list follows HashMap iteration order, not the earlier order of
                    // items_. For example, local ids 1 and 2, with an incoming new id 3 and a
                    // removal of id 1, leave profiles 2 and 3 in whatever order the map yields.
                    this.items_.addAll(localProfiles.values());
                }
            }
            // The rule is replaced only when other marks it present, so an absent rule leaves the
            // local one in place.
            if ((other.bitField0_ & 2) != 0) {
                this.bossSecretary_ = other.bossSecretary_;
                this.bitField0_ |= 2;
            }
        }
    }


    /**
     * The profiles' override: the boss/secretary rule when the message carries one (its presence
     * bit), which then stands over the forwarding profiles.
     */
    public final OverrideValue getOverride() {
        // setBossSecretary sets bit 2 even for a null rule; hasValue is then true and the value is
        // whatever getBossSecretary returns for a null field.
        return new OverrideValue((bitField0_ & 2) != 0, getBossSecretary());
    }

    /** An optional value, present or not, as getOverride gives it. */
    public static final class OverrideValue {
        private final boolean present;
        private final BossSecretaryRule value;

        OverrideValue(boolean present, BossSecretaryRule value) {
            this.present = present;
            this.value = value;
        }

        public final boolean hasValue() {
            return present;
        }

        public final BossSecretaryRule getValue() {
            return value;
        }
    }
}
