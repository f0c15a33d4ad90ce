package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;


/**
 * Static helpers that each store one optional field on a message and mark its presence bit.
 */
public final class GenericMessage extends
        GeneratedMessageLite implements
        GenericMessageOrBuilder {

    /**
     * Each message field below pairs with one presence bit that its setter raises. A field that
     * was never set keeps the Java default, null, and its bit stays 0.
     */
    private Login loginRequest_;

    private Logout logoutRequest_;

    private RequestMakeCall makeCall_;

    private RequestDropCall dropCall_;

    private RequestDivertCall divertCall_;

    private RequestAssignExtension assignExtension_;

    private RequestSetLanguage setLanguage_;

    private RequestSetOfficeHoursMode setOfficeHoursMode_;

    private RequestStartChatMonitoring startChatMonitoring_;

    private RequestStopChatMonitoring stopChatMonitoring_;

    private RequestGetWebMeetings getWebMeetings_;

    private RequestCreateConversation createConversation_;

    private RequestWebMeetingPrivateRoom createPrivateRoom_;

    private RequestSendChatFile sendChatFile_;

    private RequestUpsertScheduledConference scheduleConferenceRequest_;

    private RequestCreateConferenceScheduleTemplate createConferenceScheduleTemplate_;

    private Conferences activeConferences_;

    private WebMeetings activeWebMeetings_;

    private ResponseGreetings greetings_;

    private ResponseAcknowledge acknowledge_;

    private RequestAgentTakesOverChat agentTakesOverChat_;

    private AnonymousSessionClosed anonymousClosed_;

    private ResponseAudioTranscode audioTranscodeResults_;

    private RequestBargeInCall bargeInCall_;

    /**
     * Presence flags for the message fields, spread over seven int words; each setter ORs exactly
     * one bit into one word. No two setters share a word and mask, so setting one field never
     * marks another as present. Nothing in this class ever clears a bit. Once a setter has run,
     * that field stays marked present even if it is later overwritten.
     */
    private int bitField0_;

    private int bitField1_;

    private int bitField2_;

    private int bitField3_;

    private int bitField4_;

    private int bitField5_;

    private int bitField6_;

    private ResponseCrmContacts crmContactList_;

    private RequestDeleteCallHistory deleteCallHistory_;

    private RequestDeleteChat deleteChat_;

    private RequestDeleteFile deleteFile_;

    private RequestDeleteRecording deleteRecording_;

    private RequestDeleteVoiceMail deleteVM_;

    private RequestDeleteWakeupCall deleteWakeupCall_;

    private NotificationChatMessageStatus deliveryStatus_;

    private RequestDisconnectAnonymous disconnectAnonymous_;

    private RequestExactMatch exactMatchRequest_;

    private ResponseExactMatch exactMatchResponse_;

    private ResponseExtensionsChanged extensionsChangedEvent_;

    private ResponseGetExtensions extensions_;

    private ResponseFile fileResult_;

    private RequestForwardChatMessage forwardMessage_;

    private ResponseSearchCrmContacts foundCrmContacts_;

    private ResponseGetFwdProfiles fwdProfiles_;

    private ResponseGroupInfos groupInfos_;

    private Groups groupsInfo_;

    private IVRs iVRsInfo_;

    private RequestJoinCallParticipantsToConference joinCallParticipantsToConference_;

    private RequestJoinCalls joinCalls_;

    private LoginInfo loginResponse_;

    private RequestLookupContact lookupContact_;

    private ResponseLookup lookupResult_;

    private ResponseMeetingDetails meetingDetails_;

    private MeetingStateNotification meetingState_;

    private MeetingStateNotifications meetingStates_;

    private RequestSetChatReceived messagesReceived_;

    private ResponseMyMessages myChatMessages_;

    private ResponseMyChatParties myChatParties_;

    private MyExtensionInfo myInfo_;

    private ResponseAvailableProviders myProviders_;

    private ResponseMyQueues myQueues_;

    private RequestSendChatMessage sendChatMessage_;

    private RequestChatRating sendChatRating_;

    private RequestWebMeetingError sendError_;

    private RequestSendChatMessageToConversation sendMessageToConversation_;

    private RequestWelcomeEmail sendWelcomeEmail_;

    private RequestServerTime serverTimeRequest_;

    private ResponseServerTime serverTimeResponse_;

    private RequestSetGreetings setGreetings_;

    private RequestSetQueueCallDataBulk setQueueCallDataBulk_;

    private RequestSetQueueCallData setQueueCallData_;

    private RequestSetQueueStatus setQueueStatus_;

    private RequestSetSharedBlfs setSharedBlfs_;

    private RequestSetVoiceMailHeard setVMRead_;

    private RequestSetWakeupCall setWakeupCall_;

    private ResponseSystemParameters systemParameters_;

    public static void setCreateConferenceScheduleTemplate(GenericMessage message, RequestCreateConferenceScheduleTemplate value) {
        // A null value throws before anything is written, so the message keeps its previous field
        // value and flags. Every setter below follows the same rule.
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            // The field is stored before its flag is raised. Calling again replaces the stored
            // value, and the flag, already set, is simply ORed again.
            message.createConferenceScheduleTemplate_ = value;
            // For example, starting from bitField1_ == 0, this setter followed by
            // setScheduleConferenceRequest (0x4) leaves bitField1_ == 0x14. Each call adds its own
            // bit and keeps the ones already set.
            message.bitField1_ |= 0x10;
            return;
        }
    }

    public static void setGetWebMeetings(GenericMessage message, RequestGetWebMeetings value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.getWebMeetings_ = value;
            message.bitField1_ |= 0x800000;
            return;
        }
    }

    public static void setScheduleConferenceRequest(GenericMessage message, RequestUpsertScheduledConference value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.scheduleConferenceRequest_ = value;
            message.bitField1_ |= 0x00000004;
            return;
        }
    }

    public static void setCreateConversation(GenericMessage message, RequestCreateConversation value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.createConversation_ = value;
            message.bitField2_ |= 0x1000000;
            return;
        }
    }

    public static void setGreetings(GenericMessage message, ResponseGreetings value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            // ResponseGreetings is flagged in bitField5_ 0x20, and the request-side
            // setSetGreetings uses bitField1_ 0x800. The two fields are independent and can both
            // be present.
            message.greetings_ = value;
            message.bitField5_ |= 0x00000020;
            return;
        }
    }

    public static void setSendChatFile(GenericMessage message, RequestSendChatFile value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.sendChatFile_ = value;
            // The mask 0x4000 also marks audioTranscodeResults_, but in bitField6_. The two flags
            // never interfere.
            message.bitField2_ |= 0x4000;
            return;
        }
    }

    public static void setCreatePrivateRoom(GenericMessage message, RequestWebMeetingPrivateRoom value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.createPrivateRoom_ = value;
            message.bitField1_ |= 0x2000000;
            return;
        }
    }

    public static void setGroupInfos(GenericMessage message, ResponseGroupInfos value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.groupInfos_ = value;
            // setGroupInfos uses bitField6_ 0x80000, while the similarly named setGroupsInfo uses
            // bitField4_ 0x800000. They differ in word and by one hex digit, so mixing up the two
            // would test or set the wrong flag.
            message.bitField6_ |= 0x80000;
            return;
        }
    }

    public static void setSendChatMessage(GenericMessage message, RequestSendChatMessage value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.sendChatMessage_ = value;
            message.bitField0_ |= 0x800;
            return;
        }
    }

    public static void setCrmContactList(GenericMessage message, ResponseCrmContacts value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.crmContactList_ = value;
            message.bitField6_ |= 0x200;
            return;
        }
    }

    public static void setGroupsInfo(GenericMessage message, Groups value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            // See setGroupInfos. This bit lives in bitField4_ at 0x800000, not in bitField6_.
            message.groupsInfo_ = value;
            message.bitField4_ |= 0x800000;
            return;
        }
    }

    public static void setSendChatRating(GenericMessage message, RequestChatRating value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.sendChatRating_ = value;
            message.bitField2_ |= 0x4000000;
            return;
        }
    }

    public static void setDeleteCallHistory(GenericMessage message, RequestDeleteCallHistory value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.deleteCallHistory_ = value;
            message.bitField1_ |= 0x20000;
            return;
        }
    }

    public static void setIVRsInfo(GenericMessage message, IVRs value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.iVRsInfo_ = value;
            message.bitField4_ |= 0x10000000;
            return;
        }
    }

    public static void setSendError(GenericMessage message, RequestWebMeetingError value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.sendError_ = value;
            message.bitField1_ |= 0x4000000;
            return;
        }
    }

    public static void setDeleteChat(GenericMessage message, RequestDeleteChat value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.deleteChat_ = value;
            message.bitField1_ |= 0x00000100;
            return;
        }
    }

    public static void setJoinCallParticipantsToConference(GenericMessage message, RequestJoinCallParticipantsToConference value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.joinCallParticipantsToConference_ = value;
            message.bitField1_ |= 0x00000020;
            return;
        }
    }

    public static void setSendMessageToConversation(GenericMessage message, RequestSendChatMessageToConversation value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.sendMessageToConversation_ = value;
            message.bitField2_ |= 0x2000000;
            return;
        }
    }

    public static void setDeleteFile(GenericMessage message, RequestDeleteFile value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.deleteFile_ = value;
            // Bit 30 of bitField0_ marks deleteFile_. bitField0_'s other flags here sit at or
            // below 0x8000000.
            message.bitField0_ |= 0x40000000;
            return;
        }
    }

    public static void setJoinCalls(GenericMessage message, RequestJoinCalls value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.joinCalls_ = value;
            message.bitField2_ |= 0x00000002;
            return;
        }
    }

    public static void setSendWelcomeEmail(GenericMessage message, RequestWelcomeEmail value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.sendWelcomeEmail_ = value;
            message.bitField1_ |= 0x100000;
            return;
        }
    }

    public static void setDeleteRecording(GenericMessage message, RequestDeleteRecording value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.deleteRecording_ = value;
            message.bitField2_ |= 0x100000;
            return;
        }
    }

    public static void setLoginRequest(GenericMessage message, Login value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            // The login request flag is bitField0_ 0x2. setLoginResponse flags loginResponse_
            // separately in bitField4_ 0x8000.
            message.loginRequest_ = value;
            message.bitField0_ |= 0x00000002;
            return;
        }
    }

    public static void setServerTimeRequest(GenericMessage message, RequestServerTime value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            // The request and response halves of a pair land in different words. Here it is
            // bitField1_ 0x1, while setServerTimeResponse uses bitField5_ 0x2. The same split
            // holds for login (bitField0_ and bitField4_) and exact match (bitField2_ and
            // bitField5_).
            message.serverTimeRequest_ = value;
            message.bitField1_ |= 0x00000001;
            return;
        }
    }

    public static void setDeleteVM(GenericMessage message, RequestDeleteVoiceMail value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.deleteVM_ = value;
            message.bitField0_ |= 0x8000000;
            return;
        }
    }

    public static void setLoginResponse(GenericMessage message, LoginInfo value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            // The login response flag is in bitField4_, not bitField0_ where loginRequest_ is
            // flagged.
            message.loginResponse_ = value;
            message.bitField4_ |= 0x00008000;
            return;
        }
    }

    public static void setServerTimeResponse(GenericMessage message, ResponseServerTime value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            // The response flag is bitField5_ 0x2. It is independent of serverTimeRequest_'s
            // bitField1_ 0x1.
            message.serverTimeResponse_ = value;
            message.bitField5_ |= 0x00000002;
            return;
        }
    }

    public static void setDeleteWakeupCall(GenericMessage message, RequestDeleteWakeupCall value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.deleteWakeupCall_ = value;
            message.bitField2_ |= 0x200;
            return;
        }
    }

    public static void setLogoutRequest(GenericMessage message, Logout value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.logoutRequest_ = value;
            message.bitField0_ |= 0x4;
            return;
        }
    }

    public static void setSetGreetings(GenericMessage message, RequestSetGreetings value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            // Flagged in bitField1_, unlike greetings_, which is flagged in bitField5_.
            message.setGreetings_ = value;
            message.bitField1_ |= 0x800;
            return;
        }
    }

    public static void setDeliveryStatus(GenericMessage message, NotificationChatMessageStatus value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.deliveryStatus_ = value;
            message.bitField5_ |= 0x800000;
            return;
        }
    }

    public static void setLookupContact(GenericMessage message, RequestLookupContact value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.lookupContact_ = value;
            message.bitField0_ |= 0x20;
            return;
        }
    }

    public static void setSetLanguage(GenericMessage message, RequestSetLanguage value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.setLanguage_ = value;
            // Only three setters here touch bitField3_: setLanguage_ (0x20000),
            // setOfficeHoursMode_ (0x8000) and forwardMessage_ (0x800).
            message.bitField3_ |= 0x20000;
            return;
        }
    }

    public static void setDisconnectAnonymous(GenericMessage message, RequestDisconnectAnonymous value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.disconnectAnonymous_ = value;
            message.bitField2_ |= 0x40000;
            return;
        }
    }

    public static void setLookupResult(GenericMessage message, ResponseLookup value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.lookupResult_ = value;
            message.bitField4_ |= 0x00020000;
            return;
        }
    }

    public static void setSetOfficeHoursMode(GenericMessage message, RequestSetOfficeHoursMode value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.setOfficeHoursMode_ = value;
            message.bitField3_ |= 0x00008000;
            return;
        }
    }

    public static void setDivertCall(GenericMessage message, RequestDivertCall value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.divertCall_ = value;
            message.bitField0_ |= 0x20000;
            return;
        }
    }

    public static void setMakeCall(GenericMessage message, RequestMakeCall value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.makeCall_ = value;
            message.bitField0_ |= 0x100000;
            return;
        }
    }

    public static void setSetQueueCallData(GenericMessage message, RequestSetQueueCallData value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            // The single and bulk queue-call-data setters use separate bits, 0x10000 and 0x40000,
            // in bitField1_. Both fields may be present together.
            message.setQueueCallData_ = value;
            message.bitField1_ |= 0x10000;
            return;
        }
    }

    public static void setDropCall(GenericMessage message, RequestDropCall value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.dropCall_ = value;
            message.bitField0_ |= 0x10000;
            return;
        }
    }

    public static void setMeetingDetails(GenericMessage message, ResponseMeetingDetails value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.meetingDetails_ = value;
            message.bitField6_ |= 0x00000080;
            return;
        }
    }

    public static void setSetQueueCallDataBulk(GenericMessage message, RequestSetQueueCallDataBulk value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            // The bulk variant's bit is 0x40000, next to the single variant's 0x10000 in the same
            // word.
            message.setQueueCallDataBulk_ = value;
            message.bitField1_ |= 0x40000;
            return;
        }
    }

    public static void setAcknowledge(GenericMessage message, ResponseAcknowledge value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.acknowledge_ = value;
            message.bitField4_ |= 0x400000;
            return;
        }
    }

    public static void setExactMatchRequest(GenericMessage message, RequestExactMatch value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.exactMatchRequest_ = value;
            // The request flag is in bitField2_. setExactMatchResponse uses bitField5_ 0x400000
            // for the reply.
            message.bitField2_ |= 0x10000000;
            return;
        }
    }

    public static void setMeetingState(GenericMessage message, MeetingStateNotification value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            // meetingState_ and meetingStates_ use adjacent bits 0x1 and 0x2 of bitField6_.
            // Setting one does not mark or clear the other.
            message.meetingState_ = value;
            message.bitField6_ |= 0x000001;
            return;
        }
    }

    public static void setSetQueueStatus(GenericMessage message, RequestSetQueueStatus value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.setQueueStatus_ = value;
            message.bitField1_ |= 0x00000002;
            return;
        }
    }

    public static void setActiveConferences(GenericMessage message, Conferences value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.activeConferences_ = value;
            message.bitField5_ |= 0x00000004;
            return;
        }
    }

    public static void setExactMatchResponse(GenericMessage message, ResponseExactMatch value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.exactMatchResponse_ = value;
            message.bitField5_ |= 0x400000;
            return;
        }
    }

    public static void setMeetingStates(GenericMessage message, MeetingStateNotifications value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.meetingStates_ = value;
            message.bitField6_ |= 0x00000002;
            return;
        }
    }

    public static void setSetSharedBlfs(GenericMessage message, RequestSetSharedBlfs value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.setSharedBlfs_ = value;
            message.bitField1_ |= 0x10000000;
            return;
        }
    }

    public static void setActiveWebMeetings(GenericMessage message, WebMeetings value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.activeWebMeetings_ = value;
            message.bitField5_ |= 0x00000080;
            return;
        }
    }

    public static void setExtensions(GenericMessage message, ResponseGetExtensions value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.extensions_ = value;
            message.bitField4_ |= 0x200000;
            return;
        }
    }

    public static void setMessagesReceived(GenericMessage message, RequestSetChatReceived value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.messagesReceived_ = value;
            message.bitField0_ |= 0x2000;
            return;
        }
    }

    public static void setSetVMRead(GenericMessage message, RequestSetVoiceMailHeard value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.setVMRead_ = value;
            message.bitField0_ |= 0x8000;
            return;
        }
    }

    public static void setAgentTakesOverChat(GenericMessage message, RequestAgentTakesOverChat value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.agentTakesOverChat_ = value;
            message.bitField2_ |= 0x800000;
            return;
        }
    }

    public static void setExtensionsChangedEvent(GenericMessage message, ResponseExtensionsChanged value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.extensionsChangedEvent_ = value;
            // Bit 30 of bitField4_. The same mask value also appears in bitField0_ and bitField2_
            // for unrelated fields, so a mask means nothing without its word.
            message.bitField4_ |= 0x40000000;
            return;
        }
    }

    public static void setMyChatMessages(GenericMessage message, ResponseMyMessages value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.myChatMessages_ = value;
            message.bitField4_ |= 0x1000000;
            return;
        }
    }

    public static void setSetWakeupCall(GenericMessage message, RequestSetWakeupCall value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.setWakeupCall_ = value;
            message.bitField2_ |= 0x100;
            return;
        }
    }

    public static void setAnonymousClosed(GenericMessage message, AnonymousSessionClosed value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.anonymousClosed_ = value;
            message.bitField5_ |= 0x200000;
            return;
        }
    }

    public static void setFileResult(GenericMessage message, ResponseFile value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.fileResult_ = value;
            message.bitField4_ |= 0x40000;
            return;
        }
    }

    public static void setMyChatParties(GenericMessage message, ResponseMyChatParties value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.myChatParties_ = value;
            message.bitField5_ |= 0x00000008;
            return;
        }
    }

    public static void setStartChatMonitoring(GenericMessage message, RequestStartChatMonitoring value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.startChatMonitoring_ = value;
            // Bit 30 of bitField2_, next to the sign bit that setStopChatMonitoring uses. Start
            // and stop can both be present at once, because neither setter clears the other's bit.
            message.bitField2_ |= 0x40000000;
            return;
        }
    }

    public static void setAssignExtension(GenericMessage message, RequestAssignExtension value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.assignExtension_ = value;
            message.bitField2_ |= 0x80;
            return;
        }
    }

    public static void setForwardMessage(GenericMessage message, RequestForwardChatMessage value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.forwardMessage_ = value;
            message.bitField3_ |= 0x800;
            return;
        }
    }

    public static void setMyInfo(GenericMessage message, MyExtensionInfo value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.myInfo_ = value;
            message.bitField4_ |= 0x00010000;
            return;
        }
    }

    public static void setStopChatMonitoring(GenericMessage message, RequestStopChatMonitoring value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.stopChatMonitoring_ = value;
            // This is the sign bit. Once set, bitField2_ reads as negative, e.g. 0x80000000 alone
            // is -2147483648. Presence must be tested with (bitField2_ & 0x80000000) != 0, never
            // with a greater-than-zero comparison.
            message.bitField2_ |= 0x80000000;
            return;
        }
    }

    public static void setAudioTranscodeResults(GenericMessage message, ResponseAudioTranscode value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.audioTranscodeResults_ = value;
            // audioTranscodeResults_ is flagged in bitField6_ at 0x4000. This is the same mask
            // sendChatFile_ uses in bitField2_, which is why the word matters as much as the mask.
            message.bitField6_ |= 0x4000;
            return;
        }
    }

    public static void setFoundCrmContacts(GenericMessage message, ResponseSearchCrmContacts value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.foundCrmContacts_ = value;
            message.bitField6_ |= 0x400;
            return;
        }
    }

    public static void setMyProviders(GenericMessage message, ResponseAvailableProviders value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.myProviders_ = value;
            message.bitField5_ |= 0x4000000;
            return;
        }
    }

    public static void setSystemParameters(GenericMessage message, ResponseSystemParameters value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.systemParameters_ = value;
            message.bitField4_ |= 0x2000000;
            return;
        }
    }

    public static void setBargeInCall(GenericMessage message, RequestBargeInCall value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.bargeInCall_ = value;
            // bargeInCall_ is flagged in bitField0_ 0x1000000. This is separate from the
            // call-control flags dropCall_ (0x10000), divertCall_ (0x20000) and makeCall_
            // (0x100000) in the same word.
            message.bitField0_ |= 0x1000000;
            return;
        }
    }

    public static void setFwdProfiles(GenericMessage message, ResponseGetFwdProfiles value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.fwdProfiles_ = value;
            // The highest bit used in bitField6_ among these setters is groupInfos_'s 0x80000;
            // this one is below it.
            message.bitField6_ |= 0x10000;
            return;
        }
    }

    public static void setMyQueues(GenericMessage message, ResponseMyQueues value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.myQueues_ = value;
            message.bitField5_ |= 0x8000000;
            return;
        }
    }
}
