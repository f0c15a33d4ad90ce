/*
 * Wraps any one of many request, response and notification payloads in a single envelope that also
 * carries an integer messageId_, and parses such envelopes back from a stream. fromMessage looks
 * up the payload's exact class in m_clsToId and stores the resulting id. It then routes the
 * payload through a Builder method or a static setter, which stores it in its own field and ORs
 * that field's presence bit into one of seven bitFieldN_ words. The static setters write into the
 * message they are given, so fromMessage and the Builder call copyOnWrite first to make sure that
 * message is the builder's own. Readers use the hasX methods, which test either a null field or a
 * presence bit, and the getX methods, which return the payload type's default instance for an
 * unset field. dynamicMethod supplies the field names, default instance, builder and shared parser
 * that the protobuf lite runtime asks for.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedInputStreamReader;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageSchema;
import com.google.protobuf.Protobuf;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.UninitializedMessageException;
import java.io.IOException;
import java.io.InputStream;
import util.StringFormatter;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import java.util.HashMap;
import java.util.Map;

public final class GenericMessage extends GeneratedMessageLite implements GenericMessageOrBuilder {
    /**
     * Shared empty envelope. fromMessage and newBuilder start every builder from it, and
     * dynamicMethod returns it and builds its Builder and parser from it. It is assigned in the
     * second static block, after the first block has filled m_clsToId.
     */
    private static final GenericMessage DEFAULT_INSTANCE;
    /**
     * Maps a payload's exact runtime class to its envelope id. Lookups use value.getClass(), so an
     * instance of a subclass of a listed type finds no entry. It is filled once by the first
     * static block and only read afterwards; this initializer runs before that block because
     * static initializers run in source order.
     */
    private static Map<Class, Integer> m_clsToId = new HashMap<>();
    /**
     * Lazily created parser shared by all threads. It is volatile so that a thread reading it as
     * non-null also sees a fully built parser; only dynamicMethod assigns it, and only while
     * holding the class lock.
     */
    private static volatile Parser PARSER;
    /**
     * Each payload field below holds one wrapped message, or null when unset. The setters shown
     * reject null, so a field written by them is non-null, and the getters turn null into the
     * payload type's default instance.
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
     * Seven presence words, bitField0_ to bitField6_. Each setter ORs in one bit for its own
     * field, and no method here clears a bit. Example: setChangeStatus ORs 0x10, bit 4 of
     * bitField0_, while bit 0 of bitField0_ is set by fromMessage together with messageId_.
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
     * Envelope id copied from m_clsToId by fromMessage, for example 119 for a RequestMakeCall
     * payload. A fresh message holds 0, and fromMessage marks the id as present with bit 0 of
     * bitField0_.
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

	
	/**
	 * Fills the class-to-id table. Ids fall in four bands: 100 to 199, 200 to 269, 500 to 529 and
	 * 555 to 568; 155, 156 and 225 are not used. Every id here has a case in fromMessage that
	 * picks the field to set. A new entry without a case would make fromMessage return null, and a
	 * case without an entry can never be reached.
	 */
	static
	{
		// Login takes 100, the first id of the 100 to 199 band; fromMessage handles ids 100 to 149
		// through Builder methods and later ids through static setters.
		m_clsToId.put(Login.class, 100);
		m_clsToId.put(Logout.class, 101);
		m_clsToId.put(RequestMyInfo.class, 102);
		m_clsToId.put(RequestChangeStatus.class, 103);
		m_clsToId.put(RequestLookupContact.class, 104);
		m_clsToId.put(RequestGetFile.class, 105);
		m_clsToId.put(RequestCallHistory.class, 106);
		m_clsToId.put(RequestCallHistoryCount.class, 107);
		m_clsToId.put(RequestUpdateFwdProfile.class, 108);
		m_clsToId.put(RequestGetExtensions.class, 109);
		m_clsToId.put(RequestSendChatMessage.class, 110);
		m_clsToId.put(RequestGetMyMessages.class, 111);
		m_clsToId.put(RequestSetChatReceived.class, 112);
		m_clsToId.put(RequestPutFile.class, 113);
		m_clsToId.put(RequestSetVoiceMailHeard.class, 114);
		m_clsToId.put(RequestDropCall.class, 115);
		m_clsToId.put(RequestDivertCall.class, 116);
		m_clsToId.put(RequestPickupCall.class, 117);
		m_clsToId.put(RequestTransferCall.class, 118);
		m_clsToId.put(RequestMakeCall.class, 119);
		m_clsToId.put(RequestUpdateContact.class, 120);
		m_clsToId.put(RequestChangeConference.class, 121);
		m_clsToId.put(RequestGetSystemParameters.class, 122);
		m_clsToId.put(RequestBargeInCall.class, 123);
		m_clsToId.put(RequestConnectionAccessRights.class, 124);
		m_clsToId.put(RequestResetMyMissedCalls.class, 125);
		m_clsToId.put(RequestDeleteVoiceMail.class, 126);
		m_clsToId.put(RequestPlayVoiceMail.class, 127);
		m_clsToId.put(RequestGetFolder.class, 128);
		m_clsToId.put(RequestDeleteFile.class, 129);
		m_clsToId.put(RequestPlayRecording.class, 130);
		m_clsToId.put(RequestServerTime.class, 131);
		m_clsToId.put(RequestSetQueueStatus.class, 132);
		m_clsToId.put(RequestUpsertScheduledConference.class, 133);
		m_clsToId.put(RequestGetConferenceSchedule.class, 134);
		m_clsToId.put(RequestCreateConferenceScheduleTemplate.class, 135);
		m_clsToId.put(RequestJoinCallParticipantsToConference.class, 136);
		m_clsToId.put(RequestRecordCall.class, 137);
		m_clsToId.put(RequestMyChatParties.class, 138);
		m_clsToId.put(RequestDeleteChat.class, 139);
		m_clsToId.put(RequestGetMyRights.class, 140);
		m_clsToId.put(RequestGetGreetings.class, 141);
		m_clsToId.put(RequestSetGreetings.class, 142);
		m_clsToId.put(RequestPlayVMGreetingOnPhone.class, 143);
		m_clsToId.put(RequestRecordVMGreetingFromPhone.class, 144);
		m_clsToId.put(RequestQueueCalls.class, 145);
		m_clsToId.put(RequestQueueCallsCount.class, 146);
		m_clsToId.put(RequestSetQueueCallData.class, 147);
		m_clsToId.put(RequestDeleteCallHistory.class, 148);
		m_clsToId.put(RequestSetQueueCallDataBulk.class, 149);
		m_clsToId.put(RequestUpdateWebRtcInboundRules.class, 150);
		m_clsToId.put(RequestWelcomeEmail.class, 151);
		m_clsToId.put(RequestAutoAnswerConnection.class, 152);
		m_clsToId.put(WebMeetingState.class, 153);
		m_clsToId.put(RequestGetWebMeetings.class, 154);
		// 157 follows 154 directly. Ids 155 and 156 have no class, so fromMessage has no case for
		// them either.
		m_clsToId.put(RequestPutWebMeetingReports.class, 157);
		m_clsToId.put(RequestWebMeetingPrivateRoom.class, 158);
		m_clsToId.put(RequestWebMeetingError.class, 159);
		m_clsToId.put(RequestWmReinviteOrganizer.class, 160);
		m_clsToId.put(RequestSetSharedBlfs.class, 161);
		m_clsToId.put(RequestGetMyLastMessages.class, 162);
		m_clsToId.put(RequestRegisterWebRTCEndpoint.class, 163);
		m_clsToId.put(RequestWebRTCChangeSDPState.class, 164);
		m_clsToId.put(RequestUnreadMessagesCount.class, 165);
		m_clsToId.put(RequestJoinCalls.class, 166);
		m_clsToId.put(RequestControlCallRecording.class, 167);
		m_clsToId.put(RequestChangeWebClientPassword.class, 168);
		m_clsToId.put(RequestUpdateFavorites.class, 169);
		m_clsToId.put(RequestContactsByRef.class, 170);
		m_clsToId.put(RequestCleanExtension.class, 171);
		m_clsToId.put(RequestAssignExtension.class, 172);
		m_clsToId.put(RequestSetWakeupCall.class, 173);
		m_clsToId.put(RequestDeleteWakeupCall.class, 174);
		m_clsToId.put(RequestGetWakeupCalls.class, 175);
		m_clsToId.put(RequestOneTimeLogin.class, 176);
		m_clsToId.put(RequestUpdatePushSubscriptions.class, 177);
		m_clsToId.put(PushSubscriptionData.class, 178);
		m_clsToId.put(RequestSendChatFile.class, 179);
		m_clsToId.put(ChatTyping.class, 180);
		m_clsToId.put(ConferenceState.class, 181);
		m_clsToId.put(RequestBlacklistAnonymous.class, 182);
		m_clsToId.put(RequestDisconnectAnonymous.class, 183);
		m_clsToId.put(RequestGetRecordings.class, 184);
		m_clsToId.put(RequestDeleteRecording.class, 185);
		m_clsToId.put(RequestUpdateConversation.class, 186);
		m_clsToId.put(RequestTransferChatTo.class, 187);
		m_clsToId.put(RequestAgentTakesOverChat.class, 188);
		m_clsToId.put(RequestCreateConversation.class, 189);
		m_clsToId.put(RequestSendChatMessageToConversation.class, 190);
		m_clsToId.put(RequestChatRating.class, 191);
		m_clsToId.put(RequestUpdateUserSettings.class, 192);
		m_clsToId.put(RequestExactMatch.class, 193);
		m_clsToId.put(RequestGetContactById.class, 194);
		m_clsToId.put(RequestStartChatMonitoring.class, 195);
		m_clsToId.put(RequestStopChatMonitoring.class, 196);
		m_clsToId.put(RequestWhisperMessage.class, 197);
		m_clsToId.put(RequestCloseConversation.class, 198);
		m_clsToId.put(RequestProviderMapping.class, 199);

		// Second band, from 500. fromMessage handles 500 to 516 with named setters that all write
		// bitField3_, and 517 to 529 with field writes inline in the case.
		m_clsToId.put(RequestAvailableProviders.class, 500);
		m_clsToId.put(RequestMyQueues.class, 501);
		m_clsToId.put(RequestGetQMLastMessages.class, 502);
		m_clsToId.put(RequestGetConversationEvents.class, 503);
		m_clsToId.put(RequestGetQMConversationEvents.class, 504);
		m_clsToId.put(RequestRefreshConversation.class, 505);
		m_clsToId.put(RequestUpdateMeetingDocuments.class, 506);
		m_clsToId.put(WmPollings.class, 507);
		m_clsToId.put(RequestForwardChatMessage.class, 508);
		m_clsToId.put(RequestPutWebMeetingReports2.class, 509);
		m_clsToId.put(RequestGetConversations.class, 510);
		m_clsToId.put(RequestCloseMeeting.class, 511);
		m_clsToId.put(RequestSetOfficeHoursMode.class, 512);
		m_clsToId.put(RequestCheckIpBlocked.class, 513);
		m_clsToId.put(RequestSetLanguage.class, 514);
		m_clsToId.put(RequestPreviousInteractions.class, 515);
		m_clsToId.put(RequestUpdateGroup.class, 516);
		m_clsToId.put(RequestGetChatTemplateCategories.class, 517);
		m_clsToId.put(RequestGetChatTemplateLanguages.class, 518);
		m_clsToId.put(RequestGetChatTemplates.class, 519);
		m_clsToId.put(RequestUpdateCategory.class, 520);
		m_clsToId.put(RequestUpdateChatTemplate.class, 521);
		m_clsToId.put(RequestBulkUpdateCategory.class, 522);
		m_clsToId.put(RequestGetMeetingDetails.class, 523);
		m_clsToId.put(RequestSetMessageEmoji.class, 524);
		m_clsToId.put(RequestEditChatMessage.class, 525);
		m_clsToId.put(RequestGetMessages.class, 526);
		m_clsToId.put(RequestGetCrmContacts.class, 527);
		m_clsToId.put(RequestSearchCrmContacts.class, 528);
		m_clsToId.put(RequestBatchExactMatch.class, 529);

		// Third band, from 555. fromMessage stores all of these with inline writes that use bits 1
		// to 14 of bitField4_, for example 555 to bit 1 (2) and 568 to bit 14 (0x4000).
		m_clsToId.put(RequestCallReport.class, 555);
		m_clsToId.put(RequestMonitor.class, 556);
		m_clsToId.put(RequestAudioTranscode.class, 557);
		m_clsToId.put(RequestCallQualityReport.class, 558);
		m_clsToId.put(RequestRights.class, 559);
		m_clsToId.put(RequestLookupContactNew.class, 560);
		m_clsToId.put(RequestGetFwdProfiles.class, 561);
		m_clsToId.put(RequestBlockPhoneNumber.class, 562);
		m_clsToId.put(RequestUnblockPhoneNumber.class, 563);
		m_clsToId.put(RequestGetTranscription.class, 564);
		m_clsToId.put(RequestGetVoiceMails.class, 565);
		m_clsToId.put(RequestGetGroupInfos.class, 566);
		m_clsToId.put(RequestSelectorCallerId.class, 567);
		m_clsToId.put(RequestSetQueueStatusForAll.class, 568);

		// Band 200 to 269, registered after the 500s and 555s; insertion order does not matter in
		// a HashMap, only the id values do.
		m_clsToId.put(LoginInfo.class, 200);
		m_clsToId.put(MyExtensionInfo.class, 201);
		m_clsToId.put(ResponseLookup.class, 202);
		m_clsToId.put(ResponseFile.class, 203);
		m_clsToId.put(ResponseCallHistory.class, 204);
		m_clsToId.put(ResponseCallHistoryCount.class, 205);
		m_clsToId.put(ResponseGetExtensions.class, 206);
		m_clsToId.put(ResponseAcknowledge.class, 207);
		m_clsToId.put(Groups.class, 208);
		m_clsToId.put(ResponseMyMessages.class, 209);
		m_clsToId.put(ResponseSystemParameters.class, 210);
		m_clsToId.put(Queues.class, 211);
		m_clsToId.put(Parkings.class, 212);
		m_clsToId.put(IVRs.class, 213);
		m_clsToId.put(ResponseConnectionAccessRights.class, 214);
		m_clsToId.put(ResponseExtensionsChanged.class, 215);
		m_clsToId.put(ResponseGetFolder.class, 216);
		m_clsToId.put(ResponseContactChanged.class, 217);
		m_clsToId.put(ResponseServerTime.class, 218);
		m_clsToId.put(Conferences.class, 219);
		m_clsToId.put(ResponseMyChatParties.class, 220);
		m_clsToId.put(ResponseGetMyRights.class, 221);
		m_clsToId.put(ResponseGreetings.class, 222);
		m_clsToId.put(ResponseQueueCalls.class, 223);
		m_clsToId.put(WebMeetings.class, 224);
		// 225 is skipped: WebMeetings takes 224 and ResponseWebMeetingPrivateRoom takes 226.
		m_clsToId.put(ResponseWebMeetingPrivateRoom.class, 226);
		m_clsToId.put(MyWebRTCEndpoint.class, 227);
		m_clsToId.put(ResponseWebRTCChangeSDPState.class, 228);
		m_clsToId.put(ResponseUnreadMessagesCount.class, 229);
		m_clsToId.put(ResponseWakeupCalls.class, 230);
		m_clsToId.put(ResponseOneTimeLogin.class, 231);
		m_clsToId.put(NotificationChatFileProgress.class, 232);
		m_clsToId.put(NotificationC2CState.class, 233);
		m_clsToId.put(ResponseRecordings.class, 234);
		m_clsToId.put(NotificationConversationRemoved.class, 235);
		m_clsToId.put(ResponseConversationInfo.class, 236);
		m_clsToId.put(NotificationChatTransferred.class, 237);
		m_clsToId.put(NotificationChatRating.class, 238);
		m_clsToId.put(AnonymousSessionClosed.class, 239);
		m_clsToId.put(ResponseExactMatch.class, 240);
		m_clsToId.put(NotificationChatMessageStatus.class, 241);
		m_clsToId.put(ResponseChatMonitoring.class, 242);
		m_clsToId.put(ChatMonitoringEvent.class, 243);
		m_clsToId.put(ResponseAvailableProviders.class, 244);
		m_clsToId.put(ResponseMyQueues.class, 245);
		m_clsToId.put(ResponseConversationEvents.class, 246);
		m_clsToId.put(WmBridgeParameters.class, 247);
		m_clsToId.put(MeetingRows.class, 248);
		m_clsToId.put(ResponseGetConversations.class, 249);
		m_clsToId.put(MeetingStateNotification.class, 250);
		m_clsToId.put(MeetingStateNotifications.class, 251);
		m_clsToId.put(ResponseCheckIpBlocked.class, 252);
		m_clsToId.put(ResponsePreviousInteractions.class, 253);
		m_clsToId.put(ResponseGetChatTemplateCategories.class, 254);
		m_clsToId.put(ResponseGetChatTemplateLanguages.class, 255);
		m_clsToId.put(ResponseGetChatTemplates.class, 256);
		m_clsToId.put(ResponseMeetingDetails.class, 257);
		m_clsToId.put(NotificationChatMessageChanged.class, 258);
		m_clsToId.put(ResponseCrmContacts.class, 259);
		m_clsToId.put(ResponseSearchCrmContacts.class, 260);

		// 261 to 269 continue the 200 band without a gap and are handled in fromMessage's third
		// nested switch.
		m_clsToId.put(ResponseCallControl.class, 261);
		m_clsToId.put(ResponseCallQualityReport.class, 262);
		m_clsToId.put(ResponseBatchExactMatch.class, 263);
		m_clsToId.put(ResponseAudioTranscode.class, 264);
		m_clsToId.put(ResponseRights.class, 265);
		m_clsToId.put(ResponseGetFwdProfiles.class, 266);
		m_clsToId.put(ResponseGetTranscription.class, 267);
		m_clsToId.put(VoiceMails.class, 268);
		m_clsToId.put(ResponseGroupInfos.class, 269);
	}
	static
	{
		// Runs after the map block, so m_clsToId is filled before the first instance exists.
		// Registering DEFAULT_INSTANCE lets the protobuf lite runtime look up the default instance
		// by class.
		DEFAULT_INSTANCE = new GenericMessage();
		GeneratedMessageLite.registerDefaultInstance(GenericMessage.class, DEFAULT_INSTANCE);
	}

	// --------------------------------------------------------------------------------------------
	// --- Setters
	// --------------------------------------------------------------------------------------------

	public static void setGetFolderRequest(GenericMessage message, RequestGetFolder value)
	{
		// Stores a folder request and marks bit 29 of bitField0_ (1 << 29 = 0x20000000);
		// fromMessage reaches it for id 128 through Builder.setRequestGetFolder. The two
		// getClass() calls are null checks: if either argument is null, NullPointerException is
		// thrown before anything is written, so a failed call leaves the message unchanged.
		message.getClass();
		value.getClass();
		message.getFolderRequest_ = value;
		message.bitField0_ |= (1 << 29);
	}

	/**
	 * Marks bit 8 of bitField5_ (1 << 8 = 0x100); fromMessage uses it for id 226. The request
	 * side, setCreatePrivateRoom, uses a different field and a different bit.
	 */
	public static void setPrivateRoom(GenericMessage message, ResponseWebMeetingPrivateRoom value)
	{
		message.getClass();
		value.getClass();
		message.privateRoom_ = value;
		message.bitField5_ |= (1 << 8);
	}

	/**
	 * Marks bit 31 of bitField1_ and is used for id 164. 1 << 31 is the sign bit, so bitField1_
	 * reads as negative afterwards; the readers still work because they test bits with & masks
	 * rather than comparing the whole word.
	 */
	public static void setChangeSDPState(GenericMessage message, RequestWebRTCChangeSDPState value)
	{
		message.getClass();
		value.getClass();
		message.changeSDPState_ = value;
		message.bitField1_ |= (1 << 31);
	}

	/**
	 * Marks bit 10 of bitField5_ (0x400); fromMessage uses it for id 228, the response that pairs
	 * with setChangeSDPState's request.
	 */
	public static void setChangeSDPStateResponse(GenericMessage message, ResponseWebRTCChangeSDPState value)
	{
		message.getClass();
		value.getClass();
		message.changeSDPStateResponse_ = value;
		message.bitField5_ |= (1 << 10);
	}

	/**
	 * Marks bit 6 of bitField0_ (0x40); fromMessage reaches it for id 105 through
	 * Builder.setRequestGetFile.
	 */
	public static void setGetFile(GenericMessage message, RequestGetFile value)
	{
		message.getClass();
		value.getClass();
		message.getFile_ = value;
		message.bitField0_ |= (1 << 6);
	}

	/**
	 * Stores the extensions request in getExtensions_ and marks bit 10 of bitField0_ (0x400), for
	 * id 109. The response for id 206 goes to extensions_ through setExtensions instead.
	 */
	public static void setGetExtensions(GenericMessage message, RequestGetExtensions value)
	{
		message.getClass();
		value.getClass();
		message.getExtensions_ = value;
		message.bitField0_ |= (1 << 10);
	}

	/**
	 * Marks bit 31 of bitField0_ (0x80000000), the highest bit of that word; reached for id 130
	 * through Builder.setRequestPlayRecording.
	 */
	public static void setPlayRec(GenericMessage message, RequestPlayRecording value)
	{
		message.getClass();
		value.getClass();
		message.playRec_ = value;
		message.bitField0_ |= (1 << 31);
	}

	/**
	 * Marks bit 28 of bitField0_ (0x10000000); reached for id 127 through
	 * Builder.setRequestPlayVoiceMail.
	 */
	public static void setPlayVM(GenericMessage message, RequestPlayVoiceMail value)
	{
		message.getClass();
		value.getClass();
		message.playVM_ = value;
		message.bitField0_ |= (1 << 28);
	}

	/**
	 * Marks bit 18 of bitField0_ (0x40000); reached for id 117 through
	 * Builder.setRequestPickupCall.
	 */
	public static void setPickupCall(GenericMessage message, RequestPickupCall value)
	{
		message.getClass();
		value.getClass();
		message.pickupCall_ = value;
		message.bitField0_ |= (1 << 18);
	}

	/**
	 * Marks bit 9 of bitField0_ (0x200); reached for id 108 through
	 * Builder.setRequestUpdateFwdProfile, whose name is singular while the field name is plural.
	 */
	public static void setUpdateFwdProfiles(GenericMessage message, RequestUpdateFwdProfile value)
	{
		message.getClass();
		value.getClass();
		message.updateFwdProfiles_ = value;
		message.bitField0_ |= (1 << 9);
	}

	/**
	 * Marks bit 5 of bitField2_ (0x20); fromMessage calls it directly for id 170.
	 */
	public static void setGetContactsByRef(GenericMessage message, RequestContactsByRef value)
	{
		message.getClass();
		value.getClass();
		message.getContactsByRef_ = value;
		message.bitField2_ |= (1 << 5);
	}

	/**
	 * Marks bit 4 of bitField2_ (0x10); fromMessage calls it directly for id 169.
	 */
	public static void setUpdateFavorites(GenericMessage message, RequestUpdateFavorites value)
	{
		message.getClass();
		value.getClass();
		message.updateFavorites_ = value;
		message.bitField2_ |= (1 << 4);
	}

	/**
	 * Marks bit 12 of bitField2_ (0x1000); fromMessage calls it directly for id 177.
	 */
	public static void setUpdatePushSubscriptions(GenericMessage message, RequestUpdatePushSubscriptions value)
	{
		message.getClass();
		value.getClass();
		message.updatePushSubscriptions_ = value;
		message.bitField2_ |= (1 << 12);
	}

	/**
	 * Marks bit 22 of bitField0_ (0x400000); reached for id 121 through
	 * Builder.setRequestChangeConference.
	 */
	public static void setChangeConference(GenericMessage message, RequestChangeConference value)
	{
		message.getClass();
		value.getClass();
		message.changeConference_ = value;
		message.bitField0_ |= (1 << 22);
	}

	/**
	 * Marks bit 12 of bitField1_ (0x1000); reached for id 143 through
	 * Builder.setRequestPlayVMGreetingOnPhone.
	 */
	public static void setPlayVMGreetingOnPhone(GenericMessage message, RequestPlayVMGreetingOnPhone value)
	{
		message.getClass();
		value.getClass();
		message.playVMGreetingOnPhone_ = value;
		message.bitField1_ |= (1 << 12);
	}

	/**
	 * Stores the call history response in callHistory_ and marks bit 19 of bitField4_ (0x80000),
	 * for id 204. The request for id 106 lives in getCallHistory_ with bit 7 of bitField0_.
	 */
	public static void setCallHistory(GenericMessage message, ResponseCallHistory value)
	{
		message.getClass();
		value.getClass();
		message.callHistory_ = value;
		message.bitField4_ |= (1 << 19);
	}

	/**
	 * Marks bit 20 of bitField4_ (0x100000), for id 205. The request counterpart uses
	 * getCallHistoryCount_ and bit 8 of bitField0_.
	 */
	public static void setCallHistoryCount(GenericMessage message, ResponseCallHistoryCount value)
	{
		message.getClass();
		value.getClass();
		message.callHistoryCount_ = value;
		message.bitField4_ |= (1 << 20);
	}

	/**
	 * Marks bit 6 of bitField3_ (0x40); fromMessage calls it for id 503.
	 */
	public static void setGetConversationEvents(GenericMessage message, RequestGetConversationEvents value)
	{
		message.getClass();
		value.getClass();
		message.getConversationEvents_ = value;
		message.bitField3_ |= (1 << 6);
	}

	/**
	 * Marks bit 3 of bitField6_ (8), for id 253. The request for id 515 goes to
	 * getPreviousInteractions_ via setGetPreviousInteractions.
	 */
	public static void setPreviousInteractions(GenericMessage message, ResponsePreviousInteractions value)
	{
		message.getClass();
		value.getClass();
		message.previousInteractions_ = value;
		message.bitField6_ |= (1 << 3);
	}

	/**
	 * Marks bit 21 of bitField2_ (0x200000); fromMessage calls it for id 186.
	 */
	public static void setUpdateConversation(GenericMessage message, RequestUpdateConversation value)
	{
		message.getClass();
		value.getClass();
		message.updateConversation_ = value;
		message.bitField2_ |= (1 << 21);
	}

	/**
	 * Marks bit 19 of bitField3_ (0x80000); fromMessage calls it for id 516.
	 */
	public static void setUpdateGroup(GenericMessage message, RequestUpdateGroup value)
	{
		message.getClass();
		value.getClass();
		message.updateGroup_ = value;
		message.bitField3_ |= (1 << 19);
	}

	/**
	 * Marks bit 9 of bitField3_ (0x200); fromMessage calls it for id 506.
	 */
	public static void setUpdateMeetingDocuments(GenericMessage message, RequestUpdateMeetingDocuments value)
	{
		message.getClass();
		value.getClass();
		message.updateMeetingDocuments_ = value;
		message.bitField3_ |= (1 << 9);
	}

	/**
	 * Marks bit 13 of bitField3_ (0x2000), for id 510. The matching response for id 249 goes to
	 * responseConversations_ instead.
	 */
	public static void setGetConversations(GenericMessage message, RequestGetConversations value)
	{
		message.getClass();
		value.getClass();
		message.getConversations_ = value;
		message.bitField3_ |= (1 << 13);
	}

	/**
	 * Stores the response in callQualityReport_ and marks bit 12 of bitField6_ (0x1000), for id
	 * 262. Both getCallQualityReport and getCallQualityResponse read it back; the request for id
	 * 558 goes to the field named getCallQualityReport_.
	 */
	public static void setCallQualityReport(GenericMessage message, ResponseCallQualityReport value)
	{
		message.getClass();
		value.getClass();
		message.callQualityReport_ = value;
		message.bitField6_ |= (1 << 12);
	}

    /**
     * The parameter shares the field's name, so message.changeStatus_ is the field and the bare
     * changeStatus_ is the argument. 0x10 is bit 4 of bitField0_; reached for id 103 through
     * Builder.setRequestChangeStatus.
     */
    public static void setChangeStatus(GenericMessage message, RequestChangeStatus changeStatus_) {
        message.getClass();
        changeStatus_.getClass();
        message.changeStatus_ = changeStatus_;
        message.bitField0_ |= 0x10;
    }

    /**
     * The parameter shadows the field name in the same way. 0x80000000 is bit 31 of bitField4_;
     * fromMessage calls this for id 216, and hasGetFolderResponse tests the field rather than this
     * bit.
     */
    public static void setFolderResponse(GenericMessage message, ResponseGetFolder getFolderResponse_) {
        message.getClass();
        getFolderResponse_.getClass();
        message.getFolderResponse_ = getFolderResponse_;
        message.bitField4_ |= 0x80000000;
    }

    /**
     * 4 is bit 2 of bitField3_; fromMessage calls this for id 199, the last id of the 100 band.
     */
    public static void setProviderMapping(GenericMessage message, RequestProviderMapping providerMapping_) {
        message.getClass();
        providerMapping_.getClass();
        message.providerMapping_ = providerMapping_;
        message.bitField3_ |= 4;
    }

    /**
     * 0x8000000 is bit 27 of bitField2_; fromMessage calls this for id 192.
     */
    public static void setUpdateUserSettings(GenericMessage message, RequestUpdateUserSettings updateUserSettings_) {
        message.getClass();
        updateUserSettings_.getClass();
        message.updateUserSettings_ = updateUserSettings_;
        message.bitField2_ |= 0x8000000;
    }

    /**
     * 8 is bit 3 of bitField2_; fromMessage calls this for id 168.
     */
    public static void setChangeWCPassword(GenericMessage message, RequestChangeWebClientPassword changeWCPassword_) {
        message.getClass();
        changeWCPassword_.getClass();
        message.changeWCPassword_ = changeWCPassword_;
        message.bitField2_ |= 8;
    }

    /**
     * 0x400 is bit 10 of bitField1_; reached for id 141 through Builder.setRequestGetGreetings.
     * The response for id 222 goes to greetings_ through setGreetings.
     */
    public static void setGetGreetings(GenericMessage message, RequestGetGreetings getGreetings_) {
        message.getClass();
        getGreetings_.getClass();
        message.getGreetings_ = getGreetings_;
        message.bitField1_ |= 0x400;
    }

    /**
     * 0x4000 is bit 14 of bitField0_; reached for id 113 through Builder.setRequestPutFile.
     */
    public static void setPutFile(GenericMessage message, RequestPutFile putFile_) {
        message.getClass();
        putFile_.getClass();
        message.putFile_ = putFile_;
        message.bitField0_ |= 0x4000;
    }

    /**
     * 0x10000 is bit 16 of bitField2_; fromMessage calls this for id 181, whose payload type is
     * ConferenceState.
     */
    public static void setUpdateWebMeetingParticipants(GenericMessage message, ConferenceState updateWebMeetingParticipants_) {
        message.getClass();
        updateWebMeetingParticipants_.getClass();
        message.updateWebMeetingParticipants_ = updateWebMeetingParticipants_;
        message.bitField2_ |= 0x10000;
    }

    /** fromMessage under the name the request transport (TaskSupplier kind 4) calls. */
    public static GenericMessage fromRequest(AbstractMessageLite value) {
        // Behaves exactly like fromMessage: a null value throws NullPointerException from the
        // class lookup, and an unmapped class yields null.
        return fromMessage(value);
    }

    /** The message's size on the wire; the transport passes no schema, the message's own is used. */
    public int b(Object schema) {
        // The schema argument is never read, so calls with different schemas return the same
        // number: the encoded size of this envelope, with messageId_ and every set payload field.
        return getSerializedSize();
    }

    // Wraps a payload into a GenericMessage whose id is looked up from the payload's class;
    // returns null when the class or id is not known.
    public static GenericMessage fromMessage(AbstractMessageLite value) {
        // value.getClass() throws NullPointerException for a null payload, so null never reaches
        // the switch. The key is the exact class, so a subclass of a mapped type gets no id and
        // the method returns null.
        Integer integer = m_clsToId.get(value.getClass());
        if (integer != null) {
            // The builder starts from the shared empty DEFAULT_INSTANCE, so the resulting envelope
            // holds only the id and this one payload.
            Builder builder = (Builder) DEFAULT_INSTANCE.createBuilder();
            int intValue = integer;
            // Must run before the direct writes to builder.instance below. It gives the builder a
            // message of its own that it may change, so the id is not written into a shared or
            // already built object.
            builder.copyOnWrite();
            GenericMessage msg = (GenericMessage) builder.instance;
            // Bit 0 of bitField0_ marks messageId_ as present. No id in m_clsToId is 0, so every
            // envelope made here has a non-zero id.
            msg.bitField0_ |= 1;
            msg.messageId_ = intValue;
            int intValue1 = integer;
            // The ids are split over five nested switches, each reached through the default of the
            // one before, and the label lets the innermost default leave all of them at once.
            // Example: id 529 misses the 100–154, 157–224 and 226–269 switches and matches in the
            // 500–529 one.
            dispatch: switch (intValue1) {
                // Ids 100 to 149 go through Builder methods. Each calls copyOnWrite again and then
                // a static setter, so the payload lands in the same instance that already holds
                // messageId_.
                case 100:
                    builder.setLogin((Login) value);
                    // build() turns the builder's instance into the returned envelope; the cast is
                    // needed because the inherited build() is declared with a more general type.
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
                // Worked example: a RequestMakeCall gets id 119, and setMakeCall ORs bit 20, so
                // the built envelope has bitField0_ = 1 | 0x100000 = 0x100001 and messageId_ 119.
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
                    // A RequestGetFolder ends with bitField0_ = 1 | 0x20000000 = 0x20000001: bit 0
                    // for the id and bit 29 from setGetFolderRequest.
                    builder.setRequestGetFolder((RequestGetFolder) value);
                    return (GenericMessage) builder.build();
                case 129:
                    builder.setRequestDeleteFile((RequestDeleteFile) value);
                    return (GenericMessage) builder.build();
                case 130:
                    builder.setRequestPlayRecording((RequestPlayRecording) value);
                    return (GenericMessage) builder.build();
                // First id whose payload bit lands outside bitField0_: bitField0_ keeps only bit 0
                // for the id, and setServerTimeRequest sets bit 0 of bitField1_.
                case 131:
                    builder.setRequestServerTime((RequestServerTime) value);
                    return (GenericMessage) builder.build();
                case 132:
                    builder.setRequestSetQueueStatus((RequestSetQueueStatus) value);
                    return (GenericMessage) builder.build();
                // setScheduleConferenceRequest sets bit 2 of bitField1_, the bit that
                // hasBitField1Mask4 tests.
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
                // From 150 on, each case calls copyOnWrite itself and then a static setter on
                // builder.instance instead of a Builder method; the stored field and bit are the
                // same as a Builder method would give.
                case 150:
                    {
                        RequestUpdateWebRtcInboundRules rules = (RequestUpdateWebRtcInboundRules) value;
                        // Same step the Builder methods take first: it makes sure builder.instance
                        // belongs to this builder before the static setter writes into it.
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
                // Default of the first switch. Every id outside 100–154, including the unused 155
                // and 156, moves on to the next switch.
                default:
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
                        // 181 carries a ConferenceState and is stored as
                        // updateWebMeetingParticipants_, with bit 16 of bitField2_.
                        case 181:
                            {
                                ConferenceState state = (ConferenceState) value;
                                builder.copyOnWrite();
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
                                setProviderMapping((GenericMessage) builder.instance, mapping);
                                return (GenericMessage) builder.build();
                            }
                        // First case of the 200 band, whose payloads land in bitField4_ to
                        // bitField6_. Example: LoginInfo goes to setLoginResponse, which ORs
                        // 0x8000 into bitField4_, the bit hasBitField4Mask8000 tests.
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
                        // setAcknowledge ORs 0x400000, bit 22 of bitField4_, which
                        // isBitField4Bit22Set reads back.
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
                        // The response for id 216 is stored by setFolderResponse; the folder
                        // request for id 128 uses getFolderRequest_ instead.
                        case 216:
                            {
                                ResponseGetFolder folder = (ResponseGetFolder) value;
                                builder.copyOnWrite();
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
                        // Default of the 157–224 switch. Id 225 has no class in the map and would
                        // fall through every later switch as well.
                        default:
                            switch (intValue1) {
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
                                // setConversationInfo ORs 262144, bit 18 of bitField5_, which
                                // isBitField5Bit18Set reads back.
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
                                // Start of the 261–269 ids, all stored in bitField6_ (bits 11 to
                                // 19) except 267 and 268, which also use bitField6_ at bits 17 and
                                // 18.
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
                                // Default of the 226–269 switch; the remaining ids are 500 and
                                // above.
                                default:
                                    switch (intValue1) {
                                        // Ids 500 to 516 still call named static setters, and all
                                        // of them land in bitField3_. Example: 500 goes to
                                        // setGetMyProviders, which sets bit 3 (8).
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
                                                // From 517 on, the setter body is written inline:
                                                // the field and bit are assigned here, and the class
                                                // declares no named setter for these fields, so any
                                                // change to the bit layout must be made in these
                                                // cases.
                                                GenericMessage target = (GenericMessage) builder.instance;
                                                // These getClass() calls are the same null checks
                                                // the named setters use, made before any write.
                                                target.getClass();
                                                categories.getClass();
                                                target.getChatTemplateCategories_ = categories;
                                                // 0x100000 is bit 20 of bitField3_; the next two
                                                // cases take bits 21 and 22.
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
                                                target.bitField3_ |= 0x1000000;
                                                return (GenericMessage) builder.build();
                                            }
                                        case 522:
                                            {
                                                RequestBulkUpdateCategory category = (RequestBulkUpdateCategory) value;
                                                builder.copyOnWrite();
                                                GenericMessage target = (GenericMessage) builder.instance;
                                                target.getClass();
                                                // Only target is checked here. The payload cannot be
                                                // null anyway, because the lookup at the top already
                                                // called value.getClass().
                                                target.bulkUpdateCategory_ = category;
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
                                                // bitField3_ is full after case 528 takes bit 31, so
                                                // this field takes bit 0 of bitField4_. Ids 555 to
                                                // 568 continue with bits 1 to 14 of the same word.
                                                target.bitField4_ |= 1;
                                                return (GenericMessage) builder.build();
                                            }
                                        // Default of the 500–529 switch; only the 555 band
                                        // remains.
                                        default:
                                            switch (intValue1) {
                                                // 555 takes bit 1 (2) of bitField4_, right after bit
                                                // 0 used by case 529.
                                                case 555:
                                                    {
                                                        RequestCallReport report = (RequestCallReport) value;
                                                        builder.copyOnWrite();
                                                        GenericMessage target = (GenericMessage) builder.instance;
                                                        target.getClass();
                                                        target.callReport_ = report;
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
                                                        target.bitField4_ |= 0x4000;
                                                        return (GenericMessage) builder.build();
                                                    }
                                                // Every id in m_clsToId has a case above, so this
                                                // branch is reached only if the map gains an id with
                                                // no case; the method then returns null.
                                                default:
                                                    break dispatch;
                                            }
                                    }
                            }
                    }
            }
        }
        // Reached when the class is unmapped (integer is null) or the id has no case. Callers must
        // check for null, since no exception signals these outcomes.
        return null;
    }

    /**
     * Only value is checked. A null message throws NullPointerException at the field write, after
     * the check and before anything is stored. 16384 is bit 14 of bitField5_; fromMessage calls
     * this for id 232.
     */
    public static void setChatFileProgress(GenericMessage message, NotificationChatFileProgress value) {
        value.getClass();
        message.chatFileProgress_ = value;
        message.bitField5_ |= 16384;
    }

    /**
     * 128 is bit 7 of bitField1_; reached for id 138 through Builder.setRequestMyChatParties. The
     * response for id 220 goes to myChatParties_.
     */
    public static void setGetMyChatParties(GenericMessage message, RequestMyChatParties value) {
        value.getClass();
        message.getMyChatParties_ = value;
        message.bitField1_ |= 128;
    }

    /**
     * 16777216 is 1 << 24, bit 24 of bitField1_; fromMessage calls this for id 157.
     */
    public static void setPutWebMeetingReports(GenericMessage message, RequestPutWebMeetingReports value) {
        value.getClass();
        message.putWebMeetingReports_ = value;
        message.bitField1_ |= 16777216;
    }

    /**
     * 524288 is 1 << 19, bit 19 of bitField1_; fromMessage calls this for id 150.
     */
    public static void setUpdateWebRtcInboundRules(GenericMessage message, RequestUpdateWebRtcInboundRules value) {
        value.getClass();
        message.updateWebRtcInboundRules_ = value;
        message.bitField1_ |= 524288;
    }

    /**
     * Builds a new builder by merging message over the empty default instance, so each field set
     * in message, messageId_ included, is also set in the builder.
     */
    public static Builder newBuilder(GenericMessage message) {
        Builder builder = (Builder) DEFAULT_INSTANCE.createBuilder();
        builder.mergeFrom(message);
        return builder;
    }

    /**
     * 256 is bit 8 of bitField6_; fromMessage calls this for id 258.
     */
    public static void setChatMessageChanged(GenericMessage message, NotificationChatMessageChanged value) {
        value.getClass();
        message.chatMessageChanged_ = value;
        message.bitField6_ |= 256;
    }

    /**
     * 8 is bit 3 of bitField0_; reached for id 102 through Builder.setRequestMyInfo. The response
     * for id 201 goes to myInfo_ through setMyInfo.
     */
    public static void setGetMyInfo(GenericMessage message, RequestMyInfo value) {
        value.getClass();
        message.getMyInfo_ = value;
        message.bitField0_ |= 8;
    }

    /**
     * 4096 is bit 12 of bitField3_; fromMessage calls this for id 509.
     */
    public static void setPutWebMeetingReports2(GenericMessage message, RequestPutWebMeetingReports2 value) {
        value.getClass();
        message.putWebMeetingReports2_ = value;
        message.bitField3_ |= 4096;
    }

    /**
     * 4194304 is bit 22 of bitField1_, the bit hasBitField1Mask400000 tests; hasUpsertWebMeeting
     * tests the field instead. fromMessage calls this for id 153.
     */
    public static void setUpsertWebMeeting(GenericMessage message, WebMeetingState value) {
        value.getClass();
        message.upsertWebMeeting_ = value;
        message.bitField1_ |= 4194304;
    }

    /**
     * Parses one envelope from the stream with an empty extension registry, running the message
     * schema directly rather than going through PARSER. A null stream is read as zero bytes, which
     * gives a message with no field set and messageId_ 0. Failures come out as
     * InvalidProtocolBufferException, or as the original RuntimeException, thrown without being
     * declared.
     */
    public static GenericMessage parseFrom(InputStream inputStream) {
        // Checked parse errors are rethrown without being declared.
        try {
            CodedInputStream input;
            GenericMessage defaultInstance = DEFAULT_INSTANCE;
            if (inputStream == null) {
                // An empty array gives a decoder that is at the end of input from the start, so
                // the merge below reads no field.
                byte[] empty = Internal.EMPTY_BYTE_ARRAY;
                input = CodedInputStream.newInstance(empty, 0, empty.length, false);
            } else {
                // The decoder reads from the stream as the merge goes; this method never closes
                // the stream, so closing it stays with the caller.
                input = new CodedInputStream.StreamDecoder(inputStream);
            }
            ExtensionRegistryLite registry = ExtensionRegistryLite.getEmptyRegistry();
            // A fresh mutable message is filled in place; DEFAULT_INSTANCE itself is never
            // written.
            GeneratedMessageLite instance = defaultInstance.newMutableInstance();
            try {
                MessageSchema schema = Protobuf.INSTANCE.schemaFor(instance.getClass());
                // Reuses a reader already attached to the decoder, if there is one; otherwise a
                // new reader is wrapped around it.
                CodedInputStreamReader reader = (CodedInputStreamReader) input.wrapper;
                if (reader == null) {
                    reader = new CodedInputStreamReader(input);
                }
                schema.mergeFrom(instance, reader, registry);
                // makeImmutable follows the merge: it marks the filled instance as finished, so it
                // must run only after all fields have been read.
                schema.makeImmutable(instance);
                // The second argument lets the runtime memoize the answer. A false result throws
                // UninitializedMessageException, which the catch below converts to
                // InvalidProtocolBufferException.
                if (GeneratedMessageLite.isInitialized(instance, true)) {
                    return (GenericMessage) instance;
                }
                throw new UninitializedMessageException();
            } catch (InvalidProtocolBufferException e) {
                // When the error came from the underlying stream, it is wrapped in a new
                // InvalidProtocolBufferException with the original as cause; otherwise the
                // original is rethrown unchanged.
                if (e.getThrownFromInputStream()) {
                    e = new InvalidProtocolBufferException(e.getMessage(), e);
                }
                throw e;
            } catch (UninitializedMessageException e) {
                throw new InvalidProtocolBufferException(e.getMessage());
            } catch (IOException e) {
                // An IOException whose cause is a protobuf parse error is unwrapped to that error.
                // Any other IOException is wrapped, so callers see only
                // InvalidProtocolBufferException for input problems.
                if (e.getCause() instanceof InvalidProtocolBufferException) {
                    throw ((InvalidProtocolBufferException) e.getCause());
                }
                throw new InvalidProtocolBufferException(e.getMessage(), e);
            } catch (RuntimeException e) {
                // A RuntimeException that carries a parse error as its cause is unwrapped the same
                // way; any other runtime exception passes through unchanged.
                if (e.getCause() instanceof InvalidProtocolBufferException) {
                    throw ((InvalidProtocolBufferException) e.getCause());
                }
                throw e;
            }
        } catch (Throwable thrown) {
            // rethrow throws thrown itself and never returns, so the throw keyword here only
            // satisfies the compiler. Checked exceptions therefore leave parseFrom even though its
            // signature declares none.
            throw rethrow(thrown);
        }
    }

    /**
     * 16777216 is bit 24 of bitField5_; fromMessage calls this for id 242.
     */
    public static void setChatMonitoringFullState(GenericMessage message, ResponseChatMonitoring value) {
        value.getClass();
        message.chatMonitoringFullState_ = value;
        message.bitField5_ |= 16777216;
    }

    /**
     * 536870912 is bit 29 of bitField1_; fromMessage calls this for id 162.
     */
    public static void setGetMyLastMessages(GenericMessage message, RequestGetMyLastMessages value) {
        value.getClass();
        message.getMyLastMessages_ = value;
        message.bitField1_ |= 536870912;
    }

    /**
     * 64 is bit 6 of bitField5_, used for id 223. The queue calls request for id 145 goes to
     * getQueueCalls_ with bit 14 of bitField1_.
     */
    public static void setQueueCalls(GenericMessage message, ResponseQueueCalls value) {
        value.getClass();
        message.queueCalls_ = value;
        message.bitField5_ |= 64;
    }

    /**
     * 32768 is bit 15 of bitField2_; fromMessage calls this for id 180, and getUserTypingChat
     * reads the field back.
     */
    public static void setUserTypingChat(GenericMessage message, ChatTyping value) {
        value.getClass();
        message.userTypingChat_ = value;
        message.bitField2_ |= 32768;
    }

    /**
     * 33554432 is bit 25 of bitField5_; fromMessage calls this for id 243.
     */
    public static void setChatMonitoringNotification(GenericMessage message, ChatMonitoringEvent value) {
        value.getClass();
        message.chatMonitoringNotification_ = value;
        message.bitField5_ |= 33554432;
    }

    /**
     * 4096 is bit 12 of bitField0_; reached for id 111 through Builder.setRequestGetMyMessages.
     */
    public static void setGetMyMessages(GenericMessage message, RequestGetMyMessages value) {
        value.getClass();
        message.getMyMessages_ = value;
        message.bitField0_ |= 4096;
    }

    /**
     * 67108864 is bit 26 of bitField4_; fromMessage calls this for id 211.
     */
    public static void setQueuesInfo(GenericMessage message, Queues value) {
        value.getClass();
        message.queuesInfo_ = value;
        message.bitField4_ |= 67108864;
    }

    /**
     * 4096 is bit 12 of bitField5_; fromMessage calls this for id 230. The request for id 175 uses
     * getWakeupCalls_ with bit 10 of bitField2_.
     */
    public static void setWakeupCalls(GenericMessage message, ResponseWakeupCalls value) {
        value.getClass();
        message.wakeupCalls_ = value;
        message.bitField5_ |= 4096;
    }

    /**
     * 1048576 is bit 20 of bitField5_; fromMessage calls this for id 238. The rating request for
     * id 191 goes through setSendChatRating instead.
     */
    public static void setChatRating(GenericMessage message, NotificationChatRating value) {
        value.getClass();
        message.chatRating_ = value;
        message.bitField5_ |= 1048576;
    }

    /**
     * 8 is bit 3 of bitField3_; fromMessage calls this for id 500. The response for id 244 goes to
     * myProviders_.
     */
    public static void setGetMyProviders(GenericMessage message, RequestAvailableProviders value) {
        value.getClass();
        message.getMyProviders_ = value;
        message.bitField3_ |= 8;
    }

    /**
     * 64 is bit 6 of bitField1_; reached for id 137 through Builder.setRequestRecordCall.
     */
    public static void setRecordCall(GenericMessage message, RequestRecordCall value) {
        value.getClass();
        message.recordCall_ = value;
        message.bitField1_ |= 64;
    }

    /**
     * 1024 is bit 10 of bitField3_; fromMessage calls this for id 507.
     */
    public static void setWebMeetingPollings(GenericMessage message, WmPollings value) {
        value.getClass();
        message.webMeetingPollings_ = value;
        message.bitField3_ |= 1024;
    }

    /**
     * 16 is bit 4 of bitField6_, used for id 254. The request for id 517 is written inline with
     * bit 20 of bitField3_.
     */
    public static void setChatTemplateCategories(GenericMessage message, ResponseGetChatTemplateCategories value) {
        value.getClass();
        message.chatTemplateCategories_ = value;
        message.bitField6_ |= 16;
    }

    /**
     * 16 is bit 4 of bitField3_; fromMessage calls this for id 501.
     */
    public static void setGetMyQueues(GenericMessage message, RequestMyQueues value) {
        value.getClass();
        message.getMyQueues_ = value;
        message.bitField3_ |= 16;
    }

    /**
     * 8192 is bit 13 of bitField1_; reached for id 144 through
     * Builder.setRequestRecordVMGreetingFromPhone.
     */
    public static void setRecordVMGreetingFromPhone(GenericMessage message, RequestRecordVMGreetingFromPhone value) {
        value.getClass();
        message.recordVMGreetingFromPhone_ = value;
        message.bitField1_ |= 8192;
    }

    /**
     * 512 is bit 9 of bitField5_; fromMessage calls this for id 227.
     */
    public static void setWebRTCEndpoint(GenericMessage message, MyWebRTCEndpoint value) {
        value.getClass();
        message.webRTCEndpoint_ = value;
        message.bitField5_ |= 512;
    }

    /**
     * 32 is bit 5 of bitField6_; fromMessage calls this for id 255.
     */
    public static void setChatTemplateLanguages(GenericMessage message, ResponseGetChatTemplateLanguages value) {
        value.getClass();
        message.chatTemplateLanguages_ = value;
        message.bitField6_ |= 32;
    }

    /**
     * 512 is bit 9 of bitField1_; reached for id 140 through Builder.setRequestGetMyRights. The
     * response for id 221 goes to myRights_.
     */
    public static void setGetMyRights(GenericMessage message, RequestGetMyRights value) {
        value.getClass();
        message.getMyRights_ = value;
        message.bitField1_ |= 512;
    }

    /**
     * 4 | bitField2_ ORs in bit 2, the same as bitField2_ |= 4. fromMessage calls this for id 167.
     */
    public static void setRecordingControl(GenericMessage message, RequestControlCallRecording value) {
        value.getClass();
        message.recordingControl_ = value;
        message.bitField2_ = 4 | message.bitField2_;
    }

    /**
     * Written in the same form, ORing in bit 0 of bitField3_; fromMessage calls this for id 197.
     */
    public static void setWhisperMessage(GenericMessage message, RequestWhisperMessage value) {
        value.getClass();
        message.whisperMessage_ = value;
        message.bitField3_ = 1 | message.bitField3_;
    }

    /**
     * 64 is bit 6 of bitField6_; fromMessage calls this for id 256.
     */
    public static void setChatTemplates(GenericMessage message, ResponseGetChatTemplates value) {
        value.getClass();
        message.chatTemplates_ = value;
        message.bitField6_ |= 64;
    }

    /**
     * 2048 is bit 11 of bitField2_, used for id 176. The response for id 231 goes to oneTimeLogin_
     * through setOneTimeLogin.
     */
    public static void setGetOneTimeLogin(GenericMessage message, RequestOneTimeLogin value) {
        value.getClass();
        message.getOneTimeLogin_ = value;
        message.bitField2_ |= 2048;
    }

    /**
     * 256 is bit 8 of bitField3_; fromMessage calls this for id 505.
     */
    public static void setRefreshConversation(GenericMessage message, RequestRefreshConversation value) {
        value.getClass();
        message.refreshConversation_ = value;
        message.bitField3_ |= 256;
    }

    /**
     * 536870912 is bit 29 of bitField5_; fromMessage calls this for id 247.
     */
    public static void setWmParams(GenericMessage message, WmBridgeParameters value) {
        value.getClass();
        message.wmParams_ = value;
        message.bitField5_ |= 536870912;
    }

    /**
     * 524288 is bit 19 of bitField5_; fromMessage calls this for id 237.
     */
    public static void setChatTransferred(GenericMessage message, NotificationChatTransferred value) {
        value.getClass();
        message.chatTransferred_ = value;
        message.bitField5_ |= 524288;
    }

    /**
     * 262144 is bit 18 of bitField3_; fromMessage calls this for id 515.
     */
    public static void setGetPreviousInteractions(GenericMessage message, RequestPreviousInteractions value) {
        value.getClass();
        message.getPreviousInteractions_ = value;
        message.bitField3_ |= 262144;
    }

    /**
     * 8192 is bit 13 of bitField2_; fromMessage calls this for id 178, whose payload type is
     * PushSubscriptionData.
     */
    public static void setRefreshSubscription(GenericMessage message, PushSubscriptionData value) {
        value.getClass();
        message.refreshSubscription_ = value;
        message.bitField2_ |= 8192;
    }

    /**
     * 64 is bit 6 of bitField2_; fromMessage calls this for id 171.
     */
    public static void setCleanExtension(GenericMessage message, RequestCleanExtension value) {
        value.getClass();
        message.cleanExtension_ = value;
        message.bitField2_ |= 64;
    }

    /**
     * 128 is bit 7 of bitField3_; fromMessage calls this for id 504.
     */
    public static void setGetQMConversationEvents(GenericMessage message, RequestGetQMConversationEvents value) {
        value.getClass();
        message.getQMConversationEvents_ = value;
        message.bitField3_ |= 128;
    }

    /**
     * 1073741824 is bit 30 of bitField1_; fromMessage calls this for id 163.
     */
    public static void setRegisterWebRTC(GenericMessage message, RequestRegisterWebRTCEndpoint value) {
        value.getClass();
        message.registerWebRTC_ = value;
        message.bitField1_ |= 1073741824;
    }

    /**
     * 2 is bit 1 of bitField3_; fromMessage calls this for id 198.
     */
    public static void setCloseConversation(GenericMessage message, RequestCloseConversation value) {
        value.getClass();
        message.closeConversation_ = value;
        message.bitField3_ |= 2;
    }

    /**
     * 32 is bit 5 of bitField3_; fromMessage calls this for id 502.
     */
    public static void setGetQmLastMessages(GenericMessage message, RequestGetQMLastMessages value) {
        value.getClass();
        message.getQmLastMessages_ = value;
        message.bitField3_ |= 32;
    }

    /**
     * 134217728 is bit 27 of bitField1_; fromMessage calls this for id 160.
     */
    public static void setReinviteOrganizer(GenericMessage message, RequestWmReinviteOrganizer value) {
        value.getClass();
        message.reinviteOrganizer_ = value;
        message.bitField1_ |= 134217728;
    }

    /**
     * 16384 is bit 14 of bitField3_; fromMessage calls this for id 511.
     */
    public static void setCloseMeeting(GenericMessage message, RequestCloseMeeting value) {
        value.getClass();
        message.closeMeeting_ = value;
        message.bitField3_ |= 16384;
    }

    /**
     * 16384 is bit 14 of bitField1_; reached for id 145 through Builder.setRequestQueueCalls.
     */
    public static void setGetQueueCalls(GenericMessage message, RequestQueueCalls value) {
        value.getClass();
        message.getQueueCalls_ = value;
        message.bitField1_ |= 16384;
    }

    /**
     * 67108864 is bit 26 of bitField0_; reached for id 125 through
     * Builder.setRequestResetMyMissedCalls.
     */
    public static void setResetMyMissedCalls(GenericMessage message, RequestResetMyMissedCalls value) {
        value.getClass();
        message.resetMyMissedCalls_ = value;
        message.bitField0_ |= 67108864;
    }

    /**
     * 536870912 is bit 29 of bitField4_; fromMessage calls this for id 214. The request for id 124
     * goes to getAccessRights_.
     */
    public static void setConnectionCapabilityMask(GenericMessage message, ResponseConnectionAccessRights value) {
        value.getClass();
        message.connectionCapabilityMask_ = value;
        message.bitField4_ |= 536870912;
    }

    /**
     * 32768 is bit 15 of bitField1_; reached for id 146 through Builder.setRequestQueueCallsCount.
     */
    public static void setGetQueueCallsCount(GenericMessage message, RequestQueueCallsCount value) {
        value.getClass();
        message.getQueueCallsCount_ = value;
        message.bitField1_ |= 32768;
    }

    /**
     * 4 is bit 2 of bitField6_, used for id 252. The request for id 513 goes through
     * setRqCheckIpBlocked.
     */
    public static void setRespCheckIpBlocked(GenericMessage message, ResponseCheckIpBlocked value) {
        value.getClass();
        message.respCheckIpBlocked_ = value;
        message.bitField6_ |= 4;
    }

    /**
     * 1 is bit 0 of bitField5_; fromMessage calls this for id 217.
     */
    public static void setContactChangedEvent(GenericMessage message, ResponseContactChanged value) {
        value.getClass();
        message.contactChangedEvent_ = value;
        message.bitField5_ |= 1;
    }

    /**
     * 524288 is bit 19 of bitField2_; fromMessage calls this for id 184.
     */
    public static void setGetRecordings(GenericMessage message, RequestGetRecordings value) {
        value.getClass();
        message.getRecordings_ = value;
        message.bitField2_ |= 524288;
    }

    /**
     * Integer.MIN_VALUE is 0x80000000, bit 31 of bitField5_; fromMessage calls this for id 249.
     */
    public static void setResponseConversations(GenericMessage message, ResponseGetConversations value) {
        value.getClass();
        message.responseConversations_ = value;
        message.bitField5_ |= Integer.MIN_VALUE;
    }

    /**
     * 268435456 is bit 28 of bitField5_, used for id 246. The request for id 503 goes to
     * getConversationEvents_.
     */
    public static void setConversationEvents(GenericMessage message, ResponseConversationEvents value) {
        value.getClass();
        message.conversationEvents_ = value;
        message.bitField5_ |= 268435456;
    }

    /**
     * 8 is bit 3 of bitField1_; reached for id 134 through
     * Builder.setRequestGetConferenceSchedule.
     */
    public static void setGetSchedule(GenericMessage message, RequestGetConferenceSchedule value) {
        value.getClass();
        message.getSchedule_ = value;
        message.bitField1_ |= 8;
    }

    /**
     * 65536 is bit 16 of bitField5_; fromMessage calls this for id 234, and getResponseRecordings
     * reads the field back.
     */
    public static void setResponseRecordings(GenericMessage message, ResponseRecordings value) {
        value.getClass();
        message.responseRecordings_ = value;
        message.bitField5_ |= 65536;
    }

    /**
     * 262144 is bit 18 of bitField5_, the bit isBitField5Bit18Set tests; fromMessage calls this
     * for id 236.
     */
    public static void setConversationInfo(GenericMessage message, ResponseConversationInfo value) {
        value.getClass();
        message.conversationInfo_ = value;
        message.bitField5_ |= 262144;
    }

    /**
     * 8388608 is bit 23 of bitField0_, used for id 122. The response for id 210 goes to
     * systemParameters_ with bit 25 of bitField4_.
     */
    public static void setGetSystemParameters(GenericMessage message, RequestGetSystemParameters value) {
        value.getClass();
        message.getSystemParameters_ = value;
        message.bitField0_ |= 8388608;
    }

    /**
     * 262144 is bit 18 of bitField6_; fromMessage calls this for id 268, whose payload type is
     * VoiceMails.
     */
    public static void setResponseVoiceMails(GenericMessage message, VoiceMails value) {
        value.getClass();
        message.responseVoiceMails_ = value;
        message.bitField6_ |= 262144;
    }

    /**
     * 131072 is bit 17 of bitField5_; fromMessage calls this for id 235.
     */
    public static void setConversationRemoved(GenericMessage message, NotificationConversationRemoved value) {
        value.getClass();
        message.conversationRemoved_ = value;
        message.bitField5_ |= 131072;
    }

    /**
     * 1 is bit 0 of bitField2_, used for id 165. The count response for id 229 goes through
     * setUnreadMessagesCount.
     */
    public static void setGetUnreadMessagesCount(GenericMessage message, RequestUnreadMessagesCount value) {
        value.getClass();
        message.getUnreadMessagesCount_ = value;
        message.bitField2_ |= 1;
    }

    /**
     * 32768 is bit 15 of bitField6_; fromMessage calls this for id 265.
     */
    public static void setRights(GenericMessage message, ResponseRights value) {
        value.getClass();
        message.rights_ = value;
        message.bitField6_ |= 32768;
    }

    /**
     * 2097152 is bit 21 of bitField1_; fromMessage calls this for id 152.
     */
    public static void setConvertToAutoAnswer(GenericMessage message, RequestAutoAnswerConnection value) {
        value.getClass();
        message.convertToAutoAnswer_ = value;
        message.bitField1_ |= 2097152;
    }

    /**
     * 1024 is bit 10 of bitField2_; fromMessage calls this for id 175.
     */
    public static void setGetWakeupCalls(GenericMessage message, RequestGetWakeupCalls value) {
        value.getClass();
        message.getWakeupCalls_ = value;
        message.bitField2_ |= 1024;
    }

    /**
     * 65536 is bit 16 of bitField3_; fromMessage calls this for id 513.
     */
    public static void setRqCheckIpBlocked(GenericMessage message, RequestCheckIpBlocked value) {
        value.getClass();
        message.rqCheckIpBlocked_ = value;
        message.bitField3_ |= 65536;
    }

    /**
     * The null test is explicit here instead of getClass(), with the same effect: a null value
     * throws NullPointerException and nothing is stored. message is not checked before the write.
     * 0x10 is bit 4 of bitField1_; reached for id 135.
     */
    public static void setCreateConferenceScheduleTemplate(GenericMessage message, RequestCreateConferenceScheduleTemplate value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.createConferenceScheduleTemplate_ = value;
            message.bitField1_ |= 0x10;
            return;
        }
    }

    /**
     * 0x800000 is bit 23 of bitField1_; fromMessage calls this for id 154.
     */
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

    /**
     * 0x4 is bit 2 of bitField1_; reached for id 133. Both hasBitField1Mask4 and
     * hasUpsertScheduledConference report true after this call.
     */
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

    /**
     * 0x1000000 is bit 24 of bitField2_; fromMessage calls this for id 189.
     */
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

    /**
     * 0x20 is bit 5 of bitField5_; fromMessage calls this for id 222, and hasGreetings tests the
     * field.
     */
    public static void setGreetings(GenericMessage message, ResponseGreetings value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.greetings_ = value;
            message.bitField5_ |= 0x00000020;
            return;
        }
    }

    /**
     * 0x4000 is bit 14 of bitField2_; fromMessage calls this for id 179.
     */
    public static void setSendChatFile(GenericMessage message, RequestSendChatFile value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.sendChatFile_ = value;
            message.bitField2_ |= 0x4000;
            return;
        }
    }

    /**
     * 0x2000000 is bit 25 of bitField1_; fromMessage calls this for id 158. The response for id
     * 226 uses setPrivateRoom and bit 8 of bitField5_.
     */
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

    /**
     * 0x80000 is bit 19 of bitField6_; fromMessage calls this for id 269.
     */
    public static void setGroupInfos(GenericMessage message, ResponseGroupInfos value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.groupInfos_ = value;
            message.bitField6_ |= 0x80000;
            return;
        }
    }

    /**
     * 0x800 is bit 11 of bitField0_; reached for id 110 through Builder.setRequestSendChatMessage.
     */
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

    /**
     * 0x200 is bit 9 of bitField6_; fromMessage calls this for id 259.
     */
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

    /**
     * 0x800000 is bit 23 of bitField4_; fromMessage calls this for id 208, and hasGroupsInfo tests
     * the field.
     */
    public static void setGroupsInfo(GenericMessage message, Groups value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.groupsInfo_ = value;
            message.bitField4_ |= 0x800000;
            return;
        }
    }

    /**
     * 0x4000000 is bit 26 of bitField2_; fromMessage calls this for id 191.
     */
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

    /**
     * 0x20000 is bit 17 of bitField1_; reached for id 148 through
     * Builder.setRequestDeleteCallHistory.
     */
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

    /**
     * 0x10000000 is bit 28 of bitField4_; fromMessage calls this for id 213.
     */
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

    /**
     * 0x4000000 is bit 26 of bitField1_; fromMessage calls this for id 159.
     */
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

    /**
     * 0x100 is bit 8 of bitField1_; reached for id 139 through Builder.setRequestDeleteChat.
     */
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

    /**
     * 0x20 is bit 5 of bitField1_; reached for id 136 through
     * Builder.setRequestJoinCallParticipantsToConference.
     */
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

    /**
     * 0x2000000 is bit 25 of bitField2_; fromMessage calls this for id 190.
     */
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

    /**
     * 0x40000000 is bit 30 of bitField0_; reached for id 129 through Builder.setRequestDeleteFile.
     */
    public static void setDeleteFile(GenericMessage message, RequestDeleteFile value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.deleteFile_ = value;
            message.bitField0_ |= 0x40000000;
            return;
        }
    }

    /**
     * 2 is bit 1 of bitField2_; fromMessage calls this for id 166.
     */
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

    /**
     * 0x100000 is bit 20 of bitField1_; fromMessage calls this for id 151.
     */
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

    /**
     * 0x100000 is bit 20 of bitField2_; fromMessage calls this for id 185.
     */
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

    /**
     * 2 is bit 1 of bitField0_, just above the id bit; reached for id 100 through
     * Builder.setLogin, and hasLoginRequest tests the field.
     */
    public static void setLoginRequest(GenericMessage message, Login value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.loginRequest_ = value;
            message.bitField0_ |= 0x00000002;
            return;
        }
    }

    /**
     * 1 is bit 0 of bitField1_; reached for id 131 through Builder.setRequestServerTime.
     */
    public static void setServerTimeRequest(GenericMessage message, RequestServerTime value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.serverTimeRequest_ = value;
            message.bitField1_ |= 0x00000001;
            return;
        }
    }

    /**
     * 0x8000000 is bit 27 of bitField0_; reached for id 126 through
     * Builder.setRequestDeleteVoiceMail.
     */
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

    /**
     * 0x8000 is bit 15 of bitField4_, the bit hasBitField4Mask8000 tests; fromMessage calls this
     * for id 200.
     */
    public static void setLoginResponse(GenericMessage message, LoginInfo value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.loginResponse_ = value;
            message.bitField4_ |= 0x00008000;
            return;
        }
    }

    /**
     * 2 is bit 1 of bitField5_; fromMessage calls this for id 218.
     */
    public static void setServerTimeResponse(GenericMessage message, ResponseServerTime value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.serverTimeResponse_ = value;
            message.bitField5_ |= 0x00000002;
            return;
        }
    }

    /**
     * 0x200 is bit 9 of bitField2_; fromMessage calls this for id 174.
     */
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

    /**
     * 4 is bit 2 of bitField0_; reached for id 101 through Builder.setLogout.
     */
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

    /**
     * 0x800 is bit 11 of bitField1_; reached for id 142 through Builder.setRequestSetGreetings.
     */
    public static void setSetGreetings(GenericMessage message, RequestSetGreetings value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.setGreetings_ = value;
            message.bitField1_ |= 0x800;
            return;
        }
    }

    /**
     * 0x800000 is bit 23 of bitField5_; fromMessage calls this for id 241.
     */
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

    /**
     * 0x20 is bit 5 of bitField0_; reached for id 104 through Builder.setRequestLookupContact. The
     * result for id 202 goes to lookupResult_.
     */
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

    /**
     * 0x20000 is bit 17 of bitField3_; fromMessage calls this for id 514.
     */
    public static void setSetLanguage(GenericMessage message, RequestSetLanguage value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.setLanguage_ = value;
            message.bitField3_ |= 0x20000;
            return;
        }
    }

    /**
     * 0x40000 is bit 18 of bitField2_; fromMessage calls this for id 183.
     */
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

    /**
     * 0x20000 is bit 17 of bitField4_; fromMessage calls this for id 202.
     */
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

    /**
     * 0x8000 is bit 15 of bitField3_; fromMessage calls this for id 512.
     */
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

    /**
     * 0x20000 is bit 17 of bitField0_; reached for id 116 through Builder.setRequestDivertCall.
     */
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

    /**
     * 0x100000 is bit 20 of bitField0_; reached for id 119 through Builder.setRequestMakeCall.
     */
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

    /**
     * 0x10000 is bit 16 of bitField1_; reached for id 147 through
     * Builder.setRequestSetQueueCallData.
     */
    public static void setSetQueueCallData(GenericMessage message, RequestSetQueueCallData value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.setQueueCallData_ = value;
            message.bitField1_ |= 0x10000;
            return;
        }
    }

    /**
     * 0x10000 is bit 16 of bitField0_; reached for id 115 through Builder.setRequestDropCall.
     */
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

    /**
     * 0x80 is bit 7 of bitField6_, used for id 257. The request for id 523 is written inline with
     * bit 26 of bitField3_.
     */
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

    /**
     * 0x40000 is bit 18 of bitField1_; reached for id 149 through
     * Builder.setRequestSetQueueCallDataBulk.
     */
    public static void setSetQueueCallDataBulk(GenericMessage message, RequestSetQueueCallDataBulk value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.setQueueCallDataBulk_ = value;
            message.bitField1_ |= 0x40000;
            return;
        }
    }

    /**
     * 0x400000 is bit 22 of bitField4_, the bit isBitField4Bit22Set tests; fromMessage calls this
     * for id 207.
     */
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

    /**
     * 0x10000000 is bit 28 of bitField2_, used for id 193. The response for id 240 goes through
     * setExactMatchResponse.
     */
    public static void setExactMatchRequest(GenericMessage message, RequestExactMatch value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.exactMatchRequest_ = value;
            message.bitField2_ |= 0x10000000;
            return;
        }
    }

    /**
     * 1 is bit 0 of bitField6_; fromMessage calls this for id 250.
     */
    public static void setMeetingState(GenericMessage message, MeetingStateNotification value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.meetingState_ = value;
            message.bitField6_ |= 0x000001;
            return;
        }
    }

    /**
     * 2 is bit 1 of bitField1_; reached for id 132 through Builder.setRequestSetQueueStatus.
     */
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

    /**
     * 4 is bit 2 of bitField5_; fromMessage calls this for id 219.
     */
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

    /**
     * 0x400000 is bit 22 of bitField5_; fromMessage calls this for id 240.
     */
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

    /**
     * 2 is bit 1 of bitField6_; fromMessage calls this for id 251. The single-state variant for id
     * 250 uses bit 0.
     */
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

    /**
     * 0x10000000 is bit 28 of bitField1_; fromMessage calls this for id 161.
     */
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

    /**
     * 0x80 is bit 7 of bitField5_; fromMessage calls this for id 224.
     */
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

    /**
     * 0x200000 is bit 21 of bitField4_, used for the response for id 206. The request uses
     * setGetExtensions and bit 10 of bitField0_.
     */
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

    /**
     * 0x2000 is bit 13 of bitField0_; reached for id 112 through
     * Builder.setRequestSetChatReceived.
     */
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

    /**
     * 0x8000 is bit 15 of bitField0_; reached for id 114 through
     * Builder.setRequestSetVoiceMailHeard.
     */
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

    /**
     * 0x800000 is bit 23 of bitField2_; fromMessage calls this for id 188.
     */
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

    /**
     * 0x40000000 is bit 30 of bitField4_; fromMessage calls this for id 215.
     */
    public static void setExtensionsChangedEvent(GenericMessage message, ResponseExtensionsChanged value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.extensionsChangedEvent_ = value;
            message.bitField4_ |= 0x40000000;
            return;
        }
    }

    /**
     * 0x1000000 is bit 24 of bitField4_, the bit hasBitField4Mask1000000 tests; fromMessage calls
     * this for id 209.
     */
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

    /**
     * 0x100 is bit 8 of bitField2_; fromMessage calls this for id 173.
     */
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

    /**
     * 0x200000 is bit 21 of bitField5_; fromMessage calls this for id 239.
     */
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

    /**
     * 0x40000 is bit 18 of bitField4_, the bit hasBitField4Mask40000 tests; fromMessage calls this
     * for id 203.
     */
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

    /**
     * 8 is bit 3 of bitField5_; fromMessage calls this for id 220.
     */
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

    /**
     * 0x40000000 is bit 30 of bitField2_; fromMessage calls this for id 195.
     */
    public static void setStartChatMonitoring(GenericMessage message, RequestStartChatMonitoring value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.startChatMonitoring_ = value;
            message.bitField2_ |= 0x40000000;
            return;
        }
    }

    /**
     * 0x80 is bit 7 of bitField2_; fromMessage calls this for id 172.
     */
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

    /**
     * 0x800 is bit 11 of bitField3_; fromMessage calls this for id 508.
     */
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

    /**
     * 0x10000 is bit 16 of bitField4_, used for the response for id 201. The request for id 102
     * goes to getMyInfo_ through setGetMyInfo.
     */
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

    /**
     * 0x80000000 is bit 31 of bitField2_, the last bit of that word; fromMessage calls this for id
     * 196.
     */
    public static void setStopChatMonitoring(GenericMessage message, RequestStopChatMonitoring value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.stopChatMonitoring_ = value;
            message.bitField2_ |= 0x80000000;
            return;
        }
    }

    /**
     * 0x4000 is bit 14 of bitField6_, used for id 264. The request for id 557 is stored inline in
     * sendAudioFiles_.
     */
    public static void setAudioTranscodeResults(GenericMessage message, ResponseAudioTranscode value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.audioTranscodeResults_ = value;
            message.bitField6_ |= 0x4000;
            return;
        }
    }

    /**
     * 0x400 is bit 10 of bitField6_; fromMessage calls this for id 260.
     */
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

    /**
     * 0x4000000 is bit 26 of bitField5_, the bit hasBitField5Mask4000000 tests; fromMessage calls
     * this for id 244.
     */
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

    /**
     * 0x2000000 is bit 25 of bitField4_, the bit hasBitField4Mask2000000 tests; fromMessage calls
     * this for id 210.
     */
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

    /**
     * 0x1000000 is bit 24 of bitField0_; reached for id 123 through Builder.setRequestBargeInCall.
     */
    public static void setBargeInCall(GenericMessage message, RequestBargeInCall value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.bargeInCall_ = value;
            message.bitField0_ |= 0x1000000;
            return;
        }
    }

    /**
     * 0x10000 is bit 16 of bitField6_, used for id 266. The request for id 561 is stored inline in
     * getFwdProfiles_.
     */
    public static void setFwdProfiles(GenericMessage message, ResponseGetFwdProfiles value) {
        if (value == null) {
            throw new NullPointerException();
        }
        else {
            message.fwdProfiles_ = value;
            message.bitField6_ |= 0x10000;
            return;
        }
    }

    /**
     * 0x8000000 is bit 27 of bitField5_; fromMessage calls this for id 245.
     */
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

    /**
     * Both arguments are null-checked with getClass() again. 131072 is bit 17 of bitField6_;
     * fromMessage calls this for id 267, and getTranscriptionResponse reads the field back.
     */
    public static void setTranscriptionResponse(GenericMessage genericMessage, ResponseGetTranscription responseGetTranscription) {
        genericMessage.getClass();
        responseGetTranscription.getClass();
        genericMessage.transcriptionResponse_ = responseGetTranscription;
        genericMessage.bitField6_ |= 131072;
    }

    /**
     * 8192 is bit 13 of bitField6_, used for id 263. The batch request for id 529 is stored inline
     * in batchExactMatch_ with bit 0 of bitField4_.
     */
    public static void setBatchExactMatchResult(GenericMessage genericMessage, ResponseBatchExactMatch responseBatchExactMatch) {
        genericMessage.getClass();
        responseBatchExactMatch.getClass();
        genericMessage.batchExactMatchResult_ = responseBatchExactMatch;
        genericMessage.bitField6_ |= 8192;
    }

    /**
     * 33554432 is bit 25 of bitField0_; reached for id 124 through
     * Builder.setRequestConnectionAccessRights.
     */
    public static void setGetAccessRights(GenericMessage genericMessage, RequestConnectionAccessRights requestConnectionAccessRights) {
        genericMessage.getClass();
        requestConnectionAccessRights.getClass();
        genericMessage.getAccessRights_ = requestConnectionAccessRights;
        genericMessage.bitField0_ |= 33554432;
    }

    /**
     * 16 is bit 4 of bitField5_; fromMessage calls this for id 221.
     */
    public static void setMyRights(GenericMessage genericMessage, ResponseGetMyRights responseGetMyRights) {
        genericMessage.getClass();
        responseGetMyRights.getClass();
        genericMessage.myRights_ = responseGetMyRights;
        genericMessage.bitField5_ |= 16;
    }

    /**
     * 524288 is bit 19 of bitField0_; reached for id 118 through Builder.setRequestTransferCall.
     */
    public static void setTransferCall(GenericMessage genericMessage, RequestTransferCall requestTransferCall) {
        genericMessage.getClass();
        requestTransferCall.getClass();
        genericMessage.transferCall_ = requestTransferCall;
        genericMessage.bitField0_ |= 524288;
    }

    /**
     * 131072 is bit 17 of bitField2_; fromMessage calls this for id 182.
     */
    public static void setBlockAnonymous(GenericMessage genericMessage, RequestBlacklistAnonymous requestBlacklistAnonymous) {
        genericMessage.getClass();
        requestBlacklistAnonymous.getClass();
        genericMessage.blockAnonymous_ = requestBlacklistAnonymous;
        genericMessage.bitField2_ |= 131072;
    }

    /**
     * 128 is bit 7 of bitField0_; reached for id 106 through Builder.setRequestCallHistory.
     * getCallHistory reads the response field callHistory_, not this one.
     */
    public static void setGetCallHistory(GenericMessage genericMessage, RequestCallHistory requestCallHistory) {
        genericMessage.getClass();
        requestCallHistory.getClass();
        genericMessage.getCallHistory_ = requestCallHistory;
        genericMessage.bitField0_ |= 128;
    }

    /**
     * 1073741824 is bit 30 of bitField5_; fromMessage calls this for id 248.
     */
    public static void setNotificationMeetingRows(GenericMessage genericMessage, MeetingRows meetingRows) {
        genericMessage.getClass();
        meetingRows.getClass();
        genericMessage.notificationMeetingRows_ = meetingRows;
        genericMessage.bitField5_ |= 1073741824;
    }

    /**
     * 4194304 is bit 22 of bitField2_; fromMessage calls this for id 187.
     */
    public static void setTransferChatTo(GenericMessage genericMessage, RequestTransferChatTo requestTransferChatTo) {
        genericMessage.getClass();
        requestTransferChatTo.getClass();
        genericMessage.transferChatTo_ = requestTransferChatTo;
        genericMessage.bitField2_ |= 4194304;
    }

    /**
     * 32768 is bit 15 of bitField5_; fromMessage calls this for id 233.
     */
    public static void setC2CState(GenericMessage genericMessage, NotificationC2CState notificationC2CState) {
        genericMessage.getClass();
        notificationC2CState.getClass();
        genericMessage.c2CState_ = notificationC2CState;
        genericMessage.bitField5_ |= 32768;
    }

    /**
     * 256 is bit 8 of bitField0_; reached for id 107 through Builder.setRequestCallHistoryCount.
     */
    public static void setGetCallHistoryCount(GenericMessage genericMessage, RequestCallHistoryCount requestCallHistoryCount) {
        genericMessage.getClass();
        requestCallHistoryCount.getClass();
        genericMessage.getCallHistoryCount_ = requestCallHistoryCount;
        genericMessage.bitField0_ |= 256;
    }

    /**
     * 8192 is bit 13 of bitField5_; fromMessage calls this for id 231.
     */
    public static void setOneTimeLogin(GenericMessage genericMessage, ResponseOneTimeLogin responseOneTimeLogin) {
        genericMessage.getClass();
        responseOneTimeLogin.getClass();
        genericMessage.oneTimeLogin_ = responseOneTimeLogin;
        genericMessage.bitField5_ |= 8192;
    }

    /**
     * 2048 is bit 11 of bitField5_; fromMessage calls this for id 229, and hasUnreadMessagesCount
     * tests the field.
     */
    public static void setUnreadMessagesCount(GenericMessage genericMessage, ResponseUnreadMessagesCount responseUnreadMessagesCount) {
        genericMessage.getClass();
        responseUnreadMessagesCount.getClass();
        genericMessage.unreadMessagesCount_ = responseUnreadMessagesCount;
        genericMessage.bitField5_ |= 2048;
    }

    /**
     * 2048 is bit 11 of bitField6_; fromMessage calls this for id 261.
     */
    public static void setCallControlResponse(GenericMessage genericMessage, ResponseCallControl responseCallControl) {
        genericMessage.getClass();
        responseCallControl.getClass();
        genericMessage.callControlResponse_ = responseCallControl;
        genericMessage.bitField6_ |= 2048;
    }

    /**
     * 536870912 is bit 29 of bitField2_; fromMessage calls this for id 194.
     */
    public static void setGetContactById(GenericMessage genericMessage, RequestGetContactById requestGetContactById) {
        genericMessage.getClass();
        requestGetContactById.getClass();
        genericMessage.getContactById_ = requestGetContactById;
        genericMessage.bitField2_ |= 536870912;
    }

    /**
     * 134217728 is bit 27 of bitField4_; fromMessage calls this for id 212, and getParkingsInfo
     * reads the field back.
     */
    public static void setParkingsInfo(GenericMessage genericMessage, Parkings parkings) {
        genericMessage.getClass();
        parkings.getClass();
        genericMessage.parkingsInfo_ = parkings;
        genericMessage.bitField4_ |= 134217728;
    }

    /**
     * 2097152 is bit 21 of bitField0_; reached for id 120 through Builder.setRequestUpdateContact.
     */
    public static void setUpdateContact(GenericMessage genericMessage, RequestUpdateContact requestUpdateContact) {
        genericMessage.getClass();
        requestUpdateContact.getClass();
        genericMessage.updateContact_ = requestUpdateContact;
        genericMessage.bitField0_ |= 2097152;
    }

    /**
     * 262144 is 0x40000, bit 18 of bitField4_, the bit setFileResult sets. Setters only OR bits
     * in, so once this is true it stays true; it agrees with hasFileResult after that setter.
     */
    public final boolean hasBitField4Mask40000() {
        return (this.bitField4_ & 262144) != 0;
    }

    /**
     * 32768 is 0x8000, bit 15 of bitField4_, the bit setLoginResponse sets; it agrees with
     * hasLoginResponse after that setter.
     */
    public final boolean hasBitField4Mask8000() {
        return (this.bitField4_ & 32768) != 0;
    }

    /**
     * 16777216 is 0x1000000, bit 24 of bitField4_, the bit setMyChatMessages sets.
     */
    public final boolean hasBitField4Mask1000000() {
        return (this.bitField4_ & 16777216) != 0;
    }

    /**
     * 67108864 is 0x4000000, bit 26 of bitField5_, the bit setMyProviders sets.
     */
    public final boolean hasBitField5Mask4000000() {
        return (this.bitField5_ & 67108864) != 0;
    }

    /**
     * 4 is bit 2 of bitField1_, the bit setScheduleConferenceRequest sets; it agrees with
     * hasUpsertScheduledConference after that setter.
     */
    public final boolean hasBitField1Mask4() {
        return (this.bitField1_ & 4) != 0;
    }

    /**
     * 33554432 is 0x2000000, bit 25 of bitField4_, the bit setSystemParameters sets.
     */
    public final boolean hasBitField4Mask2000000() {
        return (this.bitField4_ & 33554432) != 0;
    }

    /**
     * 4194304 is 0x400000, bit 22 of bitField1_, the bit setUpsertWebMeeting sets.
     */
    public final boolean hasBitField1Mask400000() {
        return (this.bitField1_ & 4194304) != 0;
    }

    /** Whether the message carries an acknowledge (the answer to a request). */
    public final boolean hasAcknowledge() {
        // Tests the field rather than bit 22 of bitField4_. After setAcknowledge both are set, and
        // isBitField4Bit22Set reads the bit.
        return this.acknowledge_ != null;
    }

    // Whether the message carries each of these message fields (set fields are never null).
    public final boolean hasCallHistory() {
        // callHistory_ is the response field set for id 204, not getCallHistory_, which holds the
        // request for id 106.
        return this.callHistory_ != null;
    }

    /**
     * Reads the response field for id 205; the request for id 107 sits in getCallHistoryCount_.
     */
    public final boolean hasCallHistoryCount() {
        return this.callHistoryCount_ != null;
    }

    /**
     * Gives the same answer as isBitField5Bit18Set after setConversationInfo.
     */
    public final boolean hasConversationInfo() {
        return this.conversationInfo_ != null;
    }

    /**
     * Reads the response field for id 206, not getExtensions_, which holds the request for id 109.
     */
    public final boolean hasExtensions() {
        return this.extensions_ != null;
    }

    /**
     * Gives the same answer as hasBitField4Mask40000 after setFileResult.
     */
    public final boolean hasFileResult() {
        return this.fileResult_ != null;
    }

    /**
     * Reads the response field for id 216, not getFolderRequest_, which holds the request for id
     * 128.
     */
    public final boolean hasGetFolderResponse() {
        return this.getFolderResponse_ != null;
    }

    public final boolean hasGreetings() {
        return this.greetings_ != null;
    }

    public final boolean hasGroupsInfo() {
        return this.groupsInfo_ != null;
    }

    /**
     * Reads the request field set for id 100; the login answer for id 200 is tested by
     * hasLoginResponse.
     */
    public final boolean hasLoginRequest() {
        return this.loginRequest_ != null;
    }

    /**
     * Gives the same answer as hasBitField4Mask8000 after setLoginResponse.
     */
    public final boolean hasLoginResponse() {
        return this.loginResponse_ != null;
    }

    public final boolean hasLookupResult() {
        return this.lookupResult_ != null;
    }

    /**
     * Gives the same answer as hasBitField4Mask1000000 after setMyChatMessages.
     */
    public final boolean hasMyChatMessages() {
        return this.myChatMessages_ != null;
    }

    public final boolean hasMyChatParties() {
        return this.myChatParties_ != null;
    }

    /**
     * Reads the response field for id 201, not getMyInfo_, which holds the request for id 102.
     */
    public final boolean hasMyInfo() {
        return this.myInfo_ != null;
    }

    /**
     * Gives the same answer as hasBitField5Mask4000000 after setMyProviders.
     */
    public final boolean hasMyProviders() {
        return this.myProviders_ != null;
    }

    public final boolean hasMyRights() {
        return this.myRights_ != null;
    }

    /**
     * Gives the same answer as hasBitField4Mask2000000 after setSystemParameters.
     */
    public final boolean hasSystemParameters() {
        return this.systemParameters_ != null;
    }

    public final boolean hasUnreadMessagesCount() {
        return this.unreadMessagesCount_ != null;
    }

    /**
     * Gives the same answer as hasBitField1Mask400000 after setUpsertWebMeeting.
     */
    public final boolean hasUpsertWebMeeting() {
        return this.upsertWebMeeting_ != null;
    }

    /**
     * An unset field yields ResponseAcknowledge's default instance, so this never returns null;
     * use hasAcknowledge to tell an unset field from an empty acknowledge.
     */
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

    /**
     * Reads the response for id 263, not batchExactMatch_, which holds the batch request for id
     * 529.
     */
    public final ResponseBatchExactMatch getBatchExactMatchResult() {
        ResponseBatchExactMatch responseBatchExactMatch = this.batchExactMatchResult_;
        return responseBatchExactMatch == null ? ResponseBatchExactMatch.getDefaultInstance() : responseBatchExactMatch;
    }

    /**
     * Reads the response field callHistory_; the request in getCallHistory_ is not read by any
     * getter here.
     */
    public final ResponseCallHistory getCallHistory() {
        ResponseCallHistory responseCallHistory = this.callHistory_;
        return responseCallHistory == null ? ResponseCallHistory.getDefaultInstance() : responseCallHistory;
    }

    /**
     * Reads callQualityReport_, the response for id 262, while the field named
     * getCallQualityReport_ holds the request for id 558.
     */
    public final ResponseCallQualityReport getCallQualityReport() {
        ResponseCallQualityReport responseCallQualityReport = this.callQualityReport_;
        return responseCallQualityReport == null ? ResponseCallQualityReport.getDefaultInstance() : responseCallQualityReport;
    }

    /**
     * Returns the same object as getCallQualityReport, including the default instance when the
     * field is unset.
     */
    public final ResponseCallQualityReport getCallQualityResponse() {
        return getCallQualityReport();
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
        // The switch runs on the value StringFormatter.caseOf returns for i, not on i itself. Any
        // value it maps outside 0 to 6 ends in UnsupportedOperationException.
        switch (StringFormatter.caseOf(i)) {
            case 0:
                // Returns the constant byte 1 without looking at any field of the message.
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Each name must exactly match a declared field of this class. The seven
                // bitFieldN_ words come first, then messageId_, then the payload fields, so
                // renaming or removing a field without updating this list breaks the schema built
                // from it.
                Object[] objArr = {"bitField0_", "bitField1_", "bitField2_", "bitField3_", "bitField4_", "bitField5_", "bitField6_", "messageId_", "loginRequest_", "logoutRequest_", "getMyInfo_", "changeStatus_", "lookupContact_", "getFile_", "getCallHistory_", "getCallHistoryCount_", "updateFwdProfiles_", "getExtensions_", "sendChatMessage_", "getMyMessages_", "messagesReceived_", "putFile_", "setVMRead_", "dropCall_", "divertCall_", "pickupCall_", "transferCall_", "makeCall_", "updateContact_", "changeConference_", "getSystemParameters_", "bargeInCall_", "getAccessRights_", "resetMyMissedCalls_", "deleteVM_", "playVM_", "getFolderRequest_", "deleteFile_", "playRec_", "serverTimeRequest_", "setQueueStatus_", "scheduleConferenceRequest_", "getSchedule_", "createConferenceScheduleTemplate_", "joinCallParticipantsToConference_", "recordCall_", "getMyChatParties_", "deleteChat_", "getMyRights_", "getGreetings_", "setGreetings_", "playVMGreetingOnPhone_", "recordVMGreetingFromPhone_", "getQueueCalls_", "getQueueCallsCount_", "setQueueCallData_", "deleteCallHistory_", "setQueueCallDataBulk_", "updateWebRtcInboundRules_", "sendWelcomeEmail_", "convertToAutoAnswer_", "upsertWebMeeting_", "getWebMeetings_", "putWebMeetingReports_", "createPrivateRoom_", "sendError_", "reinviteOrganizer_", "setSharedBlfs_", "getMyLastMessages_", "registerWebRTC_", "changeSDPState_", "getUnreadMessagesCount_", "joinCalls_", "recordingControl_", "changeWCPassword_", "updateFavorites_", "getContactsByRef_", "cleanExtension_", "assignExtension_", "setWakeupCall_", "deleteWakeupCall_", "getWakeupCalls_", "getOneTimeLogin_", "updatePushSubscriptions_", "refreshSubscription_", "sendChatFile_", "userTypingChat_", "updateWebMeetingParticipants_", "blockAnonymous_", "disconnectAnonymous_", "getRecordings_", "deleteRecording_", "updateConversation_", "transferChatTo_", "agentTakesOverChat_", "createConversation_", "sendMessageToConversation_", "sendChatRating_", "updateUserSettings_", "exactMatchRequest_", "getContactById_", "startChatMonitoring_", "stopChatMonitoring_", "whisperMessage_", "closeConversation_", "providerMapping_", "loginResponse_", "myInfo_", "lookupResult_", "fileResult_", "callHistory_", "callHistoryCount_", "extensions_", "acknowledge_", "groupsInfo_", "myChatMessages_", "systemParameters_", "queuesInfo_", "parkingsInfo_", "", "connectionCapabilityMask_", "extensionsChangedEvent_", "getFolderResponse_", "contactChangedEvent_", "serverTimeResponse_", "activeConferences_", "myChatParties_", "myRights_", "greetings_", "queueCalls_", "activeWebMeetings_", "privateRoom_", "webRTCEndpoint_", "changeSDPStateResponse_", "unreadMessagesCount_", "wakeupCalls_", "oneTimeLogin_", "chatFileProgress_", "c2CState_", "responseRecordings_", "conversationRemoved_", "conversationInfo_", "chatTransferred_", "chatRating_", "anonymousClosed_", "exactMatchResponse_", "deliveryStatus_", "chatMonitoringFullState_", "chatMonitoringNotification_", "myProviders_", "myQueues_", "conversationEvents_", "wmParams_", "notificationMeetingRows_", "responseConversations_", "meetingState_", "meetingStates_", "respCheckIpBlocked_", "previousInteractions_", "chatTemplateCategories_", "chatTemplateLanguages_", "chatTemplates_", "meetingDetails_", "chatMessageChanged_", "crmContactList_", "foundCrmContacts_", "callControlResponse_", "callQualityReport_", "batchExactMatchResult_", "audioTranscodeResults_", "rights_", "fwdProfiles_", "transcriptionResponse_", "responseVoiceMails_", "groupInfos_", "getMyProviders_", "getMyQueues_", "getQmLastMessages_", "getConversationEvents_", "getQMConversationEvents_", "refreshConversation_", "updateMeetingDocuments_", "webMeetingPollings_", "forwardMessage_", "putWebMeetingReports2_", "getConversations_", "closeMeeting_", "setOfficeHoursMode_", "rqCheckIpBlocked_", "setLanguage_", "getPreviousInteractions_", "updateGroup_", "getChatTemplateCategories_", "getChatTemplateLanguages_", "getChatTemplates_", "updateCategory_", "updateTemplate_", "bulkUpdateCategory_", "getMeetingDetails_", "setMessageEmoji_", "editChatMessage_", "getMessagesByIds_", "getCrmContacts_", "searchCrmContacts_", "batchExactMatch_", "callReport_", "monitor_", "sendAudioFiles_", "getCallQualityReport_", "getRights_", "lookupContactNew_", "getFwdProfiles_", "blockPhoneNumber_", "unblockPhoneNumber_", "getTranscription_", "getVoiceMails_", "getGroupInfos_", "setMySelectorCallerId_", "setQueueStatusForAll_"};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                // Each call makes a new empty GenericMessage, separate from DEFAULT_INSTANCE.
                return new GenericMessage();
            case 4:
                // Every builder made here starts from DEFAULT_INSTANCE, as do the builders that
                // fromMessage and newBuilder get through createBuilder.
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the first read skips the lock once PARSER exists, and
                // the second read, under the class lock, stops two threads that both saw null from
                // each making a parser.
                Parser localParser = PARSER;
                if (localParser == null) {
                    synchronized (GenericMessage.class) {
                        localParser = PARSER;
                        if (localParser == null) {
                            // The parser is tied to DEFAULT_INSTANCE, so it produces
                            // GenericMessage instances.
                            localParser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = localParser;
                        }
                    }
                }
                return localParser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /* getters returning the default instance when a field is unset */
    public final ResponseExactMatch getExactMatchResponse() {
        // Reads the response for id 240; the exact-match request for id 193 sits in
        // exactMatchRequest_.
        return exactMatchResponse_ == null
                ? ResponseExactMatch.getDefaultInstance()
                : exactMatchResponse_;
    }

    public final ResponseFile getFileResult() {
        return fileResult_ == null
                ? ResponseFile.getDefaultInstance()
                : fileResult_;
    }

    public final ResponseSearchCrmContacts getFoundCrmContacts() {
        return foundCrmContacts_ == null
                ? ResponseSearchCrmContacts.getDefaultInstance()
                : foundCrmContacts_;
    }

    public final Groups getGroupsInfo() {
        return groupsInfo_ == null
                ? Groups.getDefaultInstance()
                : groupsInfo_;
    }

    public final LoginInfo getLoginResponse() {
        return loginResponse_ == null
                ? LoginInfo.getDefaultInstance()
                : loginResponse_;
    }

    public final ResponseLookup getLookupResult() {
        return lookupResult_ == null
                ? ResponseLookup.getDefaultInstance()
                : lookupResult_;
    }

    /**
     * No id in m_clsToId is 0, so a result of 0 means no id was set through fromMessage.
     */
    public final int getMessageId() {
        return messageId_;
    }

    public final ResponseMyMessages getMyChatMessages() {
        return myChatMessages_ == null
                ? ResponseMyMessages.getDefaultInstance()
                : myChatMessages_;
    }

    public final ResponseMyChatParties getMyChatParties() {
        return myChatParties_ == null
                ? ResponseMyChatParties.getDefaultInstance()
                : myChatParties_;
    }

    /**
     * Reads the response field for id 201; an unset field gives MyExtensionInfo's default
     * instance, never null.
     */
    public final MyExtensionInfo getMyInfo() {
        return myInfo_ == null
                ? MyExtensionInfo.getDefaultInstance()
                : myInfo_;
    }

    public final ResponseAvailableProviders getMyProviders() {
        return myProviders_ == null
                ? ResponseAvailableProviders.getDefaultInstance()
                : myProviders_;
    }

    public final Parkings getParkingsInfo() {
        return parkingsInfo_ == null
                ? Parkings.getDefaultInstance()
                : parkingsInfo_;
    }

    public final ResponseQueueCalls getQueueCalls() {
        return queueCalls_ == null
                ? ResponseQueueCalls.getDefaultInstance()
                : queueCalls_;
    }

    public final Queues getQueuesInfo() {
        return queuesInfo_ == null
                ? Queues.getDefaultInstance()
                : queuesInfo_;
    }

    public final ResponseRecordings getResponseRecordings() {
        return responseRecordings_ == null
                ? ResponseRecordings.getDefaultInstance()
                : responseRecordings_;
    }

    /** Whether the message carries a scheduled conference (the server's upsert answer). */
    public final boolean hasUpsertScheduledConference() {
        // Gives the same answer as hasBitField1Mask4 after setScheduleConferenceRequest, which
        // sets this field and bit 2 of bitField1_ together.
        return scheduleConferenceRequest_ != null;
    }

    /** The scheduled conference the message carries, as getScheduleConferenceRequest. */
    public final RequestUpsertScheduledConference getUpsertScheduledConference() {
        return getScheduleConferenceRequest();
    }

    /**
     * Holds the payload for id 133. An unset field returns the default instance, so check
     * hasUpsertScheduledConference first when the difference matters.
     */
    public final RequestUpsertScheduledConference getScheduleConferenceRequest() {
        return scheduleConferenceRequest_ == null
                ? RequestUpsertScheduledConference.getDefaultInstance()
                : scheduleConferenceRequest_;
    }

    public final ResponseSystemParameters getSystemParameters() {
        return systemParameters_ == null
                ? ResponseSystemParameters.getDefaultInstance()
                : systemParameters_;
    }

    public final ResponseGetTranscription getTranscriptionResponse() {
        return transcriptionResponse_ == null
                ? ResponseGetTranscription.getDefaultInstance()
                : transcriptionResponse_;
    }

    public final ResponseUnreadMessagesCount getUnreadMessagesCount() {
        return unreadMessagesCount_ == null
                ? ResponseUnreadMessagesCount.getDefaultInstance()
                : unreadMessagesCount_;
    }

    /**
     * Reads the payload for id 153; hasUpsertWebMeeting and hasBitField1Mask400000 tell whether it
     * was set.
     */
    public final WebMeetingState getUpsertWebMeeting() {
        return upsertWebMeeting_ == null
                ? WebMeetingState.getDefaultInstance()
                : upsertWebMeeting_;
    }

    public final ChatTyping getUserTypingChat() {
        return userTypingChat_ == null
                ? ChatTyping.getDefaultInstance()
                : userTypingChat_;
    }

    /**
     * 1 << 22 is 0x400000, the bit setAcknowledge sets, so after that setter this agrees with
     * hasAcknowledge.
     */
    public final boolean isBitField4Bit22Set() {
        return (bitField4_ & (1 << 22)) != 0;
    }

    /**
     * 1 << 18 is 262144, the bit setConversationInfo sets, so after that setter this agrees with
     * hasConversationInfo.
     */
    public final boolean isBitField5Bit18Set() {
        return (bitField5_ & (1 << 18)) != 0;
    }

    /**
     * Builder for an envelope. Each method calls copyOnWrite, so instance is a message this
     * builder may change, then hands it to the matching static setter, whose null check and
     * presence bit apply unchanged. Method names follow the payload type, not the field: setLogin
     * stores into loginRequest_ through setLoginRequest, and setRequestConnectionAccessRights
     * stores into getAccessRights_.
     */
    public static final class Builder extends GeneratedMessageLite.Builder
            implements GenericMessageOrBuilder {

        /**
         * copyOnWrite must come before the setter; writing into instance first could change a
         * message that build() has already handed out. Stores into getQueueCalls_ (bit 14 of
         * bitField1_), for id 145.
         */
        public final void setRequestQueueCalls(RequestQueueCalls value) {
            copyOnWrite();
            GenericMessage.setGetQueueCalls((GenericMessage) instance, value);
        }

        /**
         * Stores into getQueueCallsCount_ (bit 15 of bitField1_); used by fromMessage for id 146.
         */
        public final void setRequestQueueCallsCount(RequestQueueCallsCount value) {
            copyOnWrite();
            GenericMessage.setGetQueueCallsCount((GenericMessage) instance, value);
        }

        /**
         * Stores into getSchedule_ (bit 3 of bitField1_) through setGetSchedule; used for id 134.
         */
        public final void setRequestGetConferenceSchedule(RequestGetConferenceSchedule value) {
            copyOnWrite();
            GenericMessage.setGetSchedule((GenericMessage) instance, value);
        }

        /**
         * Stores into the request field getSystemParameters_ (bit 23 of bitField0_), not into
         * systemParameters_; used for id 122.
         */
        public final void setRequestGetSystemParameters(RequestGetSystemParameters value) {
            copyOnWrite();
            GenericMessage.setGetSystemParameters((GenericMessage) instance, value);
        }

        /**
         * Stores into joinCallParticipantsToConference_ (bit 5 of bitField1_); used for id 136.
         */
        public final void setRequestJoinCallParticipantsToConference(RequestJoinCallParticipantsToConference value) {
            copyOnWrite();
            GenericMessage.setJoinCallParticipantsToConference((GenericMessage) instance, value);
        }

        /**
         * Stores into loginRequest_ (bit 1 of bitField0_) through setLoginRequest; used for id
         * 100.
         */
        public final void setLogin(Login value) {
            copyOnWrite();
            GenericMessage.setLoginRequest((GenericMessage) instance, value);
        }

        /**
         * Stores into logoutRequest_ (bit 2 of bitField0_) through setLogoutRequest; used for id
         * 101.
         */
        public final void setLogout(Logout value) {
            copyOnWrite();
            GenericMessage.setLogoutRequest((GenericMessage) instance, value);
        }

        /**
         * Stores into lookupContact_ (bit 5 of bitField0_); used for id 104.
         */
        public final void setRequestLookupContact(RequestLookupContact requestLookup) {
            copyOnWrite();
            GenericMessage.setLookupContact((GenericMessage) instance, requestLookup);
        }

        /**
         * Stores into makeCall_ (bit 20 of bitField0_); used for id 119.
         */
        public final void setRequestMakeCall(RequestMakeCall requestMakeCall) {
            copyOnWrite();
            GenericMessage.setMakeCall((GenericMessage) instance, requestMakeCall);
        }

        /**
         * Stores into messagesReceived_ (bit 13 of bitField0_), a name unlike the payload type's;
         * used for id 112.
         */
        public final void setRequestSetChatReceived(RequestSetChatReceived requestSetChatReceived) {
            copyOnWrite();
            GenericMessage.setMessagesReceived((GenericMessage) instance, requestSetChatReceived);
        }

        /**
         * Stores into pickupCall_ (bit 18 of bitField0_); used for id 117.
         */
        public final void setRequestPickupCall(RequestPickupCall value) {
            copyOnWrite();
            GenericMessage.setPickupCall((GenericMessage) instance, value);
        }

        /**
         * Stores into playRec_ (bit 31 of bitField0_); used for id 130.
         */
        public final void setRequestPlayRecording(RequestPlayRecording requestPlayRecording) {
            copyOnWrite();
            GenericMessage.setPlayRec((GenericMessage) instance, requestPlayRecording);
        }

        /**
         * Stores into playVM_ (bit 28 of bitField0_); used for id 127.
         */
        public final void setRequestPlayVoiceMail(RequestPlayVoiceMail requestPlayVoiceMail) {
            copyOnWrite();
            GenericMessage.setPlayVM((GenericMessage) instance, requestPlayVoiceMail);
        }

        /**
         * Stores into playVMGreetingOnPhone_ (bit 12 of bitField1_); used for id 143.
         */
        public final void setRequestPlayVMGreetingOnPhone(RequestPlayVMGreetingOnPhone requestPlayVMGreetingOnPhone) {
            copyOnWrite();
            GenericMessage.setPlayVMGreetingOnPhone((GenericMessage) instance, requestPlayVMGreetingOnPhone);
        }

        /**
         * Stores into putFile_ (bit 14 of bitField0_); used for id 113.
         */
        public final void setRequestPutFile(RequestPutFile requestPutFile) {
            copyOnWrite();
            GenericMessage.setPutFile((GenericMessage) instance, requestPutFile);
        }

        /**
         * Stores into recordCall_ (bit 6 of bitField1_); used for id 137.
         */
        public final void setRequestRecordCall(RequestRecordCall requestRecordCall) {
            copyOnWrite();
            GenericMessage.setRecordCall((GenericMessage) instance, requestRecordCall);
        }

        /**
         * Stores into recordVMGreetingFromPhone_ (bit 13 of bitField1_); used for id 144.
         */
        public final void setRequestRecordVMGreetingFromPhone(RequestRecordVMGreetingFromPhone requestRecordVMGreetingFromPhone) {
            copyOnWrite();
            GenericMessage.setRecordVMGreetingFromPhone((GenericMessage) instance, requestRecordVMGreetingFromPhone);
        }

        /**
         * Stores into resetMyMissedCalls_ (bit 26 of bitField0_); used for id 125.
         */
        public final void setRequestResetMyMissedCalls(RequestResetMyMissedCalls requestResetMyMissedCalls) {
            copyOnWrite();
            GenericMessage.setResetMyMissedCalls((GenericMessage) instance, requestResetMyMissedCalls);
        }

        /**
         * Stores into scheduleConferenceRequest_ (bit 2 of bitField1_); used for id 133.
         */
        public final void setRequestUpsertScheduledConference(RequestUpsertScheduledConference value) {
            copyOnWrite();
            GenericMessage.setScheduleConferenceRequest((GenericMessage) instance, value);
        }

        /**
         * Stores into sendChatMessage_ (bit 11 of bitField0_); used for id 110.
         */
        public final void setRequestSendChatMessage(RequestSendChatMessage value) {
            copyOnWrite();
            GenericMessage.setSendChatMessage((GenericMessage) instance, value);
        }

        /**
         * Stores into serverTimeRequest_ (bit 0 of bitField1_); used for id 131.
         */
        public final void setRequestServerTime(RequestServerTime value) {
            copyOnWrite();
            GenericMessage.setServerTimeRequest((GenericMessage) instance, value);
        }

        /**
         * Stores into the request field setGreetings_ (bit 11 of bitField1_), not into greetings_;
         * used for id 142.
         */
        public final void setRequestSetGreetings(RequestSetGreetings requestSetGreetings) {
            copyOnWrite();
            GenericMessage.setSetGreetings((GenericMessage) instance, requestSetGreetings);
        }

        /**
         * Stores into setQueueCallData_ (bit 16 of bitField1_); used for id 147.
         */
        public final void setRequestSetQueueCallData(RequestSetQueueCallData requestSetQueueCallData) {
            copyOnWrite();
            GenericMessage.setSetQueueCallData((GenericMessage) instance, requestSetQueueCallData);
        }

        /**
         * Stores into setQueueCallDataBulk_ (bit 18 of bitField1_); used for id 149.
         */
        public final void setRequestSetQueueCallDataBulk(RequestSetQueueCallDataBulk value) {
            copyOnWrite();
            GenericMessage.setSetQueueCallDataBulk((GenericMessage) instance, value);
        }

        /**
         * Stores into setQueueStatus_ (bit 1 of bitField1_); used for id 132.
         */
        public final void setRequestSetQueueStatus(RequestSetQueueStatus requestSetQueueStatus) {
            copyOnWrite();
            GenericMessage.setSetQueueStatus((GenericMessage) instance, requestSetQueueStatus);
        }

        /**
         * Stores into setVMRead_ (bit 15 of bitField0_); used for id 114.
         */
        public final void setRequestSetVoiceMailHeard(RequestSetVoiceMailHeard value) {
            copyOnWrite();
            GenericMessage.setSetVMRead((GenericMessage) instance, value);
        }

        /**
         * Stores into transferCall_ (bit 19 of bitField0_); used for id 118.
         */
        public final void setRequestTransferCall(RequestTransferCall requestTransferCall) {
            copyOnWrite();
            GenericMessage.setTransferCall((GenericMessage) instance, requestTransferCall);
        }

        /**
         * Stores into updateContact_ (bit 21 of bitField0_); used for id 120.
         */
        public final void setRequestUpdateContact(RequestUpdateContact value) {
            copyOnWrite();
            GenericMessage.setUpdateContact((GenericMessage) instance, value);
        }

        /**
         * Stores into updateFwdProfiles_ (bit 9 of bitField0_); used for id 108.
         */
        public final void setRequestUpdateFwdProfile(RequestUpdateFwdProfile value) {
            copyOnWrite();
            GenericMessage.setUpdateFwdProfiles((GenericMessage) instance, value);
        }

        /**
         * Stores into bargeInCall_ (bit 24 of bitField0_); used for id 123.
         */
        public final void setRequestBargeInCall(RequestBargeInCall requestBargeInCall) {
            copyOnWrite();
            GenericMessage.setBargeInCall((GenericMessage) instance, requestBargeInCall);
        }

        /**
         * Stores into changeConference_ (bit 22 of bitField0_); used for id 121.
         */
        public final void setRequestChangeConference(RequestChangeConference value) {
            copyOnWrite();
            GenericMessage.setChangeConference((GenericMessage) instance, value);
        }

        /**
         * Stores into changeStatus_ (bit 4 of bitField0_); used for id 103.
         */
        public final void setRequestChangeStatus(RequestChangeStatus requestChangeStatus) {
            copyOnWrite();
            GenericMessage.setChangeStatus((GenericMessage) instance, requestChangeStatus);
        }

        /**
         * Stores into createConferenceScheduleTemplate_ (bit 4 of bitField1_); used for id 135.
         */
        public final void setRequestCreateConferenceScheduleTemplate(RequestCreateConferenceScheduleTemplate requestCreateConferenceScheduleTemplate) {
            copyOnWrite();
            GenericMessage.setCreateConferenceScheduleTemplate((GenericMessage) instance, requestCreateConferenceScheduleTemplate);
        }

        /**
         * Stores into deleteCallHistory_ (bit 17 of bitField1_); used for id 148.
         */
        public final void setRequestDeleteCallHistory(RequestDeleteCallHistory requestDeleteCallHistory) {
            copyOnWrite();
            GenericMessage.setDeleteCallHistory((GenericMessage) instance, requestDeleteCallHistory);
        }

        /**
         * Stores into deleteChat_ (bit 8 of bitField1_); used for id 139.
         */
        public final void setRequestDeleteChat(RequestDeleteChat value) {
            copyOnWrite();
            GenericMessage.setDeleteChat((GenericMessage) instance, value);
        }

        /**
         * Stores into deleteFile_ (bit 30 of bitField0_); used for id 129.
         */
        public final void setRequestDeleteFile(RequestDeleteFile requestDeleteFile) {
            copyOnWrite();
            GenericMessage.setDeleteFile((GenericMessage) instance, requestDeleteFile);
        }

        /**
         * Stores into deleteVM_ (bit 27 of bitField0_); used for id 126.
         */
        public final void setRequestDeleteVoiceMail(RequestDeleteVoiceMail value) {
            copyOnWrite();
            GenericMessage.setDeleteVM((GenericMessage) instance, value);
        }

        /**
         * Stores into divertCall_ (bit 17 of bitField0_); used for id 116.
         */
        public final void setRequestDivertCall(RequestDivertCall requestDivertCall) {
            copyOnWrite();
            GenericMessage.setDivertCall((GenericMessage) instance, requestDivertCall);
        }

        /**
         * Stores into dropCall_ (bit 16 of bitField0_); used for id 115.
         */
        public final void setRequestDropCall(RequestDropCall requestDropCall) {
            copyOnWrite();
            GenericMessage.setDropCall((GenericMessage) instance, requestDropCall);
        }

        /**
         * Stores into getAccessRights_ (bit 25 of bitField0_) through setGetAccessRights; used for
         * id 124.
         */
        public final void setRequestConnectionAccessRights(RequestConnectionAccessRights value) {
            copyOnWrite();
            GenericMessage.setGetAccessRights((GenericMessage) instance, value);
        }

        /**
         * Stores into the request field getCallHistory_ (bit 7 of bitField0_); used for id 106.
         */
        public final void setRequestCallHistory(RequestCallHistory requestCallHistory) {
            copyOnWrite();
            GenericMessage.setGetCallHistory((GenericMessage) instance, requestCallHistory);
        }

        /**
         * Stores into getCallHistoryCount_ (bit 8 of bitField0_); used for id 107.
         */
        public final void setRequestCallHistoryCount(RequestCallHistoryCount requestCallHistoryCount) {
            copyOnWrite();
            GenericMessage.setGetCallHistoryCount((GenericMessage) instance, requestCallHistoryCount);
        }

        /**
         * Stores into the request field getExtensions_ (bit 10 of bitField0_); used for id 109.
         */
        public final void setRequestGetExtensions(RequestGetExtensions value) {
            copyOnWrite();
            GenericMessage.setGetExtensions((GenericMessage) instance, value);
        }

        /**
         * Stores into getFile_ (bit 6 of bitField0_); used for id 105.
         */
        public final void setRequestGetFile(RequestGetFile requestGetFile) {
            copyOnWrite();
            GenericMessage.setGetFile((GenericMessage) instance, requestGetFile);
        }

        /**
         * Stores into getFolderRequest_ (bit 29 of bitField0_); used for id 128.
         */
        public final void setRequestGetFolder(RequestGetFolder value) {
            copyOnWrite();
            GenericMessage.setGetFolderRequest((GenericMessage) instance, value);
        }

        /**
         * Stores into getGreetings_ (bit 10 of bitField1_); used for id 141.
         */
        public final void setRequestGetGreetings(RequestGetGreetings value) {
            copyOnWrite();
            GenericMessage.setGetGreetings((GenericMessage) instance, value);
        }

        /**
         * Stores into getMyChatParties_ (bit 7 of bitField1_); used for id 138.
         */
        public final void setRequestMyChatParties(RequestMyChatParties value) {
            copyOnWrite();
            GenericMessage.setGetMyChatParties((GenericMessage) instance, value);
        }

        /**
         * Stores into the request field getMyInfo_ (bit 3 of bitField0_), not into myInfo_; used
         * for id 102.
         */
        public final void setRequestMyInfo(RequestMyInfo value) {
            copyOnWrite();
            GenericMessage.setGetMyInfo((GenericMessage) instance, value);
        }

        /**
         * Stores into getMyMessages_ (bit 12 of bitField0_); used for id 111.
         */
        public final void setRequestGetMyMessages(RequestGetMyMessages value) {
            copyOnWrite();
            GenericMessage.setGetMyMessages((GenericMessage) instance, value);
        }

        /**
         * Stores into getMyRights_ (bit 9 of bitField1_); used for id 140.
         */
        public final void setRequestGetMyRights(RequestGetMyRights value) {
            copyOnWrite();
            GenericMessage.setGetMyRights((GenericMessage) instance, value);
        }

        /**
         * The parent is handed straight to GeneratedMessageLite.Builder. This class keeps no reference of its own.
         */
        public Builder(GeneratedMessageLite parent) {
            // dynamicMethod passes DEFAULT_INSTANCE here, so each builder it makes starts as an
            // empty envelope.
            super(parent);
        }
    }



    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        // The cast to T is unchecked and erased at run time, so x is thrown as it is, checked or
        // not. The method never returns; its RuntimeException return type only lets callers write
        // throw rethrow(x).
        throw (T) x;
    }
}
