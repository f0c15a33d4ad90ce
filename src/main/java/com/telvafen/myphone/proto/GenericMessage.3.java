package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.AbstractMessageLite;

import java.util.HashMap;
import java.util.Map;

public final class GenericMessage extends GeneratedMessageLite implements GenericMessageOrBuilder {
    /**
     * Keys are exact runtime classes, because fromMessage looks up value.getClass(). An instance
     * of a subclass finds no entry and yields null. Each entry's id must pick a case in
     * fromMessage whose cast names that same class. A mismatched pair still compiles but throws
     * ClassCastException on wrapping. For example, pairing RequestMonitor with 555 would fail that
     * arm's RequestCallReport cast.
     */
    private static Map<Class, Integer> m_clsToId = new HashMap<>();
    /**
     * Every wrapper built by fromMessage starts from a builder of this instance. It then receives
     * the id and exactly one payload.
     */
    private static final GenericMessage DEFAULT_INSTANCE;
    private RequestBatchExactMatch batchExactMatch_;
    /**
     * Presence bits, one per optional field, spread over five ints of 32 bits each (160 in all).
     * Examples from the shown code: messageId_ is bit 0 of bitField0_, changeStatus_ bit 4 (0x10),
     * putFile_ bit 14 (0x4000). getGreetings_ is bit 10 of bitField1_ (0x400), and
     * providerMapping_ is bit 2 of bitField3_ (4). A new field needs a bit that no other field
     * uses, or one field's presence would read as another's.
     */
    private int bitField0_;
    private int bitField1_;
    private int bitField2_;
    private int bitField3_;
    /**
     * Bits 0 to 14 belong to ids 529 and 555–568, and bit 31 belongs to getFolderResponse_.
     * Because bit 31 is in use, this word can go negative.
     */
    private int bitField4_;
    private RequestBlockPhoneNumber blockPhoneNumber_;
    private RequestBulkUpdateCategory bulkUpdateCategory_;
    private RequestCallReport callReport_;
    private RequestChangeStatus changeStatus_;
    private RequestChangeWebClientPassword changeWCPassword_;
    private RequestEditChatMessage editChatMessage_;
    private RequestCallQualityReport getCallQualityReport_;
    private RequestGetChatTemplateCategories getChatTemplateCategories_;
    private RequestGetChatTemplateLanguages getChatTemplateLanguages_;
    private RequestGetChatTemplates getChatTemplates_;
    private RequestGetCrmContacts getCrmContacts_;
    private ResponseGetFolder getFolderResponse_;
    private RequestGetFwdProfiles getFwdProfiles_;
    private RequestGetGreetings getGreetings_;
    private RequestGetGroupInfos getGroupInfos_;
    private RequestGetMeetingDetails getMeetingDetails_;
    private RequestGetMessages getMessagesByIds_;
    private RequestRights getRights_;
    private RequestGetTranscription getTranscription_;
    private RequestGetVoiceMails getVoiceMails_;
    private RequestLookupContactNew lookupContactNew_;
    /**
     * Only fromMessage writes this field. It holds the id looked up for the payload's class, and
     * that same id selects which payload field gets filled.
     */
    private int messageId_;
    private RequestMonitor monitor_;
    private RequestProviderMapping providerMapping_;
    private RequestPutFile putFile_;
    private RequestSearchCrmContacts searchCrmContacts_;
    private RequestAudioTranscode sendAudioFiles_;
    private RequestSetMessageEmoji setMessageEmoji_;
    private RequestSelectorCallerId setMySelectorCallerId_;
    private RequestSetQueueStatusForAll setQueueStatusForAll_;
    private RequestUnblockPhoneNumber unblockPhoneNumber_;
    private RequestUpdateCategory updateCategory_;
    private RequestUpdateChatTemplate updateTemplate_;
    private RequestUpdateUserSettings updateUserSettings_;
    private ConferenceState updateWebMeetingParticipants_;

    /**
     * Stores the change-status payload and marks it present with bit 4 (0x10) of bitField0_. A
     * second call replaces the stored payload, and the OR leaves the bit set. fromMessage does not
     * call this method; its id 103 goes through the builder instead.
     */
    public static void setChangeStatus(GenericMessage message, RequestChangeStatus changeStatus_) {
        // Both getClass() calls only dereference their argument so that a null throws
        // NullPointerException. They run before the assignment, so a null argument leaves the
        // message unchanged rather than half updated.
        message.getClass();
        changeStatus_.getClass();
        message.changeStatus_ = changeStatus_;
        // 0x10 is 1 << 4. This bit must stay distinct from messageId_'s bit 0 (value 1) and
        // putFile_'s bit 14 (0x4000) in the same word.
        message.bitField0_ |= 0x10;
    }

    /**
     * fromMessage uses this method for id 216 with a ResponseGetFolder payload. A repeat call
     * replaces the payload and keeps the bit set.
     */
    public static void setFolderResponse(GenericMessage message, ResponseGetFolder getFolderResponse_) {
        message.getClass();
        getFolderResponse_.getClass();
        message.getFolderResponse_ = getFolderResponse_;
        // 0x80000000 is 1 << 31, the sign bit. After this OR, bitField4_ is negative whatever else
        // is set. For example, with batchExactMatch_ (bit 0) also present it reads 0x80000001,
        // which is -2147483647. Presence has to be tested by masking, never by sign or size.
        message.bitField4_ |= 0x80000000;
    }

    /**
     * fromMessage uses this method for id 199. The presence bit is bit 2 of bitField3_. A repeat
     * call replaces the payload.
     */
    public static void setProviderMapping(GenericMessage message, RequestProviderMapping providerMapping_) {
        message.getClass();
        providerMapping_.getClass();
        message.providerMapping_ = providerMapping_;
        // 4 is 1 << 2 in bitField3_. Bits 20 to 31 of the same word go to ids 517 to 528, so this
        // low bit stays clear of them.
        message.bitField3_ |= 4;
    }

    /**
     * fromMessage uses this method for id 192. A repeat call replaces the stored settings payload
     * and keeps the bit set.
     */
    public static void setUpdateUserSettings(GenericMessage message, RequestUpdateUserSettings updateUserSettings_) {
        message.getClass();
        updateUserSettings_.getClass();
        message.updateUserSettings_ = updateUserSettings_;
        // 0x8000000 is 1 << 27, bit 27 of bitField2_.
        message.bitField2_ |= 0x8000000;
    }

    /**
     * fromMessage uses this method for id 168 with a RequestChangeWebClientPassword payload. A
     * repeat call replaces the payload.
     */
    public static void setChangeWCPassword(GenericMessage message, RequestChangeWebClientPassword changeWCPassword_) {
        message.getClass();
        changeWCPassword_.getClass();
        message.changeWCPassword_ = changeWCPassword_;
        // 8 is 1 << 3, bit 3 of bitField2_.
        message.bitField2_ |= 8;
    }

    /**
     * Stores a RequestGetGreetings payload and sets its bit. Null in either argument throws before
     * anything changes.
     */
    public static void setGetGreetings(GenericMessage message, RequestGetGreetings getGreetings_) {
        message.getClass();
        getGreetings_.getClass();
        message.getGreetings_ = getGreetings_;
        // 0x400 is 1 << 10, bit 10 of bitField1_.
        message.bitField1_ |= 0x400;
    }

    /**
     * Stores a RequestPutFile payload in putFile_ and sets its bit. Null in either argument throws
     * before anything changes.
     */
    public static void setPutFile(GenericMessage message, RequestPutFile putFile_) {
        message.getClass();
        putFile_.getClass();
        message.putFile_ = putFile_;
        // 0x4000 is 1 << 14, bit 14 of bitField0_.
        message.bitField0_ |= 0x4000;
    }

    /**
     * fromMessage uses this method for id 181, whose payload class is ConferenceState rather than
     * a Request type. A repeat call replaces the payload.
     */
    public static void setUpdateWebMeetingParticipants(GenericMessage message, ConferenceState updateWebMeetingParticipants_) {
        message.getClass();
        updateWebMeetingParticipants_.getClass();
        message.updateWebMeetingParticipants_ = updateWebMeetingParticipants_;
        // 0x10000 is 1 << 16, bit 16 of bitField2_.
        message.bitField2_ |= 0x10000;
    }

    // Wraps a payload into a GenericMessage whose id is looked up from the payload's class;
    // returns null when the class or id is not known.
    public static GenericMessage fromMessage(AbstractMessageLite value) {
        // A null value throws NullPointerException here rather than returning null. The lookup
        // compares Class objects, so only the exact class registered in m_clsToId matches.
        Integer integer = m_clsToId.get(value.getClass());
        if (integer != null) {
            // Each call starts from a new builder made from DEFAULT_INSTANCE, so two wrapped
            // messages never share builder state.
            Builder builder = (Builder) DEFAULT_INSTANCE.createBuilder();
            // Unboxing a null Integer would throw, but the null check above keeps this line from
            // seeing one.
            int intValue = integer;
            // Every direct write to builder.instance in this method follows a copyOnWrite() call
            // on the same builder. Keep that order in new arms.
            builder.copyOnWrite();
            GenericMessage msg = (GenericMessage) builder.instance;
            // Bit 0 of bitField0_ (value 1) marks messageId_ as present. The id is written before
            // the switch, so every returned message carries it, in the same word as payloads such
            // as changeStatus_ (bit 4).
            msg.bitField0_ |= 1;
            msg.messageId_ = intValue;
            // This is the same value as intValue. It is unboxed again because the switch keys on
            // it.
            int intValue1 = integer;
            // The ids are spread over nested switches, each default handing on to the next block:
            // 100–154, 157–224, 226–269, 500–529, then 555–568. A new id has to go into the block
            // for its range. An arm placed in the wrong block is never reached, because an earlier
            // switch only passes on ids it has no case for.
            dispatch: switch (intValue1) {
                case 100:
                    // Ids 100 to 149 set their payload through Builder methods. From 150 on, each
                    // arm casts, calls copyOnWrite, writes through a static setter on
                    // builder.instance, and builds.
                    builder.setLogin((Login) value);
                    return (GenericMessage) builder.build();
                case 101:
                    builder.setLogout((Logout) value);
                    return (GenericMessage) builder.build();
                case 102:
                    builder.setRequestMyInfo((RequestMyInfo) value);
                    return (GenericMessage) builder.build();
                case 103:
                    builder.setRequestChangeStatus((RequestChangeStatus) value);
                    return (GenericMessage) builder.build();
                case 104:
                    builder.setRequestLookupContact((RequestLookupContact) value);
                    return (GenericMessage) builder.build();
                case 105:
                    builder.setRequestGetFile((RequestGetFile) value);
                    return (GenericMessage) builder.build();
                case 106:
                    builder.setRequestCallHistory((RequestCallHistory) value);
                    return (GenericMessage) builder.build();
                case 107:
                    builder.setRequestCallHistoryCount((RequestCallHistoryCount) value);
                    return (GenericMessage) builder.build();
                case 108:
                    builder.setRequestUpdateFwdProfile((RequestUpdateFwdProfile) value);
                    return (GenericMessage) builder.build();
                case 109:
                    builder.setRequestGetExtensions((RequestGetExtensions) value);
                    return (GenericMessage) builder.build();
                case 110:
                    builder.setRequestSendChatMessage((RequestSendChatMessage) value);
                    return (GenericMessage) builder.build();
                case 111:
                    builder.setRequestGetMyMessages((RequestGetMyMessages) value);
                    return (GenericMessage) builder.build();
                case 112:
                    builder.setRequestSetChatReceived((RequestSetChatReceived) value);
                    return (GenericMessage) builder.build();
                case 113:
                    builder.setRequestPutFile((RequestPutFile) value);
                    return (GenericMessage) builder.build();
                case 114:
                    builder.setRequestSetVoiceMailHeard((RequestSetVoiceMailHeard) value);
                    return (GenericMessage) builder.build();
                case 115:
                    builder.setRequestDropCall((RequestDropCall) value);
                    return (GenericMessage) builder.build();
                case 116:
                    builder.setRequestDivertCall((RequestDivertCall) value);
                    return (GenericMessage) builder.build();
                case 117:
                    builder.setRequestPickupCall((RequestPickupCall) value);
                    return (GenericMessage) builder.build();
                case 118:
                    builder.setRequestTransferCall((RequestTransferCall) value);
                    return (GenericMessage) builder.build();
                case 119:
                    builder.setRequestMakeCall((RequestMakeCall) value);
                    return (GenericMessage) builder.build();
                case 120:
                    builder.setRequestUpdateContact((RequestUpdateContact) value);
                    return (GenericMessage) builder.build();
                case 121:
                    builder.setRequestChangeConference((RequestChangeConference) value);
                    return (GenericMessage) builder.build();
                case 122:
                    builder.setRequestGetSystemParameters((RequestGetSystemParameters) value);
                    return (GenericMessage) builder.build();
                case 123:
                    builder.setRequestBargeInCall((RequestBargeInCall) value);
                    return (GenericMessage) builder.build();
                case 124:
                    builder.setRequestConnectionAccessRights((RequestConnectionAccessRights) value);
                    return (GenericMessage) builder.build();
                case 125:
                    builder.setRequestResetMyMissedCalls((RequestResetMyMissedCalls) value);
                    return (GenericMessage) builder.build();
                case 126:
                    builder.setRequestDeleteVoiceMail((RequestDeleteVoiceMail) value);
                    return (GenericMessage) builder.build();
                case 127:
                    builder.setRequestPlayVoiceMail((RequestPlayVoiceMail) value);
                    return (GenericMessage) builder.build();
                case 128:
                    builder.setRequestGetFolder((RequestGetFolder) value);
                    return (GenericMessage) builder.build();
                case 129:
                    builder.setRequestDeleteFile((RequestDeleteFile) value);
                    return (GenericMessage) builder.build();
                case 130:
                    builder.setRequestPlayRecording((RequestPlayRecording) value);
                    return (GenericMessage) builder.build();
                case 131:
                    builder.setRequestServerTime((RequestServerTime) value);
                    return (GenericMessage) builder.build();
                case 132:
                    builder.setRequestSetQueueStatus((RequestSetQueueStatus) value);
                    return (GenericMessage) builder.build();
                case 133:
                    builder.setRequestUpsertScheduledConference((RequestUpsertScheduledConference) value);
                    return (GenericMessage) builder.build();
                case 134:
                    builder.setRequestGetConferenceSchedule((RequestGetConferenceSchedule) value);
                    return (GenericMessage) builder.build();
                case 135:
                    builder.setRequestCreateConferenceScheduleTemplate((RequestCreateConferenceScheduleTemplate) value);
                    return (GenericMessage) builder.build();
                case 136:
                    builder.setRequestJoinCallParticipantsToConference((RequestJoinCallParticipantsToConference) value);
                    return (GenericMessage) builder.build();
                case 137:
                    builder.setRequestRecordCall((RequestRecordCall) value);
                    return (GenericMessage) builder.build();
                case 138:
                    builder.setRequestMyChatParties((RequestMyChatParties) value);
                    return (GenericMessage) builder.build();
                case 139:
                    builder.setRequestDeleteChat((RequestDeleteChat) value);
                    return (GenericMessage) builder.build();
                case 140:
                    builder.setRequestGetMyRights((RequestGetMyRights) value);
                    return (GenericMessage) builder.build();
                case 141:
                    builder.setRequestGetGreetings((RequestGetGreetings) value);
                    return (GenericMessage) builder.build();
                case 142:
                    builder.setRequestSetGreetings((RequestSetGreetings) value);
                    return (GenericMessage) builder.build();
                case 143:
                    builder.setRequestPlayVMGreetingOnPhone((RequestPlayVMGreetingOnPhone) value);
                    return (GenericMessage) builder.build();
                case 144:
                    builder.setRequestRecordVMGreetingFromPhone((RequestRecordVMGreetingFromPhone) value);
                    return (GenericMessage) builder.build();
                case 145:
                    builder.setRequestQueueCalls((RequestQueueCalls) value);
                    return (GenericMessage) builder.build();
                case 146:
                    builder.setRequestQueueCallsCount((RequestQueueCallsCount) value);
                    return (GenericMessage) builder.build();
                case 147:
                    builder.setRequestSetQueueCallData((RequestSetQueueCallData) value);
                    return (GenericMessage) builder.build();
                case 148:
                    builder.setRequestDeleteCallHistory((RequestDeleteCallHistory) value);
                    return (GenericMessage) builder.build();
                case 149:
                    builder.setRequestSetQueueCallDataBulk((RequestSetQueueCallDataBulk) value);
                    return (GenericMessage) builder.build();
                case 150:
                    {
                        // The cast succeeds only because m_clsToId pairs
                        // RequestUpdateWebRtcInboundRules with 150. Any other class under this id
                        // throws ClassCastException before the builder is touched.
                        RequestUpdateWebRtcInboundRules rules = (RequestUpdateWebRtcInboundRules) value;
                        builder.copyOnWrite();
                        setUpdateWebRtcInboundRules((GenericMessage) builder.instance, rules);
                        return (GenericMessage) builder.build();
                    }
                case 151:
                    {
                        RequestWelcomeEmail email = (RequestWelcomeEmail) value;
                        builder.copyOnWrite();
                        setSendWelcomeEmail((GenericMessage) builder.instance, email);
                        return (GenericMessage) builder.build();
                    }
                case 152:
                    {
                        RequestAutoAnswerConnection connection = (RequestAutoAnswerConnection) value;
                        builder.copyOnWrite();
                        setConvertToAutoAnswer((GenericMessage) builder.instance, connection);
                        return (GenericMessage) builder.build();
                    }
                case 153:
                    {
                        WebMeetingState state = (WebMeetingState) value;
                        builder.copyOnWrite();
                        setUpsertWebMeeting((GenericMessage) builder.instance, state);
                        return (GenericMessage) builder.build();
                    }
                case 154:
                    {
                        RequestGetWebMeetings meetings = (RequestGetWebMeetings) value;
                        builder.copyOnWrite();
                        setGetWebMeetings((GenericMessage) builder.instance, meetings);
                        return (GenericMessage) builder.build();
                    }
                // Any id not in 100–154 lands here, including ids below 100. Those ids pass
                // through every later switch without a match.
                default:
                    // This block covers 157 to 224. No arm anywhere handles 155 or 156, so a class
                    // mapped to either of those ends in null.
                    switch (intValue1) {
                        case 157:
                            {
                                RequestPutWebMeetingReports reports = (RequestPutWebMeetingReports) value;
                                builder.copyOnWrite();
                                setPutWebMeetingReports((GenericMessage) builder.instance, reports);
                                return (GenericMessage) builder.build();
                            }
                        case 158:
                            {
                                RequestWebMeetingPrivateRoom room = (RequestWebMeetingPrivateRoom) value;
                                builder.copyOnWrite();
                                setCreatePrivateRoom((GenericMessage) builder.instance, room);
                                return (GenericMessage) builder.build();
                            }
                        case 159:
                            {
                                RequestWebMeetingError e = (RequestWebMeetingError) value;
                                builder.copyOnWrite();
                                setSendError((GenericMessage) builder.instance, e);
                                return (GenericMessage) builder.build();
                            }
                        case 160:
                            {
                                RequestWmReinviteOrganizer organizer = (RequestWmReinviteOrganizer) value;
                                builder.copyOnWrite();
                                setReinviteOrganizer((GenericMessage) builder.instance, organizer);
                                return (GenericMessage) builder.build();
                            }
                        case 161:
                            {
                                RequestSetSharedBlfs blfs = (RequestSetSharedBlfs) value;
                                builder.copyOnWrite();
                                setSetSharedBlfs((GenericMessage) builder.instance, blfs);
                                return (GenericMessage) builder.build();
                            }
                        case 162:
                            {
                                RequestGetMyLastMessages messages = (RequestGetMyLastMessages) value;
                                builder.copyOnWrite();
                                setGetMyLastMessages((GenericMessage) builder.instance, messages);
                                return (GenericMessage) builder.build();
                            }
                        case 163:
                            {
                                RequestRegisterWebRTCEndpoint endpoint = (RequestRegisterWebRTCEndpoint) value;
                                builder.copyOnWrite();
                                setRegisterWebRTC((GenericMessage) builder.instance, endpoint);
                                return (GenericMessage) builder.build();
                            }
                        case 164:
                            {
                                RequestWebRTCChangeSDPState state = (RequestWebRTCChangeSDPState) value;
                                builder.copyOnWrite();
                                setChangeSDPState((GenericMessage) builder.instance, state);
                                return (GenericMessage) builder.build();
                            }
                        case 165:
                            {
                                RequestUnreadMessagesCount count = (RequestUnreadMessagesCount) value;
                                builder.copyOnWrite();
                                setGetUnreadMessagesCount((GenericMessage) builder.instance, count);
                                return (GenericMessage) builder.build();
                            }
                        case 166:
                            {
                                RequestJoinCalls calls = (RequestJoinCalls) value;
                                builder.copyOnWrite();
                                setJoinCalls((GenericMessage) builder.instance, calls);
                                return (GenericMessage) builder.build();
                            }
                        case 167:
                            {
                                RequestControlCallRecording recording = (RequestControlCallRecording) value;
                                builder.copyOnWrite();
                                setRecordingControl((GenericMessage) builder.instance, recording);
                                return (GenericMessage) builder.build();
                            }
                        case 168:
                            {
                                RequestChangeWebClientPassword password = (RequestChangeWebClientPassword) value;
                                builder.copyOnWrite();
                                // Id 168 reuses setChangeWCPassword, so its bit is bit 3 of
                                // bitField2_.
                                setChangeWCPassword((GenericMessage) builder.instance, password);
                                return (GenericMessage) builder.build();
                            }
                        case 169:
                            {
                                RequestUpdateFavorites favorites = (RequestUpdateFavorites) value;
                                builder.copyOnWrite();
                                setUpdateFavorites((GenericMessage) builder.instance, favorites);
                                return (GenericMessage) builder.build();
                            }
                        case 170:
                            {
                                RequestContactsByRef ref = (RequestContactsByRef) value;
                                builder.copyOnWrite();
                                setGetContactsByRef((GenericMessage) builder.instance, ref);
                                return (GenericMessage) builder.build();
                            }
                        case 171:
                            {
                                RequestCleanExtension extension = (RequestCleanExtension) value;
                                builder.copyOnWrite();
                                setCleanExtension((GenericMessage) builder.instance, extension);
                                return (GenericMessage) builder.build();
                            }
                        case 172:
                            {
                                RequestAssignExtension extension = (RequestAssignExtension) value;
                                builder.copyOnWrite();
                                setAssignExtension((GenericMessage) builder.instance, extension);
                                return (GenericMessage) builder.build();
                            }
                        case 173:
                            {
                                RequestSetWakeupCall call = (RequestSetWakeupCall) value;
                                builder.copyOnWrite();
                                setSetWakeupCall((GenericMessage) builder.instance, call);
                                return (GenericMessage) builder.build();
                            }
                        case 174:
                            {
                                RequestDeleteWakeupCall call = (RequestDeleteWakeupCall) value;
                                builder.copyOnWrite();
                                setDeleteWakeupCall((GenericMessage) builder.instance, call);
                                return (GenericMessage) builder.build();
                            }
                        case 175:
                            {
                                RequestGetWakeupCalls calls = (RequestGetWakeupCalls) value;
                                builder.copyOnWrite();
                                setGetWakeupCalls((GenericMessage) builder.instance, calls);
                                return (GenericMessage) builder.build();
                            }
                        case 176:
                            {
                                RequestOneTimeLogin login = (RequestOneTimeLogin) value;
                                builder.copyOnWrite();
                                setGetOneTimeLogin((GenericMessage) builder.instance, login);
                                return (GenericMessage) builder.build();
                            }
                        case 177:
                            {
                                RequestUpdatePushSubscriptions subscriptions = (RequestUpdatePushSubscriptions) value;
                                builder.copyOnWrite();
                                setUpdatePushSubscriptions((GenericMessage) builder.instance, subscriptions);
                                return (GenericMessage) builder.build();
                            }
                        case 178:
                            {
                                PushSubscriptionData data = (PushSubscriptionData) value;
                                builder.copyOnWrite();
                                setRefreshSubscription((GenericMessage) builder.instance, data);
                                return (GenericMessage) builder.build();
                            }
                        case 179:
                            {
                                RequestSendChatFile file = (RequestSendChatFile) value;
                                builder.copyOnWrite();
                                setSendChatFile((GenericMessage) builder.instance, file);
                                return (GenericMessage) builder.build();
                            }
                        case 180:
                            {
                                ChatTyping typing = (ChatTyping) value;
                                builder.copyOnWrite();
                                setUserTypingChat((GenericMessage) builder.instance, typing);
                                return (GenericMessage) builder.build();
                            }
                        case 181:
                            {
                                ConferenceState state = (ConferenceState) value;
                                builder.copyOnWrite();
                                // Id 181 reuses setUpdateWebMeetingParticipants, so its bit is bit
                                // 16 of bitField2_.
                                setUpdateWebMeetingParticipants((GenericMessage) builder.instance, state);
                                return (GenericMessage) builder.build();
                            }
                        case 182:
                            {
                                RequestBlacklistAnonymous anonymous = (RequestBlacklistAnonymous) value;
                                builder.copyOnWrite();
                                setBlockAnonymous((GenericMessage) builder.instance, anonymous);
                                return (GenericMessage) builder.build();
                            }
                        case 183:
                            {
                                RequestDisconnectAnonymous anonymous = (RequestDisconnectAnonymous) value;
                                builder.copyOnWrite();
                                setDisconnectAnonymous((GenericMessage) builder.instance, anonymous);
                                return (GenericMessage) builder.build();
                            }
                        case 184:
                            {
                                RequestGetRecordings recordings = (RequestGetRecordings) value;
                                builder.copyOnWrite();
                                setGetRecordings((GenericMessage) builder.instance, recordings);
                                return (GenericMessage) builder.build();
                            }
                        case 185:
                            {
                                RequestDeleteRecording recording = (RequestDeleteRecording) value;
                                builder.copyOnWrite();
                                setDeleteRecording((GenericMessage) builder.instance, recording);
                                return (GenericMessage) builder.build();
                            }
                        case 186:
                            {
                                RequestUpdateConversation conversation = (RequestUpdateConversation) value;
                                builder.copyOnWrite();
                                setUpdateConversation((GenericMessage) builder.instance, conversation);
                                return (GenericMessage) builder.build();
                            }
                        case 187:
                            {
                                RequestTransferChatTo to = (RequestTransferChatTo) value;
                                builder.copyOnWrite();
                                setTransferChatTo((GenericMessage) builder.instance, to);
                                return (GenericMessage) builder.build();
                            }
                        case 188:
                            {
                                RequestAgentTakesOverChat chat = (RequestAgentTakesOverChat) value;
                                builder.copyOnWrite();
                                setAgentTakesOverChat((GenericMessage) builder.instance, chat);
                                return (GenericMessage) builder.build();
                            }
                        case 189:
                            {
                                RequestCreateConversation conversation = (RequestCreateConversation) value;
                                builder.copyOnWrite();
                                setCreateConversation((GenericMessage) builder.instance, conversation);
                                return (GenericMessage) builder.build();
                            }
                        case 190:
                            {
                                RequestSendChatMessageToConversation conversation = (RequestSendChatMessageToConversation) value;
                                builder.copyOnWrite();
                                setSendMessageToConversation((GenericMessage) builder.instance, conversation);
                                return (GenericMessage) builder.build();
                            }
                        case 191:
                            {
                                RequestChatRating rating = (RequestChatRating) value;
                                builder.copyOnWrite();
                                setSendChatRating((GenericMessage) builder.instance, rating);
                                return (GenericMessage) builder.build();
                            }
                        case 192:
                            {
                                RequestUpdateUserSettings settings = (RequestUpdateUserSettings) value;
                                builder.copyOnWrite();
                                // Id 192 reuses setUpdateUserSettings, so its bit is bit 27 of
                                // bitField2_.
                                setUpdateUserSettings((GenericMessage) builder.instance, settings);
                                return (GenericMessage) builder.build();
                            }
                        case 193:
                            {
                                RequestExactMatch match = (RequestExactMatch) value;
                                builder.copyOnWrite();
                                setExactMatchRequest((GenericMessage) builder.instance, match);
                                return (GenericMessage) builder.build();
                            }
                        case 194:
                            {
                                RequestGetContactById id = (RequestGetContactById) value;
                                builder.copyOnWrite();
                                setGetContactById((GenericMessage) builder.instance, id);
                                return (GenericMessage) builder.build();
                            }
                        case 195:
                            {
                                RequestStartChatMonitoring monitoring = (RequestStartChatMonitoring) value;
                                builder.copyOnWrite();
                                setStartChatMonitoring((GenericMessage) builder.instance, monitoring);
                                return (GenericMessage) builder.build();
                            }
                        case 196:
                            {
                                RequestStopChatMonitoring monitoring = (RequestStopChatMonitoring) value;
                                builder.copyOnWrite();
                                setStopChatMonitoring((GenericMessage) builder.instance, monitoring);
                                return (GenericMessage) builder.build();
                            }
                        case 197:
                            {
                                RequestWhisperMessage message = (RequestWhisperMessage) value;
                                builder.copyOnWrite();
                                setWhisperMessage((GenericMessage) builder.instance, message);
                                return (GenericMessage) builder.build();
                            }
                        case 198:
                            {
                                RequestCloseConversation conversation = (RequestCloseConversation) value;
                                builder.copyOnWrite();
                                setCloseConversation((GenericMessage) builder.instance, conversation);
                                return (GenericMessage) builder.build();
                            }
                        case 199:
                            {
                                RequestProviderMapping mapping = (RequestProviderMapping) value;
                                builder.copyOnWrite();
                                // Id 199 reuses setProviderMapping, so its bit is bit 2 of
                                // bitField3_.
                                setProviderMapping((GenericMessage) builder.instance, mapping);
                                return (GenericMessage) builder.build();
                            }
                        case 200:
                            {
                                LoginInfo info = (LoginInfo) value;
                                builder.copyOnWrite();
                                setLoginResponse((GenericMessage) builder.instance, info);
                                return (GenericMessage) builder.build();
                            }
                        case 201:
                            {
                                MyExtensionInfo info = (MyExtensionInfo) value;
                                builder.copyOnWrite();
                                setMyInfo((GenericMessage) builder.instance, info);
                                return (GenericMessage) builder.build();
                            }
                        case 202:
                            {
                                ResponseLookup lookup = (ResponseLookup) value;
                                builder.copyOnWrite();
                                setLookupResult((GenericMessage) builder.instance, lookup);
                                return (GenericMessage) builder.build();
                            }
                        case 203:
                            {
                                ResponseFile file = (ResponseFile) value;
                                builder.copyOnWrite();
                                setFileResult((GenericMessage) builder.instance, file);
                                return (GenericMessage) builder.build();
                            }
                        case 204:
                            {
                                ResponseCallHistory history = (ResponseCallHistory) value;
                                builder.copyOnWrite();
                                setCallHistory((GenericMessage) builder.instance, history);
                                return (GenericMessage) builder.build();
                            }
                        case 205:
                            {
                                ResponseCallHistoryCount count = (ResponseCallHistoryCount) value;
                                builder.copyOnWrite();
                                setCallHistoryCount((GenericMessage) builder.instance, count);
                                return (GenericMessage) builder.build();
                            }
                        case 206:
                            {
                                ResponseGetExtensions extensions = (ResponseGetExtensions) value;
                                builder.copyOnWrite();
                                setExtensions((GenericMessage) builder.instance, extensions);
                                return (GenericMessage) builder.build();
                            }
                        case 207:
                            {
                                ResponseAcknowledge acknowledge = (ResponseAcknowledge) value;
                                builder.copyOnWrite();
                                setAcknowledge((GenericMessage) builder.instance, acknowledge);
                                return (GenericMessage) builder.build();
                            }
                        case 208:
                            {
                                Groups groups = (Groups) value;
                                builder.copyOnWrite();
                                setGroupsInfo((GenericMessage) builder.instance, groups);
                                return (GenericMessage) builder.build();
                            }
                        case 209:
                            {
                                ResponseMyMessages messages = (ResponseMyMessages) value;
                                builder.copyOnWrite();
                                setMyChatMessages((GenericMessage) builder.instance, messages);
                                return (GenericMessage) builder.build();
                            }
                        case 210:
                            {
                                ResponseSystemParameters parameters = (ResponseSystemParameters) value;
                                builder.copyOnWrite();
                                setSystemParameters((GenericMessage) builder.instance, parameters);
                                return (GenericMessage) builder.build();
                            }
                        case 211:
                            {
                                Queues queues = (Queues) value;
                                builder.copyOnWrite();
                                setQueuesInfo((GenericMessage) builder.instance, queues);
                                return (GenericMessage) builder.build();
                            }
                        case 212:
                            {
                                Parkings parkings = (Parkings) value;
                                builder.copyOnWrite();
                                setParkingsInfo((GenericMessage) builder.instance, parkings);
                                return (GenericMessage) builder.build();
                            }
                        case 213:
                            {
                                IVRs rs = (IVRs) value;
                                builder.copyOnWrite();
                                setIVRsInfo((GenericMessage) builder.instance, rs);
                                return (GenericMessage) builder.build();
                            }
                        case 214:
                            {
                                ResponseConnectionAccessRights rights = (ResponseConnectionAccessRights) value;
                                builder.copyOnWrite();
                                setConnectionCapabilityMask((GenericMessage) builder.instance, rights);
                                return (GenericMessage) builder.build();
                            }
                        case 215:
                            {
                                ResponseExtensionsChanged changed = (ResponseExtensionsChanged) value;
                                builder.copyOnWrite();
                                setExtensionsChangedEvent((GenericMessage) builder.instance, changed);
                                return (GenericMessage) builder.build();
                            }
                        case 216:
                            {
                                ResponseGetFolder folder = (ResponseGetFolder) value;
                                builder.copyOnWrite();
                                // Id 216 reuses setFolderResponse, which sets the sign bit of
                                // bitField4_.
                                setFolderResponse((GenericMessage) builder.instance, folder);
                                return (GenericMessage) builder.build();
                            }
                        case 217:
                            {
                                ResponseContactChanged changed = (ResponseContactChanged) value;
                                builder.copyOnWrite();
                                setContactChangedEvent((GenericMessage) builder.instance, changed);
                                return (GenericMessage) builder.build();
                            }
                        case 218:
                            {
                                ResponseServerTime time = (ResponseServerTime) value;
                                builder.copyOnWrite();
                                setServerTimeResponse((GenericMessage) builder.instance, time);
                                return (GenericMessage) builder.build();
                            }
                        case 219:
                            {
                                Conferences conferences = (Conferences) value;
                                builder.copyOnWrite();
                                setActiveConferences((GenericMessage) builder.instance, conferences);
                                return (GenericMessage) builder.build();
                            }
                        case 220:
                            {
                                ResponseMyChatParties parties = (ResponseMyChatParties) value;
                                builder.copyOnWrite();
                                setMyChatParties((GenericMessage) builder.instance, parties);
                                return (GenericMessage) builder.build();
                            }
                        case 221:
                            {
                                ResponseGetMyRights rights = (ResponseGetMyRights) value;
                                builder.copyOnWrite();
                                setMyRights((GenericMessage) builder.instance, rights);
                                return (GenericMessage) builder.build();
                            }
                        case 222:
                            {
                                ResponseGreetings greetings = (ResponseGreetings) value;
                                builder.copyOnWrite();
                                setGreetings((GenericMessage) builder.instance, greetings);
                                return (GenericMessage) builder.build();
                            }
                        case 223:
                            {
                                ResponseQueueCalls calls = (ResponseQueueCalls) value;
                                builder.copyOnWrite();
                                setQueueCalls((GenericMessage) builder.instance, calls);
                                return (GenericMessage) builder.build();
                            }
                        case 224:
                            {
                                WebMeetings meetings = (WebMeetings) value;
                                builder.copyOnWrite();
                                setActiveWebMeetings((GenericMessage) builder.instance, meetings);
                                return (GenericMessage) builder.build();
                            }
                        // Id 225 and ids 270 to 499 have no arm and pass through this default to
                        // the next switch.
                        default:
                            switch (intValue1) {
                                // This block covers 226 to 269.
                                case 226:
                                    {
                                        ResponseWebMeetingPrivateRoom room = (ResponseWebMeetingPrivateRoom) value;
                                        builder.copyOnWrite();
                                        setPrivateRoom((GenericMessage) builder.instance, room);
                                        return (GenericMessage) builder.build();
                                    }
                                case 227:
                                    {
                                        MyWebRTCEndpoint endpoint = (MyWebRTCEndpoint) value;
                                        builder.copyOnWrite();
                                        setWebRTCEndpoint((GenericMessage) builder.instance, endpoint);
                                        return (GenericMessage) builder.build();
                                    }
                                case 228:
                                    {
                                        ResponseWebRTCChangeSDPState state = (ResponseWebRTCChangeSDPState) value;
                                        builder.copyOnWrite();
                                        setChangeSDPStateResponse((GenericMessage) builder.instance, state);
                                        return (GenericMessage) builder.build();
                                    }
                                case 229:
                                    {
                                        ResponseUnreadMessagesCount count = (ResponseUnreadMessagesCount) value;
                                        builder.copyOnWrite();
                                        setUnreadMessagesCount((GenericMessage) builder.instance, count);
                                        return (GenericMessage) builder.build();
                                    }
                                case 230:
                                    {
                                        ResponseWakeupCalls calls = (ResponseWakeupCalls) value;
                                        builder.copyOnWrite();
                                        setWakeupCalls((GenericMessage) builder.instance, calls);
                                        return (GenericMessage) builder.build();
                                    }
                                case 231:
                                    {
                                        ResponseOneTimeLogin login = (ResponseOneTimeLogin) value;
                                        builder.copyOnWrite();
                                        setOneTimeLogin((GenericMessage) builder.instance, login);
                                        return (GenericMessage) builder.build();
                                    }
                                case 232:
                                    {
                                        NotificationChatFileProgress progress = (NotificationChatFileProgress) value;
                                        builder.copyOnWrite();
                                        setChatFileProgress((GenericMessage) builder.instance, progress);
                                        return (GenericMessage) builder.build();
                                    }
                                case 233:
                                    {
                                        NotificationC2CState state = (NotificationC2CState) value;
                                        builder.copyOnWrite();
                                        setC2CState((GenericMessage) builder.instance, state);
                                        return (GenericMessage) builder.build();
                                    }
                                case 234:
                                    {
                                        ResponseRecordings recordings = (ResponseRecordings) value;
                                        builder.copyOnWrite();
                                        setResponseRecordings((GenericMessage) builder.instance, recordings);
                                        return (GenericMessage) builder.build();
                                    }
                                case 235:
                                    {
                                        NotificationConversationRemoved removed = (NotificationConversationRemoved) value;
                                        builder.copyOnWrite();
                                        setConversationRemoved((GenericMessage) builder.instance, removed);
                                        return (GenericMessage) builder.build();
                                    }
                                case 236:
                                    {
                                        ResponseConversationInfo info = (ResponseConversationInfo) value;
                                        builder.copyOnWrite();
                                        setConversationInfo((GenericMessage) builder.instance, info);
                                        return (GenericMessage) builder.build();
                                    }
                                case 237:
                                    {
                                        NotificationChatTransferred transferred = (NotificationChatTransferred) value;
                                        builder.copyOnWrite();
                                        setChatTransferred((GenericMessage) builder.instance, transferred);
                                        return (GenericMessage) builder.build();
                                    }
                                case 238:
                                    {
                                        NotificationChatRating rating = (NotificationChatRating) value;
                                        builder.copyOnWrite();
                                        setChatRating((GenericMessage) builder.instance, rating);
                                        return (GenericMessage) builder.build();
                                    }
                                case 239:
                                    {
                                        AnonymousSessionClosed closed = (AnonymousSessionClosed) value;
                                        builder.copyOnWrite();
                                        setAnonymousClosed((GenericMessage) builder.instance, closed);
                                        return (GenericMessage) builder.build();
                                    }
                                case 240:
                                    {
                                        ResponseExactMatch match = (ResponseExactMatch) value;
                                        builder.copyOnWrite();
                                        setExactMatchResponse((GenericMessage) builder.instance, match);
                                        return (GenericMessage) builder.build();
                                    }
                                case 241:
                                    {
                                        NotificationChatMessageStatus status = (NotificationChatMessageStatus) value;
                                        builder.copyOnWrite();
                                        setDeliveryStatus((GenericMessage) builder.instance, status);
                                        return (GenericMessage) builder.build();
                                    }
                                case 242:
                                    {
                                        ResponseChatMonitoring monitoring = (ResponseChatMonitoring) value;
                                        builder.copyOnWrite();
                                        setChatMonitoringFullState((GenericMessage) builder.instance, monitoring);
                                        return (GenericMessage) builder.build();
                                    }
                                case 243:
                                    {
                                        ChatMonitoringEvent event = (ChatMonitoringEvent) value;
                                        builder.copyOnWrite();
                                        setChatMonitoringNotification((GenericMessage) builder.instance, event);
                                        return (GenericMessage) builder.build();
                                    }
                                case 244:
                                    {
                                        ResponseAvailableProviders providers = (ResponseAvailableProviders) value;
                                        builder.copyOnWrite();
                                        setMyProviders((GenericMessage) builder.instance, providers);
                                        return (GenericMessage) builder.build();
                                    }
                                case 245:
                                    {
                                        ResponseMyQueues queues = (ResponseMyQueues) value;
                                        builder.copyOnWrite();
                                        setMyQueues((GenericMessage) builder.instance, queues);
                                        return (GenericMessage) builder.build();
                                    }
                                case 246:
                                    {
                                        ResponseConversationEvents events = (ResponseConversationEvents) value;
                                        builder.copyOnWrite();
                                        setConversationEvents((GenericMessage) builder.instance, events);
                                        return (GenericMessage) builder.build();
                                    }
                                case 247:
                                    {
                                        WmBridgeParameters parameters = (WmBridgeParameters) value;
                                        builder.copyOnWrite();
                                        setWmParams((GenericMessage) builder.instance, parameters);
                                        return (GenericMessage) builder.build();
                                    }
                                case 248:
                                    {
                                        MeetingRows rows = (MeetingRows) value;
                                        builder.copyOnWrite();
                                        setNotificationMeetingRows((GenericMessage) builder.instance, rows);
                                        return (GenericMessage) builder.build();
                                    }
                                case 249:
                                    {
                                        ResponseGetConversations conversations = (ResponseGetConversations) value;
                                        builder.copyOnWrite();
                                        setResponseConversations((GenericMessage) builder.instance, conversations);
                                        return (GenericMessage) builder.build();
                                    }
                                case 250:
                                    {
                                        MeetingStateNotification notification = (MeetingStateNotification) value;
                                        builder.copyOnWrite();
                                        setMeetingState((GenericMessage) builder.instance, notification);
                                        return (GenericMessage) builder.build();
                                    }
                                case 251:
                                    {
                                        MeetingStateNotifications notifications = (MeetingStateNotifications) value;
                                        builder.copyOnWrite();
                                        setMeetingStates((GenericMessage) builder.instance, notifications);
                                        return (GenericMessage) builder.build();
                                    }
                                case 252:
                                    {
                                        ResponseCheckIpBlocked blocked = (ResponseCheckIpBlocked) value;
                                        builder.copyOnWrite();
                                        setRespCheckIpBlocked((GenericMessage) builder.instance, blocked);
                                        return (GenericMessage) builder.build();
                                    }
                                case 253:
                                    {
                                        ResponsePreviousInteractions interactions = (ResponsePreviousInteractions) value;
                                        builder.copyOnWrite();
                                        setPreviousInteractions((GenericMessage) builder.instance, interactions);
                                        return (GenericMessage) builder.build();
                                    }
                                case 254:
                                    {
                                        ResponseGetChatTemplateCategories categories = (ResponseGetChatTemplateCategories) value;
                                        builder.copyOnWrite();
                                        setChatTemplateCategories((GenericMessage) builder.instance, categories);
                                        return (GenericMessage) builder.build();
                                    }
                                case 255:
                                    {
                                        ResponseGetChatTemplateLanguages languages = (ResponseGetChatTemplateLanguages) value;
                                        builder.copyOnWrite();
                                        setChatTemplateLanguages((GenericMessage) builder.instance, languages);
                                        return (GenericMessage) builder.build();
                                    }
                                case 256:
                                    {
                                        ResponseGetChatTemplates templates = (ResponseGetChatTemplates) value;
                                        builder.copyOnWrite();
                                        setChatTemplates((GenericMessage) builder.instance, templates);
                                        return (GenericMessage) builder.build();
                                    }
                                case 257:
                                    {
                                        ResponseMeetingDetails details = (ResponseMeetingDetails) value;
                                        builder.copyOnWrite();
                                        setMeetingDetails((GenericMessage) builder.instance, details);
                                        return (GenericMessage) builder.build();
                                    }
                                case 258:
                                    {
                                        NotificationChatMessageChanged changed = (NotificationChatMessageChanged) value;
                                        builder.copyOnWrite();
                                        setChatMessageChanged((GenericMessage) builder.instance, changed);
                                        return (GenericMessage) builder.build();
                                    }
                                case 259:
                                    {
                                        ResponseCrmContacts contacts = (ResponseCrmContacts) value;
                                        builder.copyOnWrite();
                                        setCrmContactList((GenericMessage) builder.instance, contacts);
                                        return (GenericMessage) builder.build();
                                    }
                                case 260:
                                    {
                                        ResponseSearchCrmContacts contacts = (ResponseSearchCrmContacts) value;
                                        builder.copyOnWrite();
                                        setFoundCrmContacts((GenericMessage) builder.instance, contacts);
                                        return (GenericMessage) builder.build();
                                    }
                                case 261:
                                    {
                                        ResponseCallControl control = (ResponseCallControl) value;
                                        builder.copyOnWrite();
                                        setCallControlResponse((GenericMessage) builder.instance, control);
                                        return (GenericMessage) builder.build();
                                    }
                                case 262:
                                    {
                                        ResponseCallQualityReport report = (ResponseCallQualityReport) value;
                                        builder.copyOnWrite();
                                        setCallQualityReport((GenericMessage) builder.instance, report);
                                        return (GenericMessage) builder.build();
                                    }
                                case 263:
                                    {
                                        ResponseBatchExactMatch match = (ResponseBatchExactMatch) value;
                                        builder.copyOnWrite();
                                        setBatchExactMatchResult((GenericMessage) builder.instance, match);
                                        return (GenericMessage) builder.build();
                                    }
                                case 264:
                                    {
                                        ResponseAudioTranscode transcode = (ResponseAudioTranscode) value;
                                        builder.copyOnWrite();
                                        setAudioTranscodeResults((GenericMessage) builder.instance, transcode);
                                        return (GenericMessage) builder.build();
                                    }
                                case 265:
                                    {
                                        ResponseRights rights = (ResponseRights) value;
                                        builder.copyOnWrite();
                                        setRights((GenericMessage) builder.instance, rights);
                                        return (GenericMessage) builder.build();
                                    }
                                case 266:
                                    {
                                        ResponseGetFwdProfiles profiles = (ResponseGetFwdProfiles) value;
                                        builder.copyOnWrite();
                                        setFwdProfiles((GenericMessage) builder.instance, profiles);
                                        return (GenericMessage) builder.build();
                                    }
                                case 267:
                                    {
                                        ResponseGetTranscription transcription = (ResponseGetTranscription) value;
                                        builder.copyOnWrite();
                                        setTranscriptionResponse((GenericMessage) builder.instance, transcription);
                                        return (GenericMessage) builder.build();
                                    }
                                case 268:
                                    {
                                        VoiceMails mails = (VoiceMails) value;
                                        builder.copyOnWrite();
                                        setResponseVoiceMails((GenericMessage) builder.instance, mails);
                                        return (GenericMessage) builder.build();
                                    }
                                case 269:
                                    {
                                        ResponseGroupInfos infos = (ResponseGroupInfos) value;
                                        builder.copyOnWrite();
                                        setGroupInfos((GenericMessage) builder.instance, infos);
                                        return (GenericMessage) builder.build();
                                    }
                                default:
                                    // This block covers 500 to 529. Ids 517 to 568 write their
                                    // field and bit inline instead of calling a setter.
                                    switch (intValue1) {
                                        case 500:
                                            {
                                                RequestAvailableProviders providers = (RequestAvailableProviders) value;
                                                builder.copyOnWrite();
                                                setGetMyProviders((GenericMessage) builder.instance, providers);
                                                return (GenericMessage) builder.build();
                                            }
                                        case 501:
                                            {
                                                RequestMyQueues queues = (RequestMyQueues) value;
                                                builder.copyOnWrite();
                                                setGetMyQueues((GenericMessage) builder.instance, queues);
                                                return (GenericMessage) builder.build();
                                            }
                                        case 502:
                                            {
                                                RequestGetQMLastMessages messages = (RequestGetQMLastMessages) value;
                                                builder.copyOnWrite();
                                                setGetQmLastMessages((GenericMessage) builder.instance, messages);
                                                return (GenericMessage) builder.build();
                                            }
                                        case 503:
                                            {
                                                RequestGetConversationEvents events = (RequestGetConversationEvents) value;
                                                builder.copyOnWrite();
                                                setGetConversationEvents((GenericMessage) builder.instance, events);
                                                return (GenericMessage) builder.build();
                                            }
                                        case 504:
                                            {
                                                RequestGetQMConversationEvents events = (RequestGetQMConversationEvents) value;
                                                builder.copyOnWrite();
                                                setGetQMConversationEvents((GenericMessage) builder.instance, events);
                                                return (GenericMessage) builder.build();
                                            }
                                        case 505:
                                            {
                                                RequestRefreshConversation conversation = (RequestRefreshConversation) value;
                                                builder.copyOnWrite();
                                                setRefreshConversation((GenericMessage) builder.instance, conversation);
                                                return (GenericMessage) builder.build();
                                            }
                                        case 506:
                                            {
                                                RequestUpdateMeetingDocuments documents = (RequestUpdateMeetingDocuments) value;
                                                builder.copyOnWrite();
                                                setUpdateMeetingDocuments((GenericMessage) builder.instance, documents);
                                                return (GenericMessage) builder.build();
                                            }
                                        case 507:
                                            {
                                                WmPollings pollings = (WmPollings) value;
                                                builder.copyOnWrite();
                                                setWebMeetingPollings((GenericMessage) builder.instance, pollings);
                                                return (GenericMessage) builder.build();
                                            }
                                        case 508:
                                            {
                                                RequestForwardChatMessage message = (RequestForwardChatMessage) value;
                                                builder.copyOnWrite();
                                                setForwardMessage((GenericMessage) builder.instance, message);
                                                return (GenericMessage) builder.build();
                                            }
                                        case 509:
                                            {
                                                RequestPutWebMeetingReports2 reports = (RequestPutWebMeetingReports2) value;
                                                builder.copyOnWrite();
                                                setPutWebMeetingReports2((GenericMessage) builder.instance, reports);
                                                return (GenericMessage) builder.build();
                                            }
                                        case 510:
                                            {
                                                RequestGetConversations conversations = (RequestGetConversations) value;
                                                builder.copyOnWrite();
                                                setGetConversations((GenericMessage) builder.instance, conversations);
                                                return (GenericMessage) builder.build();
                                            }
                                        case 511:
                                            {
                                                RequestCloseMeeting meeting = (RequestCloseMeeting) value;
                                                builder.copyOnWrite();
                                                setCloseMeeting((GenericMessage) builder.instance, meeting);
                                                return (GenericMessage) builder.build();
                                            }
                                        case 512:
                                            {
                                                RequestSetOfficeHoursMode mode = (RequestSetOfficeHoursMode) value;
                                                builder.copyOnWrite();
                                                setSetOfficeHoursMode((GenericMessage) builder.instance, mode);
                                                return (GenericMessage) builder.build();
                                            }
                                        case 513:
                                            {
                                                RequestCheckIpBlocked blocked = (RequestCheckIpBlocked) value;
                                                builder.copyOnWrite();
                                                setRqCheckIpBlocked((GenericMessage) builder.instance, blocked);
                                                return (GenericMessage) builder.build();
                                            }
                                        case 514:
                                            {
                                                RequestSetLanguage language = (RequestSetLanguage) value;
                                                builder.copyOnWrite();
                                                setSetLanguage((GenericMessage) builder.instance, language);
                                                return (GenericMessage) builder.build();
                                            }
                                        case 515:
                                            {
                                                RequestPreviousInteractions interactions = (RequestPreviousInteractions) value;
                                                builder.copyOnWrite();
                                                setGetPreviousInteractions((GenericMessage) builder.instance, interactions);
                                                return (GenericMessage) builder.build();
                                            }
                                        case 516:
                                            {
                                                RequestUpdateGroup group = (RequestUpdateGroup) value;
                                                builder.copyOnWrite();
                                                setUpdateGroup((GenericMessage) builder.instance, group);
                                                return (GenericMessage) builder.build();
                                            }
                                        case 517:
                                            {
                                                RequestGetChatTemplateCategories categories = (RequestGetChatTemplateCategories) value;
                                                builder.copyOnWrite();
                                                // The same steps as the static setters, done inline
                                                // on the builder's instance: null checks first, then
                                                // the field, then the bit. For ids 517 to 528 the
                                                // bit is 1 << (id − 497) in bitField3_. For example,
                                                // 517 − 497 = 20 gives 0x100000.
                                                GenericMessage target = (GenericMessage) builder.instance;
                                                target.getClass();
                                                categories.getClass();
                                                target.getChatTemplateCategories_ = categories;
                                                // 0x100000 is 1 << 20.
                                                target.bitField3_ |= 0x100000;
                                                return (GenericMessage) builder.build();
                                            }
                                        case 518:
                                            {
                                                RequestGetChatTemplateLanguages languages = (RequestGetChatTemplateLanguages) value;
                                                builder.copyOnWrite();
                                                GenericMessage target = (GenericMessage) builder.instance;
                                                target.getClass();
                                                languages.getClass();
                                                target.getChatTemplateLanguages_ = languages;
                                                // 0x200000 is 1 << 21 (518 − 497).
                                                target.bitField3_ |= 0x200000;
                                                return (GenericMessage) builder.build();
                                            }
                                        case 519:
                                            {
                                                RequestGetChatTemplates templates = (RequestGetChatTemplates) value;
                                                builder.copyOnWrite();
                                                GenericMessage target = (GenericMessage) builder.instance;
                                                target.getClass();
                                                templates.getClass();
                                                target.getChatTemplates_ = templates;
                                                // 0x400000 is 1 << 22 (519 − 497).
                                                target.bitField3_ |= 0x400000;
                                                return (GenericMessage) builder.build();
                                            }
                                        case 520:
                                            {
                                                RequestUpdateCategory category = (RequestUpdateCategory) value;
                                                builder.copyOnWrite();
                                                GenericMessage target = (GenericMessage) builder.instance;
                                                target.getClass();
                                                category.getClass();
                                                target.updateCategory_ = category;
                                                // 0x800000 is 1 << 23 (520 − 497).
                                                target.bitField3_ |= 0x800000;
                                                return (GenericMessage) builder.build();
                                            }
                                        case 521:
                                            {
                                                RequestUpdateChatTemplate template = (RequestUpdateChatTemplate) value;
                                                builder.copyOnWrite();
                                                GenericMessage target = (GenericMessage) builder.instance;
                                                target.getClass();
                                                template.getClass();
                                                target.updateTemplate_ = template;
                                                // 0x1000000 is 1 << 24 (521 − 497).
                                                target.bitField3_ |= 0x1000000;
                                                return (GenericMessage) builder.build();
                                            }
                                        case 522:
                                            {
                                                RequestBulkUpdateCategory category = (RequestBulkUpdateCategory) value;
                                                builder.copyOnWrite();
                                                GenericMessage target = (GenericMessage) builder.instance;
                                                target.getClass();
                                                // From here on the payload itself gets no getClass()
                                                // check, unlike ids 517 to 521. The payload is
                                                // non-null anyway, because the map lookup at the top
                                                // already dereferenced value.
                                                target.bulkUpdateCategory_ = category;
                                                // 0x2000000 is 1 << 25 (522 − 497).
                                                target.bitField3_ |= 0x2000000;
                                                return (GenericMessage) builder.build();
                                            }
                                        case 523:
                                            {
                                                RequestGetMeetingDetails details = (RequestGetMeetingDetails) value;
                                                builder.copyOnWrite();
                                                GenericMessage target = (GenericMessage) builder.instance;
                                                target.getClass();
                                                target.getMeetingDetails_ = details;
                                                // 0x4000000 is 1 << 26 (523 − 497).
                                                target.bitField3_ |= 0x4000000;
                                                return (GenericMessage) builder.build();
                                            }
                                        case 524:
                                            {
                                                RequestSetMessageEmoji emoji = (RequestSetMessageEmoji) value;
                                                builder.copyOnWrite();
                                                GenericMessage target = (GenericMessage) builder.instance;
                                                target.getClass();
                                                target.setMessageEmoji_ = emoji;
                                                // 0x8000000 is 1 << 27 (524 − 497).
                                                target.bitField3_ |= 0x8000000;
                                                return (GenericMessage) builder.build();
                                            }
                                        case 525:
                                            {
                                                RequestEditChatMessage message = (RequestEditChatMessage) value;
                                                builder.copyOnWrite();
                                                GenericMessage target = (GenericMessage) builder.instance;
                                                target.getClass();
                                                target.editChatMessage_ = message;
                                                // 0x10000000 is 1 << 28 (525 − 497).
                                                target.bitField3_ |= 0x10000000;
                                                return (GenericMessage) builder.build();
                                            }
                                        case 526:
                                            {
                                                RequestGetMessages messages = (RequestGetMessages) value;
                                                builder.copyOnWrite();
                                                GenericMessage target = (GenericMessage) builder.instance;
                                                target.getClass();
                                                target.getMessagesByIds_ = messages;
                                                // 0x20000000 is 1 << 29 (526 − 497).
                                                target.bitField3_ |= 0x20000000;
                                                return (GenericMessage) builder.build();
                                            }
                                        case 527:
                                            {
                                                RequestGetCrmContacts contacts = (RequestGetCrmContacts) value;
                                                builder.copyOnWrite();
                                                GenericMessage target = (GenericMessage) builder.instance;
                                                target.getClass();
                                                target.getCrmContacts_ = contacts;
                                                // 0x40000000 is 1 << 30 (527 − 497).
                                                target.bitField3_ |= 0x40000000;
                                                return (GenericMessage) builder.build();
                                            }
                                        case 528:
                                            {
                                                RequestSearchCrmContacts contacts = (RequestSearchCrmContacts) value;
                                                builder.copyOnWrite();
                                                GenericMessage target = (GenericMessage) builder.instance;
                                                target.getClass();
                                                target.searchCrmContacts_ = contacts;
                                                // 0x80000000 is 1 << 31, the last bit of bitField3_.
                                                // Setting it makes bitField3_ negative, so test it
                                                // with a mask.
                                                target.bitField3_ |= 0x80000000;
                                                return (GenericMessage) builder.build();
                                            }
                                        case 529:
                                            {
                                                RequestBatchExactMatch match = (RequestBatchExactMatch) value;
                                                builder.copyOnWrite();
                                                GenericMessage target = (GenericMessage) builder.instance;
                                                target.getClass();
                                                target.batchExactMatch_ = match;
                                                // bitField3_ is full after 528, so the sequence
                                                // carries on at bit 0 of bitField4_ (value 1).
                                                target.bitField4_ |= 1;
                                                return (GenericMessage) builder.build();
                                            }
                                        default:
                                            // Ids 530 to 554 have no arm. This last block covers
                                            // 555 to 568, where the bit is 1 << (id − 554) in
                                            // bitField4_. For example, 555 − 554 = 1 gives the
                                            // value 2.
                                            switch (intValue1) {
                                                case 555:
                                                    {
                                                        RequestCallReport report = (RequestCallReport) value;
                                                        builder.copyOnWrite();
                                                        GenericMessage target = (GenericMessage) builder.instance;
                                                        target.getClass();
                                                        target.callReport_ = report;
                                                        // 2 is 1 << 1 (555 − 554).
                                                        target.bitField4_ |= 2;
                                                        return (GenericMessage) builder.build();
                                                    }
                                                case 556:
                                                    {
                                                        RequestMonitor monitor = (RequestMonitor) value;
                                                        builder.copyOnWrite();
                                                        GenericMessage target = (GenericMessage) builder.instance;
                                                        target.getClass();
                                                        target.monitor_ = monitor;
                                                        // 4 is 1 << 2 (556 − 554).
                                                        target.bitField4_ |= 4;
                                                        return (GenericMessage) builder.build();
                                                    }
                                                case 557:
                                                    {
                                                        RequestAudioTranscode transcode = (RequestAudioTranscode) value;
                                                        builder.copyOnWrite();
                                                        GenericMessage target = (GenericMessage) builder.instance;
                                                        target.getClass();
                                                        target.sendAudioFiles_ = transcode;
                                                        // 8 is 1 << 3 (557 − 554).
                                                        target.bitField4_ |= 8;
                                                        return (GenericMessage) builder.build();
                                                    }
                                                case 558:
                                                    {
                                                        RequestCallQualityReport report = (RequestCallQualityReport) value;
                                                        builder.copyOnWrite();
                                                        GenericMessage target = (GenericMessage) builder.instance;
                                                        target.getClass();
                                                        target.getCallQualityReport_ = report;
                                                        // 0x10 is 1 << 4 (558 − 554).
                                                        target.bitField4_ |= 0x10;
                                                        return (GenericMessage) builder.build();
                                                    }
                                                case 559:
                                                    {
                                                        RequestRights rights = (RequestRights) value;
                                                        builder.copyOnWrite();
                                                        GenericMessage target = (GenericMessage) builder.instance;
                                                        target.getClass();
                                                        target.getRights_ = rights;
                                                        // 0x20 is 1 << 5 (559 − 554).
                                                        target.bitField4_ |= 0x20;
                                                        return (GenericMessage) builder.build();
                                                    }
                                                case 560:
                                                    {
                                                        RequestLookupContactNew rlcn = (RequestLookupContactNew) value;
                                                        builder.copyOnWrite();
                                                        GenericMessage target = (GenericMessage) builder.instance;
                                                        target.getClass();
                                                        target.lookupContactNew_ = rlcn;
                                                        // 0x40 is 1 << 6 (560 − 554).
                                                        target.bitField4_ |= 0x40;
                                                        return (GenericMessage) builder.build();
                                                    }
                                                case 561:
                                                    {
                                                        RequestGetFwdProfiles profiles = (RequestGetFwdProfiles) value;
                                                        builder.copyOnWrite();
                                                        GenericMessage target = (GenericMessage) builder.instance;
                                                        target.getClass();
                                                        target.getFwdProfiles_ = profiles;
                                                        // 0x80 is 1 << 7 (561 − 554).
                                                        target.bitField4_ |= 0x80;
                                                        return (GenericMessage) builder.build();
                                                    }
                                                case 562:
                                                    {
                                                        RequestBlockPhoneNumber number = (RequestBlockPhoneNumber) value;
                                                        builder.copyOnWrite();
                                                        GenericMessage target = (GenericMessage) builder.instance;
                                                        target.getClass();
                                                        target.blockPhoneNumber_ = number;
                                                        // 0x100 is 1 << 8 (562 − 554).
                                                        target.bitField4_ |= 0x100;
                                                        return (GenericMessage) builder.build();
                                                    }
                                                case 563:
                                                    {
                                                        RequestUnblockPhoneNumber number = (RequestUnblockPhoneNumber) value;
                                                        builder.copyOnWrite();
                                                        GenericMessage target = (GenericMessage) builder.instance;
                                                        target.getClass();
                                                        target.unblockPhoneNumber_ = number;
                                                        // 0x200 is 1 << 9 (563 − 554).
                                                        target.bitField4_ |= 0x200;
                                                        return (GenericMessage) builder.build();
                                                    }
                                                case 564:
                                                    {
                                                        RequestGetTranscription transcription = (RequestGetTranscription) value;
                                                        builder.copyOnWrite();
                                                        GenericMessage target = (GenericMessage) builder.instance;
                                                        target.getClass();
                                                        target.getTranscription_ = transcription;
                                                        // 0x400 is 1 << 10 (564 − 554).
                                                        target.bitField4_ |= 0x400;
                                                        return (GenericMessage) builder.build();
                                                    }
                                                case 565:
                                                    {
                                                        RequestGetVoiceMails mails = (RequestGetVoiceMails) value;
                                                        builder.copyOnWrite();
                                                        GenericMessage target = (GenericMessage) builder.instance;
                                                        target.getClass();
                                                        target.getVoiceMails_ = mails;
                                                        // 0x800 is 1 << 11 (565 − 554).
                                                        target.bitField4_ |= 0x800;
                                                        return (GenericMessage) builder.build();
                                                    }
                                                case 566:
                                                    {
                                                        RequestGetGroupInfos infos = (RequestGetGroupInfos) value;
                                                        builder.copyOnWrite();
                                                        GenericMessage target = (GenericMessage) builder.instance;
                                                        target.getClass();
                                                        target.getGroupInfos_ = infos;
                                                        // 0x1000 is 1 << 12 (566 − 554).
                                                        target.bitField4_ |= 0x1000;
                                                        return (GenericMessage) builder.build();
                                                    }
                                                case 567:
                                                    {
                                                        RequestSelectorCallerId id = (RequestSelectorCallerId) value;
                                                        builder.copyOnWrite();
                                                        GenericMessage target = (GenericMessage) builder.instance;
                                                        target.getClass();
                                                        target.setMySelectorCallerId_ = id;
                                                        // 0x2000 is 1 << 13 (567 − 554).
                                                        target.bitField4_ |= 0x2000;
                                                        return (GenericMessage) builder.build();
                                                    }
                                                case 568:
                                                    {
                                                        RequestSetQueueStatusForAll all = (RequestSetQueueStatusForAll) value;
                                                        builder.copyOnWrite();
                                                        GenericMessage target = (GenericMessage) builder.instance;
                                                        target.getClass();
                                                        target.setQueueStatusForAll_ = all;
                                                        // 0x4000 is 1 << 14 (568 − 554). This is the highest
                                                        // bitField4_ bit set by this method, apart from bit
                                                        // 31, which setFolderResponse sets for id 216.
                                                        target.bitField4_ |= 0x4000;
                                                        return (GenericMessage) builder.build();
                                                    }
                                                default:
                                                    // This is reached for any id outside the handled
                                                    // ranges: below 100, 155, 156, 225, 270 to 499, 530
                                                    // to 554, or above 568. The labeled break leaves
                                                    // every nested switch at once and falls through to
                                                    // the null return.
                                                    break dispatch;
                                            }
                                    }
                            }
                    }
            }
        }
        // This is reached both for a class with no map entry and for a mapped id with no case. In
        // the second case messageId_ and its bit were already written into the builder. That
        // builder is simply dropped, so no partly filled message is returned.
        return null;
    }
}
