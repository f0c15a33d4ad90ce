package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;

import util.StringFormatter;

public final class GenericMessage extends GeneratedMessageLite implements GenericMessageOrBuilder {
    private static volatile Parser PARSER;
    private ResponseAcknowledge acknowledge_;
    private Conferences activeConferences_;
    private AnonymousSessionClosed anonymousClosed_;
    private ResponseBatchExactMatch batchExactMatchResult_;
    private RequestBlacklistAnonymous blockAnonymous_;
    private NotificationC2CState c2CState_;
    private ResponseCallControl callControlResponse_;
    private ResponseCallHistory callHistory_;
    private ResponseCallQualityReport callQualityReport_;
    private NotificationChatFileProgress chatFileProgress_;
    private NotificationChatMessageChanged chatMessageChanged_;
    private NotificationChatTransferred chatTransferred_;
    private ResponseContactChanged contactChangedEvent_;
    private ResponseConversationInfo conversationInfo_;
    private NotificationConversationRemoved conversationRemoved_;
    private NotificationChatMessageStatus deliveryStatus_;
    private RequestConnectionAccessRights getAccessRights_;
    private RequestCallHistoryCount getCallHistoryCount_;
    private RequestCallHistory getCallHistory_;
    private RequestGetContactById getContactById_;
    private ResponseGetMyRights myRights_;
    private MeetingRows notificationMeetingRows_;
    private ResponseOneTimeLogin oneTimeLogin_;
    private Parkings parkingsInfo_;
    private ResponseGetTranscription transcriptionResponse_;
    private RequestTransferCall transferCall_;
    private RequestTransferChatTo transferChatTo_;
    private ResponseUnreadMessagesCount unreadMessagesCount_;
    private RequestUpdateContact updateContact_;
    private int bitField0_;
    private int bitField1_;
    private int bitField2_;
    private int bitField4_;
    private int bitField5_;
    private int bitField6_;

    private static final GenericMessage DEFAULT_INSTANCE;

    public static void setTranscriptionResponse(GenericMessage genericMessage, ResponseGetTranscription responseGetTranscription) {
        genericMessage.getClass();
        responseGetTranscription.getClass();
        genericMessage.transcriptionResponse_ = responseGetTranscription;
        genericMessage.bitField6_ |= 131072;
    }

    public static void setBatchExactMatchResult(GenericMessage genericMessage, ResponseBatchExactMatch responseBatchExactMatch) {
        genericMessage.getClass();
        responseBatchExactMatch.getClass();
        genericMessage.batchExactMatchResult_ = responseBatchExactMatch;
        genericMessage.bitField6_ |= 8192;
    }

    public static void setGetAccessRights(GenericMessage genericMessage, RequestConnectionAccessRights requestConnectionAccessRights) {
        genericMessage.getClass();
        requestConnectionAccessRights.getClass();
        genericMessage.getAccessRights_ = requestConnectionAccessRights;
        genericMessage.bitField0_ |= 33554432;
    }

    public static void setMyRights(GenericMessage genericMessage, ResponseGetMyRights responseGetMyRights) {
        genericMessage.getClass();
        responseGetMyRights.getClass();
        genericMessage.myRights_ = responseGetMyRights;
        genericMessage.bitField5_ |= 16;
    }

    public static void setTransferCall(GenericMessage genericMessage, RequestTransferCall requestTransferCall) {
        genericMessage.getClass();
        requestTransferCall.getClass();
        genericMessage.transferCall_ = requestTransferCall;
        genericMessage.bitField0_ |= 524288;
    }

    public static void setBlockAnonymous(GenericMessage genericMessage, RequestBlacklistAnonymous requestBlacklistAnonymous) {
        genericMessage.getClass();
        requestBlacklistAnonymous.getClass();
        genericMessage.blockAnonymous_ = requestBlacklistAnonymous;
        genericMessage.bitField2_ |= 131072;
    }

    public static void setGetCallHistory(GenericMessage genericMessage, RequestCallHistory requestCallHistory) {
        genericMessage.getClass();
        requestCallHistory.getClass();
        genericMessage.getCallHistory_ = requestCallHistory;
        genericMessage.bitField0_ |= 128;
    }

    public static void setNotificationMeetingRows(GenericMessage genericMessage, MeetingRows meetingRows) {
        genericMessage.getClass();
        meetingRows.getClass();
        genericMessage.notificationMeetingRows_ = meetingRows;
        genericMessage.bitField5_ |= 1073741824;
    }

    public static void setTransferChatTo(GenericMessage genericMessage, RequestTransferChatTo requestTransferChatTo) {
        genericMessage.getClass();
        requestTransferChatTo.getClass();
        genericMessage.transferChatTo_ = requestTransferChatTo;
        genericMessage.bitField2_ |= 4194304;
    }

    public static void setC2CState(GenericMessage genericMessage, NotificationC2CState notificationC2CState) {
        genericMessage.getClass();
        notificationC2CState.getClass();
        genericMessage.c2CState_ = notificationC2CState;
        genericMessage.bitField5_ |= 32768;
    }

    public static void setGetCallHistoryCount(GenericMessage genericMessage, RequestCallHistoryCount requestCallHistoryCount) {
        genericMessage.getClass();
        requestCallHistoryCount.getClass();
        genericMessage.getCallHistoryCount_ = requestCallHistoryCount;
        genericMessage.bitField0_ |= 256;
    }

    public static void setOneTimeLogin(GenericMessage genericMessage, ResponseOneTimeLogin responseOneTimeLogin) {
        genericMessage.getClass();
        responseOneTimeLogin.getClass();
        genericMessage.oneTimeLogin_ = responseOneTimeLogin;
        genericMessage.bitField5_ |= 8192;
    }

    public static void setUnreadMessagesCount(GenericMessage genericMessage, ResponseUnreadMessagesCount responseUnreadMessagesCount) {
        genericMessage.getClass();
        responseUnreadMessagesCount.getClass();
        genericMessage.unreadMessagesCount_ = responseUnreadMessagesCount;
        genericMessage.bitField5_ |= 2048;
    }

    public static void setCallControlResponse(GenericMessage genericMessage, ResponseCallControl responseCallControl) {
        genericMessage.getClass();
        responseCallControl.getClass();
        genericMessage.callControlResponse_ = responseCallControl;
        genericMessage.bitField6_ |= 2048;
    }

    public static void setGetContactById(GenericMessage genericMessage, RequestGetContactById requestGetContactById) {
        genericMessage.getClass();
        requestGetContactById.getClass();
        genericMessage.getContactById_ = requestGetContactById;
        genericMessage.bitField2_ |= 536870912;
    }

    public static void setParkingsInfo(GenericMessage genericMessage, Parkings parkings) {
        genericMessage.getClass();
        parkings.getClass();
        genericMessage.parkingsInfo_ = parkings;
        genericMessage.bitField4_ |= 134217728;
    }

    public static void setUpdateContact(GenericMessage genericMessage, RequestUpdateContact requestUpdateContact) {
        genericMessage.getClass();
        requestUpdateContact.getClass();
        genericMessage.updateContact_ = requestUpdateContact;
        genericMessage.bitField0_ |= 2097152;
    }

    public final boolean hasBitField4Mask40000() {
        return (this.bitField4_ & 262144) != 0;
    }

    public final boolean hasBitField4Mask8000() {
        return (this.bitField4_ & 32768) != 0;
    }

    public final boolean hasBitField4Mask1000000() {
        return (this.bitField4_ & 16777216) != 0;
    }

    public final boolean hasBitField5Mask4000000() {
        return (this.bitField5_ & 67108864) != 0;
    }

    public final boolean hasBitField1Mask4() {
        return (this.bitField1_ & 4) != 0;
    }

    public final boolean hasBitField4Mask2000000() {
        return (this.bitField4_ & 33554432) != 0;
    }

    public final boolean hasBitField1Mask400000() {
        return (this.bitField1_ & 4194304) != 0;
    }

    public final ResponseAcknowledge getAcknowledge() {
        ResponseAcknowledge responseAcknowledge = this.acknowledge_;
        return responseAcknowledge == null ? ResponseAcknowledge.getDefaultInstance() : responseAcknowledge;
    }

    public final Conferences getActiveConferences() {
        Conferences conferences = this.activeConferences_;
        return conferences == null ? Conferences.getDefaultInstance() : conferences;
    }

    public final AnonymousSessionClosed getAnonymousClosed() {
        AnonymousSessionClosed anonymousSessionClosed = this.anonymousClosed_;
        return anonymousSessionClosed == null ? AnonymousSessionClosed.getDefaultInstance() : anonymousSessionClosed;
    }

    public final ResponseBatchExactMatch getBatchExactMatchResult() {
        ResponseBatchExactMatch responseBatchExactMatch = this.batchExactMatchResult_;
        return responseBatchExactMatch == null ? ResponseBatchExactMatch.getDefaultInstance() : responseBatchExactMatch;
    }

    public final ResponseCallHistory getCallHistory() {
        ResponseCallHistory responseCallHistory = this.callHistory_;
        return responseCallHistory == null ? ResponseCallHistory.getDefaultInstance() : responseCallHistory;
    }

    public final ResponseCallQualityReport getCallQualityReport() {
        ResponseCallQualityReport responseCallQualityReport = this.callQualityReport_;
        return responseCallQualityReport == null ? ResponseCallQualityReport.getDefaultInstance() : responseCallQualityReport;
    }

    public final NotificationChatFileProgress getChatFileProgress() {
        NotificationChatFileProgress notificationChatFileProgress = this.chatFileProgress_;
        return notificationChatFileProgress == null ? NotificationChatFileProgress.getDefaultInstance() : notificationChatFileProgress;
    }

    public final NotificationChatMessageChanged getChatMessageChanged() {
        NotificationChatMessageChanged notificationChatMessageChanged = this.chatMessageChanged_;
        return notificationChatMessageChanged == null ? NotificationChatMessageChanged.getDefaultInstance() : notificationChatMessageChanged;
    }

    public final NotificationChatTransferred getChatTransferred() {
        NotificationChatTransferred notificationChatTransferred = this.chatTransferred_;
        return notificationChatTransferred == null ? NotificationChatTransferred.getDefaultInstance() : notificationChatTransferred;
    }

    public final ResponseContactChanged getContactChangedEvent() {
        ResponseContactChanged responseContactChanged = this.contactChangedEvent_;
        return responseContactChanged == null ? ResponseContactChanged.getDefaultInstance() : responseContactChanged;
    }

    public final ResponseConversationInfo getConversationInfo() {
        ResponseConversationInfo responseConversationInfo = this.conversationInfo_;
        return responseConversationInfo == null ? ResponseConversationInfo.getDefaultInstance() : responseConversationInfo;
    }

    public final NotificationConversationRemoved getConversationRemoved() {
        NotificationConversationRemoved notificationConversationRemoved = this.conversationRemoved_;
        return notificationConversationRemoved == null ? NotificationConversationRemoved.getDefaultInstance() : notificationConversationRemoved;
    }

    public final NotificationChatMessageStatus getDeliveryStatus() {
        NotificationChatMessageStatus notificationChatMessageStatus = this.deliveryStatus_;
        return notificationChatMessageStatus == null ? NotificationChatMessageStatus.getDefaultInstance() : notificationChatMessageStatus;
    }

    // Message-lite dispatch: initialization state, field info, new instance, builder, default instance, parser.
    @Override
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.caseOf(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objArr = {"bitField0_", "bitField1_", "bitField2_", "bitField3_", "bitField4_", "bitField5_", "bitField6_", "messageId_", "loginRequest_", "logoutRequest_", "getMyInfo_", "changeStatus_", "lookupContact_", "getFile_", "getCallHistory_", "getCallHistoryCount_", "updateFwdProfiles_", "getExtensions_", "sendChatMessage_", "getMyMessages_", "messagesReceived_", "putFile_", "setVMRead_", "dropCall_", "divertCall_", "pickupCall_", "transferCall_", "makeCall_", "updateContact_", "changeConference_", "getSystemParameters_", "bargeInCall_", "getAccessRights_", "resetMyMissedCalls_", "deleteVM_", "playVM_", "getFolderRequest_", "deleteFile_", "playRec_", "serverTimeRequest_", "setQueueStatus_", "scheduleConferenceRequest_", "getSchedule_", "createConferenceScheduleTemplate_", "joinCallParticipantsToConference_", "recordCall_", "getMyChatParties_", "deleteChat_", "getMyRights_", "getGreetings_", "setGreetings_", "playVMGreetingOnPhone_", "recordVMGreetingFromPhone_", "getQueueCalls_", "getQueueCallsCount_", "setQueueCallData_", "deleteCallHistory_", "setQueueCallDataBulk_", "updateWebRtcInboundRules_", "sendWelcomeEmail_", "convertToAutoAnswer_", "upsertWebMeeting_", "getWebMeetings_", "putWebMeetingReports_", "createPrivateRoom_", "sendError_", "reinviteOrganizer_", "setSharedBlfs_", "getMyLastMessages_", "registerWebRTC_", "changeSDPState_", "getUnreadMessagesCount_", "joinCalls_", "recordingControl_", "changeWCPassword_", "updateFavorites_", "getContactsByRef_", "cleanExtension_", "assignExtension_", "setWakeupCall_", "deleteWakeupCall_", "getWakeupCalls_", "getOneTimeLogin_", "updatePushSubscriptions_", "refreshSubscription_", "sendChatFile_", "userTypingChat_", "updateWebMeetingParticipants_", "blockAnonymous_", "disconnectAnonymous_", "getRecordings_", "deleteRecording_", "updateConversation_", "transferChatTo_", "agentTakesOverChat_", "createConversation_", "sendMessageToConversation_", "sendChatRating_", "updateUserSettings_", "exactMatchRequest_", "getContactById_", "startChatMonitoring_", "stopChatMonitoring_", "whisperMessage_", "closeConversation_", "providerMapping_", "loginResponse_", "myInfo_", "lookupResult_", "fileResult_", "callHistory_", "callHistoryCount_", "extensions_", "acknowledge_", "groupsInfo_", "myChatMessages_", "systemParameters_", "queuesInfo_", "parkingsInfo_", "", "connectionCapabilityMask_", "extensionsChangedEvent_", "getFolderResponse_", "contactChangedEvent_", "serverTimeResponse_", "activeConferences_", "myChatParties_", "myRights_", "greetings_", "queueCalls_", "activeWebMeetings_", "privateRoom_", "webRTCEndpoint_", "changeSDPStateResponse_", "unreadMessagesCount_", "wakeupCalls_", "oneTimeLogin_", "chatFileProgress_", "c2CState_", "responseRecordings_", "conversationRemoved_", "conversationInfo_", "chatTransferred_", "chatRating_", "anonymousClosed_", "exactMatchResponse_", "deliveryStatus_", "chatMonitoringFullState_", "chatMonitoringNotification_", "myProviders_", "myQueues_", "conversationEvents_", "wmParams_", "notificationMeetingRows_", "responseConversations_", "meetingState_", "meetingStates_", "respCheckIpBlocked_", "previousInteractions_", "chatTemplateCategories_", "chatTemplateLanguages_", "chatTemplates_", "meetingDetails_", "chatMessageChanged_", "crmContactList_", "foundCrmContacts_", "callControlResponse_", "callQualityReport_", "batchExactMatchResult_", "audioTranscodeResults_", "rights_", "fwdProfiles_", "transcriptionResponse_", "responseVoiceMails_", "groupInfos_", "getMyProviders_", "getMyQueues_", "getQmLastMessages_", "getConversationEvents_", "getQMConversationEvents_", "refreshConversation_", "updateMeetingDocuments_", "webMeetingPollings_", "forwardMessage_", "putWebMeetingReports2_", "getConversations_", "closeMeeting_", "setOfficeHoursMode_", "rqCheckIpBlocked_", "setLanguage_", "getPreviousInteractions_", "updateGroup_", "getChatTemplateCategories_", "getChatTemplateLanguages_", "getChatTemplates_", "updateCategory_", "updateTemplate_", "bulkUpdateCategory_", "getMeetingDetails_", "setMessageEmoji_", "editChatMessage_", "getMessagesByIds_", "getCrmContacts_", "searchCrmContacts_", "batchExactMatch_", "callReport_", "monitor_", "sendAudioFiles_", "getCallQualityReport_", "getRights_", "lookupContactNew_", "getFwdProfiles_", "blockPhoneNumber_", "unblockPhoneNumber_", "getTranscription_", "getVoiceMails_", "getGroupInfos_", "setMySelectorCallerId_", "setQueueStatusForAll_"};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new GenericMessage();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser localParser = PARSER;
                if (localParser == null) {
                    synchronized (GenericMessage.class) {
                        localParser = PARSER;
                        if (localParser == null) {
                            localParser = new DefaultInstanceBasedParser();
                            PARSER = localParser;
                        }
                    }
                }
                return localParser;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
