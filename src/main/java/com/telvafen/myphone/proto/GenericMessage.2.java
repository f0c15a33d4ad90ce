package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;

import java.util.HashMap;
import java.util.Map;

/**
 * Envelope message: a static table maps payload classes to numeric ids, and each payload field has
 * a presence bit spread over seven int words. Setters are static and take the target message as
 * the first argument.
 */
public final class GenericMessage
	extends GeneratedMessageLite
	implements GenericMessageOrBuilder
{
	// --------------------------------------------------------------------------------------------
	// --- Data
	// --------------------------------------------------------------------------------------------

	private static Map<Class, Integer> m_clsToId = new HashMap<Class, Integer>();
	
	/**
	 * Runs once during class initialization, before the DEFAULT_INSTANCE block below, because
	 * static initializers run in textual order. Class literals here do not initialize the payload
	 * classes. The map holds one id per class, so a repeated class would replace its earlier id
	 * without error. Ids are not checked for uniqueness, so a new entry must use a number no other
	 * entry holds.
	 */
	static
	{
		// Ids 100 to 199 hold requests plus a few state types such as WebMeetingState, ChatTyping
		// and ConferenceState. No entry uses 155 or 156.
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

		// Second request range, 500 to 529, kept apart from the 200 range used for responses
		// below.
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

		// Third request range, 555 to 568. No entry uses 530 to 554.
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

		// Responses and notifications take 200 to 269, and no entry uses 225. The order of puts
		// does not affect lookups, so this block can follow the 5xx requests.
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

		// Continues the response range from 261 up to 269.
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
	
	/**
	 * Presence bits, 32 per word, so seven words leave room for 224 flags. A setter sets its bit
	 * with OR, and nothing here clears a bit, so it stays set once a field is assigned.
	 */
	private int bitField0_;
	private int bitField1_;
	private int bitField2_;
	private int bitField3_;
	private int bitField4_;
	private int bitField5_;
	private int bitField6_;
	/**
	 * Payload fields. Each stays null until its setter runs.
	 */
	private RequestGetFolder getFolderRequest_;
	private ResponseWebMeetingPrivateRoom privateRoom_;
	private RequestWebRTCChangeSDPState changeSDPState_;
	private ResponseWebRTCChangeSDPState changeSDPStateResponse_;
	private RequestGetFile getFile_;
	private RequestGetExtensions getExtensions_;
	private RequestPlayRecording playRec_;
	private RequestPlayVoiceMail playVM_;
	private RequestPickupCall pickupCall_;
	private RequestUpdateFwdProfile updateFwdProfiles_;
	private RequestContactsByRef getContactsByRef_;
	private RequestUpdateFavorites updateFavorites_;
	private RequestUpdatePushSubscriptions updatePushSubscriptions_;
	private RequestChangeConference changeConference_;
	private RequestPlayVMGreetingOnPhone playVMGreetingOnPhone_;
	private ResponseCallHistory callHistory_;
	private ResponseCallHistoryCount callHistoryCount_;
	private RequestGetConversationEvents getConversationEvents_;
	private ResponsePreviousInteractions previousInteractions_;
	private RequestUpdateConversation updateConversation_;
	private RequestUpdateGroup updateGroup_;
	private RequestUpdateMeetingDocuments updateMeetingDocuments_;
	private RequestGetConversations getConversations_;
	private ResponseCallQualityReport callQualityReport_;

	private static final GenericMessage DEFAULT_INSTANCE;
	/**
	 * Declared after the id table, so the table is already full when the default instance is built
	 * and registered.
	 */
	static
	{
		DEFAULT_INSTANCE = new GenericMessage();
		GeneratedMessageLite.registerDefaultInstance(GenericMessage.class, DEFAULT_INSTANCE);
	}

	// --------------------------------------------------------------------------------------------
	// --- Setters
	// --------------------------------------------------------------------------------------------

	public static void setGetFolderRequest(GenericMessage message, RequestGetFolder value)
	{
		// getClass() is called only to throw NullPointerException on a null message or value. Both
		// checks run before any field or bit changes, so a failed call leaves the message as it
		// was.
		message.getClass();
		value.getClass();
		message.getFolderRequest_ = value;
		// Bit 29 of bitField0_, mask 0x20000000.
		message.bitField0_ |= (1 << 29);
	}

	/**
	 * Like every setter here, this replaces any earlier value. It does not clear other payload
	 * fields or their bits.
	 */
	public static void setPrivateRoom(GenericMessage message, ResponseWebMeetingPrivateRoom value)
	{
		message.getClass();
		value.getClass();
		message.privateRoom_ = value;
		// Bit 8 of bitField5_, mask 0x100.
		message.bitField5_ |= (1 << 8);
	}

	public static void setChangeSDPState(GenericMessage message, RequestWebRTCChangeSDPState value)
	{
		message.getClass();
		value.getClass();
		message.changeSDPState_ = value;
		// 1 << 31 is the sign bit (Integer.MIN_VALUE). Once it is set, bitField1_ reads as
		// negative, so a presence test must mask with this bit rather than compare the word with
		// zero.
		message.bitField1_ |= (1 << 31);
	}

	public static void setChangeSDPStateResponse(GenericMessage message, ResponseWebRTCChangeSDPState value)
	{
		message.getClass();
		value.getClass();
		message.changeSDPStateResponse_ = value;
		// Bit 10 of bitField5_, mask 0x400.
		message.bitField5_ |= (1 << 10);
	}

	public static void setGetFile(GenericMessage message, RequestGetFile value)
	{
		message.getClass();
		value.getClass();
		message.getFile_ = value;
		message.bitField0_ |= (1 << 6);
	}

	public static void setGetExtensions(GenericMessage message, RequestGetExtensions value)
	{
		message.getClass();
		value.getClass();
		message.getExtensions_ = value;
		message.bitField0_ |= (1 << 10);
	}

	public static void setPlayRec(GenericMessage message, RequestPlayRecording value)
	{
		message.getClass();
		value.getClass();
		message.playRec_ = value;
		// Also the sign bit, here of bitField0_. The same masking rule applies.
		message.bitField0_ |= (1 << 31);
	}

	public static void setPlayVM(GenericMessage message, RequestPlayVoiceMail value)
	{
		message.getClass();
		value.getClass();
		message.playVM_ = value;
		message.bitField0_ |= (1 << 28);
	}

	public static void setPickupCall(GenericMessage message, RequestPickupCall value)
	{
		message.getClass();
		value.getClass();
		message.pickupCall_ = value;
		message.bitField0_ |= (1 << 18);
	}

	public static void setUpdateFwdProfiles(GenericMessage message, RequestUpdateFwdProfile value)
	{
		message.getClass();
		value.getClass();
		message.updateFwdProfiles_ = value;
		message.bitField0_ |= (1 << 9);
	}

	public static void setGetContactsByRef(GenericMessage message, RequestContactsByRef value)
	{
		message.getClass();
		value.getClass();
		message.getContactsByRef_ = value;
		// Bit 5 of bitField2_, mask 0x20. It sits next to the updateFavorites bit, which is bit 4.
		message.bitField2_ |= (1 << 5);
	}

	public static void setUpdateFavorites(GenericMessage message, RequestUpdateFavorites value)
	{
		message.getClass();
		value.getClass();
		message.updateFavorites_ = value;
		message.bitField2_ |= (1 << 4);
	}

	public static void setUpdatePushSubscriptions(GenericMessage message, RequestUpdatePushSubscriptions value)
	{
		message.getClass();
		value.getClass();
		message.updatePushSubscriptions_ = value;
		message.bitField2_ |= (1 << 12);
	}

	public static void setChangeConference(GenericMessage message, RequestChangeConference value)
	{
		message.getClass();
		value.getClass();
		message.changeConference_ = value;
		message.bitField0_ |= (1 << 22);
	}

	public static void setPlayVMGreetingOnPhone(GenericMessage message, RequestPlayVMGreetingOnPhone value)
	{
		message.getClass();
		value.getClass();
		message.playVMGreetingOnPhone_ = value;
		message.bitField1_ |= (1 << 12);
	}

	public static void setCallHistory(GenericMessage message, ResponseCallHistory value)
	{
		message.getClass();
		value.getClass();
		message.callHistory_ = value;
		// Bit 19 of bitField4_, mask 0x80000. The count response uses the next bit, 20.
		message.bitField4_ |= (1 << 19);
	}

	public static void setCallHistoryCount(GenericMessage message, ResponseCallHistoryCount value)
	{
		message.getClass();
		value.getClass();
		message.callHistoryCount_ = value;
		message.bitField4_ |= (1 << 20);
	}

	public static void setGetConversationEvents(GenericMessage message, RequestGetConversationEvents value)
	{
		message.getClass();
		value.getClass();
		message.getConversationEvents_ = value;
		message.bitField3_ |= (1 << 6);
	}

	public static void setPreviousInteractions(GenericMessage message, ResponsePreviousInteractions value)
	{
		message.getClass();
		value.getClass();
		message.previousInteractions_ = value;
		// Bit 3 of bitField6_, mask 0x8.
		message.bitField6_ |= (1 << 3);
	}

	public static void setUpdateConversation(GenericMessage message, RequestUpdateConversation value)
	{
		message.getClass();
		value.getClass();
		message.updateConversation_ = value;
		message.bitField2_ |= (1 << 21);
	}

	public static void setUpdateGroup(GenericMessage message, RequestUpdateGroup value)
	{
		message.getClass();
		value.getClass();
		message.updateGroup_ = value;
		message.bitField3_ |= (1 << 19);
	}

	public static void setUpdateMeetingDocuments(GenericMessage message, RequestUpdateMeetingDocuments value)
	{
		message.getClass();
		value.getClass();
		message.updateMeetingDocuments_ = value;
		message.bitField3_ |= (1 << 9);
	}

	public static void setGetConversations(GenericMessage message, RequestGetConversations value)
	{
		message.getClass();
		value.getClass();
		message.getConversations_ = value;
		message.bitField3_ |= (1 << 13);
	}

	public static void setCallQualityReport(GenericMessage message, ResponseCallQualityReport value)
	{
		message.getClass();
		value.getClass();
		message.callQualityReport_ = value;
		// Bit 12 of bitField6_, mask 0x1000.
		message.bitField6_ |= (1 << 12);
	}
}
