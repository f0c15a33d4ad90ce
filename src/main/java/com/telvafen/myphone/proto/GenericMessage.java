package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import java.util.HashMap;
import java.util.Map;

/**
 * Protobuf lite message that has a separate field for each request, response and notification type
 * it can carry, plus a numeric message id.
 */
public final class GenericMessage extends GeneratedMessageLite implements GenericMessageOrBuilder {
    /**
     * Declared final with no initializer, so Java requires a static initializer to assign it
     * exactly once before the class is used.
     */
    private static final GenericMessage DEFAULT_INSTANCE;
    /**
     * Static, so one map is shared by every instance and every thread.
     */
    private static Map<Class, Integer> m_clsToId = new HashMap<>();
    /**
     * Volatile, so a parser assigned by one thread is seen fully constructed by other threads
     * without a lock on every read.
     */
    private static volatile Parser PARSER;
    /**
     * Every message-typed field below starts as null, Java's default for a reference, until it is
     * assigned.
     */
    private ResponseAcknowledge acknowledge_;
    private Conferences activeConferences_;
    private WebMeetings activeWebMeetings_;
    private RequestAgentTakesOverChat agentTakesOverChat_;
    private AnonymousSessionClosed anonymousClosed_;
    private RequestAssignExtension assignExtension_;
    private ResponseAudioTranscode audioTranscodeResults_;
    private RequestBargeInCall bargeInCall_;
    private ResponseBatchExactMatch batchExactMatchResult_;
    private RequestBatchExactMatch batchExactMatch_;
    /**
     * Seven 32-bit words give 224 flag bits in total.
     */
    private int bitField0_;
    private int bitField1_;
    private int bitField2_;
    private int bitField3_;
    private int bitField4_;
    private int bitField5_;
    private int bitField6_;
    private RequestBlacklistAnonymous blockAnonymous_;
    private RequestBlockPhoneNumber blockPhoneNumber_;
    private RequestBulkUpdateCategory bulkUpdateCategory_;
    private NotificationC2CState c2CState_;
    private ResponseCallControl callControlResponse_;
    private ResponseCallHistoryCount callHistoryCount_;
    private ResponseCallHistory callHistory_;
    private ResponseCallQualityReport callQualityReport_;
    private RequestCallReport callReport_;
    private RequestChangeConference changeConference_;
    private ResponseWebRTCChangeSDPState changeSDPStateResponse_;
    private RequestWebRTCChangeSDPState changeSDPState_;
    private RequestChangeStatus changeStatus_;
    private RequestChangeWebClientPassword changeWCPassword_;
    private NotificationChatFileProgress chatFileProgress_;
    private NotificationChatMessageChanged chatMessageChanged_;
    private ResponseChatMonitoring chatMonitoringFullState_;
    private ChatMonitoringEvent chatMonitoringNotification_;
    private NotificationChatRating chatRating_;
    private ResponseGetChatTemplateCategories chatTemplateCategories_;
    private ResponseGetChatTemplateLanguages chatTemplateLanguages_;
    private ResponseGetChatTemplates chatTemplates_;
    private NotificationChatTransferred chatTransferred_;
    private RequestCleanExtension cleanExtension_;
    private RequestCloseConversation closeConversation_;
    private RequestCloseMeeting closeMeeting_;
    private ResponseConnectionAccessRights connectionCapabilityMask_;
    private ResponseContactChanged contactChangedEvent_;
    private ResponseConversationEvents conversationEvents_;
    private ResponseConversationInfo conversationInfo_;
    private NotificationConversationRemoved conversationRemoved_;
    private RequestAutoAnswerConnection convertToAutoAnswer_;
    private RequestCreateConferenceScheduleTemplate createConferenceScheduleTemplate_;
    private RequestCreateConversation createConversation_;
    private RequestWebMeetingPrivateRoom createPrivateRoom_;
    private ResponseCrmContacts crmContactList_;
    private RequestDeleteCallHistory deleteCallHistory_;
    private RequestDeleteChat deleteChat_;
    private RequestDeleteFile deleteFile_;
    private RequestDeleteRecording deleteRecording_;
    private RequestDeleteVoiceMail deleteVM_;
    private RequestDeleteWakeupCall deleteWakeupCall_;
    private NotificationChatMessageStatus deliveryStatus_;
    private RequestDisconnectAnonymous disconnectAnonymous_;
    private RequestDivertCall divertCall_;
    private RequestDropCall dropCall_;
    private RequestEditChatMessage editChatMessage_;
    private RequestExactMatch exactMatchRequest_;
    private ResponseExactMatch exactMatchResponse_;
    private ResponseExtensionsChanged extensionsChangedEvent_;
    private ResponseGetExtensions extensions_;
    private ResponseFile fileResult_;
    private RequestForwardChatMessage forwardMessage_;
    private ResponseSearchCrmContacts foundCrmContacts_;
    private ResponseGetFwdProfiles fwdProfiles_;
    private RequestConnectionAccessRights getAccessRights_;
    private RequestCallHistoryCount getCallHistoryCount_;
    private RequestCallHistory getCallHistory_;
    private RequestCallQualityReport getCallQualityReport_;
    private RequestGetChatTemplateCategories getChatTemplateCategories_;
    private RequestGetChatTemplateLanguages getChatTemplateLanguages_;
    private RequestGetChatTemplates getChatTemplates_;
    private RequestGetContactById getContactById_;
    private RequestContactsByRef getContactsByRef_;
    private RequestGetConversationEvents getConversationEvents_;
    private RequestGetConversations getConversations_;
    private RequestGetCrmContacts getCrmContacts_;
    private RequestGetExtensions getExtensions_;
    private RequestGetFile getFile_;
    private RequestGetFolder getFolderRequest_;
    private ResponseGetFolder getFolderResponse_;
    private RequestGetFwdProfiles getFwdProfiles_;
    private RequestGetGreetings getGreetings_;
    private RequestGetGroupInfos getGroupInfos_;
    private RequestGetMeetingDetails getMeetingDetails_;
    private RequestGetMessages getMessagesByIds_;
    private RequestMyChatParties getMyChatParties_;
    private RequestMyInfo getMyInfo_;
    private RequestGetMyLastMessages getMyLastMessages_;
    private RequestGetMyMessages getMyMessages_;
    private RequestAvailableProviders getMyProviders_;
    private RequestMyQueues getMyQueues_;
    private RequestGetMyRights getMyRights_;
    private RequestOneTimeLogin getOneTimeLogin_;
    private RequestPreviousInteractions getPreviousInteractions_;
    private RequestGetQMConversationEvents getQMConversationEvents_;
    private RequestGetQMLastMessages getQmLastMessages_;
    private RequestQueueCallsCount getQueueCallsCount_;
    private RequestQueueCalls getQueueCalls_;
    private RequestGetRecordings getRecordings_;
    private RequestRights getRights_;
    private RequestGetConferenceSchedule getSchedule_;
    private RequestGetSystemParameters getSystemParameters_;
    private RequestGetTranscription getTranscription_;
    private RequestUnreadMessagesCount getUnreadMessagesCount_;
    private RequestGetVoiceMails getVoiceMails_;
    private RequestGetWakeupCalls getWakeupCalls_;
    private RequestGetWebMeetings getWebMeetings_;
    private ResponseGreetings greetings_;
    private ResponseGroupInfos groupInfos_;
    private Groups groupsInfo_;
    private IVRs iVRsInfo_;
    private RequestJoinCallParticipantsToConference joinCallParticipantsToConference_;
    private RequestJoinCalls joinCalls_;
    private Login loginRequest_;
    private LoginInfo loginResponse_;
    private Logout logoutRequest_;
    private RequestLookupContactNew lookupContactNew_;
    private RequestLookupContact lookupContact_;
    private ResponseLookup lookupResult_;
    private RequestMakeCall makeCall_;
    private ResponseMeetingDetails meetingDetails_;
    private MeetingStateNotification meetingState_;
    private MeetingStateNotifications meetingStates_;
    /**
     * The only plain scalar field apart from the bit words.
     */
    private int messageId_;
    private RequestSetChatReceived messagesReceived_;
    private RequestMonitor monitor_;
    private ResponseMyMessages myChatMessages_;
    private ResponseMyChatParties myChatParties_;
    private MyExtensionInfo myInfo_;
    private ResponseAvailableProviders myProviders_;
    private ResponseMyQueues myQueues_;
    private ResponseGetMyRights myRights_;
    private MeetingRows notificationMeetingRows_;
    private ResponseOneTimeLogin oneTimeLogin_;
    private Parkings parkingsInfo_;
    private RequestPickupCall pickupCall_;
    private RequestPlayRecording playRec_;
    private RequestPlayVMGreetingOnPhone playVMGreetingOnPhone_;
    private RequestPlayVoiceMail playVM_;
    private ResponsePreviousInteractions previousInteractions_;
    private ResponseWebMeetingPrivateRoom privateRoom_;
    private RequestProviderMapping providerMapping_;
    private RequestPutFile putFile_;
    private RequestPutWebMeetingReports2 putWebMeetingReports2_;
    private RequestPutWebMeetingReports putWebMeetingReports_;
    private ResponseQueueCalls queueCalls_;
    private Queues queuesInfo_;
    private RequestRecordCall recordCall_;
    private RequestRecordVMGreetingFromPhone recordVMGreetingFromPhone_;
    private RequestControlCallRecording recordingControl_;
    private RequestRefreshConversation refreshConversation_;
    private PushSubscriptionData refreshSubscription_;
    private RequestRegisterWebRTCEndpoint registerWebRTC_;
    private RequestWmReinviteOrganizer reinviteOrganizer_;
    private RequestResetMyMissedCalls resetMyMissedCalls_;
    private ResponseCheckIpBlocked respCheckIpBlocked_;
    private ResponseGetConversations responseConversations_;
    private ResponseRecordings responseRecordings_;
    private VoiceMails responseVoiceMails_;
    private ResponseRights rights_;
    private RequestCheckIpBlocked rqCheckIpBlocked_;
    private RequestUpsertScheduledConference scheduleConferenceRequest_;
    private RequestSearchCrmContacts searchCrmContacts_;
    private RequestAudioTranscode sendAudioFiles_;
    private RequestSendChatFile sendChatFile_;
    private RequestSendChatMessage sendChatMessage_;
    private RequestChatRating sendChatRating_;
    private RequestWebMeetingError sendError_;
    private RequestSendChatMessageToConversation sendMessageToConversation_;
    private RequestWelcomeEmail sendWelcomeEmail_;
    private RequestServerTime serverTimeRequest_;
    private ResponseServerTime serverTimeResponse_;
    private RequestSetGreetings setGreetings_;
    private RequestSetLanguage setLanguage_;
    private RequestSetMessageEmoji setMessageEmoji_;
    private RequestSelectorCallerId setMySelectorCallerId_;
    private RequestSetOfficeHoursMode setOfficeHoursMode_;
    private RequestSetQueueCallDataBulk setQueueCallDataBulk_;
    private RequestSetQueueCallData setQueueCallData_;
    private RequestSetQueueStatusForAll setQueueStatusForAll_;
    private RequestSetQueueStatus setQueueStatus_;
    private RequestSetSharedBlfs setSharedBlfs_;
    private RequestSetVoiceMailHeard setVMRead_;
    private RequestSetWakeupCall setWakeupCall_;
    private RequestStartChatMonitoring startChatMonitoring_;
    private RequestStopChatMonitoring stopChatMonitoring_;
    private ResponseSystemParameters systemParameters_;
    private ResponseGetTranscription transcriptionResponse_;
    private RequestTransferCall transferCall_;
    private RequestTransferChatTo transferChatTo_;
    private RequestUnblockPhoneNumber unblockPhoneNumber_;
    private ResponseUnreadMessagesCount unreadMessagesCount_;
    private RequestUpdateCategory updateCategory_;
    private RequestUpdateContact updateContact_;
    private RequestUpdateConversation updateConversation_;
    private RequestUpdateFavorites updateFavorites_;
    private RequestUpdateFwdProfile updateFwdProfiles_;
    private RequestUpdateGroup updateGroup_;
    private RequestUpdateMeetingDocuments updateMeetingDocuments_;
    private RequestUpdatePushSubscriptions updatePushSubscriptions_;
    private RequestUpdateChatTemplate updateTemplate_;
    private RequestUpdateUserSettings updateUserSettings_;
    private ConferenceState updateWebMeetingParticipants_;
    private RequestUpdateWebRtcInboundRules updateWebRtcInboundRules_;
    private WebMeetingState upsertWebMeeting_;
    private ChatTyping userTypingChat_;
    private ResponseWakeupCalls wakeupCalls_;
    private WmPollings webMeetingPollings_;
    private MyWebRTCEndpoint webRTCEndpoint_;
    private RequestWhisperMessage whisperMessage_;
    private WmBridgeParameters wmParams_;
}
