package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;


/**
 * Envelope carrying one field per payload kind. Object fields stay null until assigned. Each
 * getter checks for null and returns the result of its type's static call instead, so callers
 * never receive the null field itself.
 */
public final class GenericMessage extends GeneratedMessageLite implements GenericMessageOrBuilder {

    /**
     * Null means unset. Each getter below substitutes the result of its type's static call, so
     * reads never surface the null.
     */
    private ResponseExactMatch exactMatchResponse_;
    private ResponseFile fileResult_;
    private ResponseSearchCrmContacts foundCrmContacts_;
    private Groups groupsInfo_;
    private LoginInfo loginResponse_;
    private ResponseLookup lookupResult_;
    /**
     * Unlike the object fields, this int has no null fallback. A message that never set it reports
     * 0.
     */
    private int messageId_;
    private ResponseMyMessages myChatMessages_;
    private ResponseMyChatParties myChatParties_;
    private MyExtensionInfo myInfo_;
    private ResponseAvailableProviders myProviders_;
    private Parkings parkingsInfo_;
    private ResponseQueueCalls queueCalls_;
    private Queues queuesInfo_;
    private ResponseRecordings responseRecordings_;
    private RequestUpsertScheduledConference scheduleConferenceRequest_;
    private ResponseSystemParameters systemParameters_;
    private ResponseGetTranscription transcriptionResponse_;
    private ResponseUnreadMessagesCount unreadMessagesCount_;
    private WebMeetingState upsertWebMeeting_;
    private ChatTyping userTypingChat_;

    /**
     * Both bit fields start at 0, so every bit test reports false until a bit is set.
     */
    private int bitField5_;
    private int bitField4_;

    /* getters returning the default instance when a field is unset */
    public final ResponseExactMatch getExactMatchResponse() {
        // An unset field yields ResponseExactMatch.p(), not a fresh instance per call from this
        // method.
        return exactMatchResponse_ == null
                ? ResponseExactMatch.p()
                : exactMatchResponse_;
    }

    public final ResponseFile getFileResult() {
        return fileResult_ == null
                ? ResponseFile.p()
                : fileResult_;
    }

    public final ResponseSearchCrmContacts getFoundCrmContacts() {
        return foundCrmContacts_ == null
                ? ResponseSearchCrmContacts.o()
                : foundCrmContacts_;
    }

    public final Groups getGroupsInfo() {
        return groupsInfo_ == null
                ? Groups.q()
                : groupsInfo_;
    }

    public final LoginInfo getLoginResponse() {
        return loginResponse_ == null
                ? LoginInfo.p()
                : loginResponse_;
    }

    public final ResponseLookup getLookupResult() {
        return lookupResult_ == null
                ? ResponseLookup.o()
                : lookupResult_;
    }

    /**
     * Plain read with no fallback. An id of 0 cannot be told apart from an id that was never
     * assigned.
     */
    public final int getMessageId() {
        return messageId_;
    }

    public final ResponseMyMessages getMyChatMessages() {
        return myChatMessages_ == null
                ? ResponseMyMessages.o()
                : myChatMessages_;
    }

    public final ResponseMyChatParties getMyChatParties() {
        return myChatParties_ == null
                ? ResponseMyChatParties.o()
                : myChatParties_;
    }

    public final MyExtensionInfo getMyInfo() {
        // The fallback is MyExtensionInfo.y(), a different static call from the neighbouring
        // getters.
        return myInfo_ == null
                ? MyExtensionInfo.y()
                : myInfo_;
    }

    public final ResponseAvailableProviders getMyProviders() {
        return myProviders_ == null
                ? ResponseAvailableProviders.o()
                : myProviders_;
    }

    public final Parkings getParkingsInfo() {
        return parkingsInfo_ == null
                ? Parkings.p()
                : parkingsInfo_;
    }

    public final ResponseQueueCalls getQueueCalls() {
        return queueCalls_ == null
                ? ResponseQueueCalls.o()
                : queueCalls_;
    }

    public final Queues getQueuesInfo() {
        return queuesInfo_ == null
                ? Queues.p()
                : queuesInfo_;
    }

    public final ResponseRecordings getResponseRecordings() {
        return responseRecordings_ == null
                ? ResponseRecordings.o()
                : responseRecordings_;
    }

    public final RequestUpsertScheduledConference getScheduleConferenceRequest() {
        // Unlike most getters here, the fallback comes from F() rather than o() or p(). Each type
        // uses its own static call.
        return scheduleConferenceRequest_ == null
                ? RequestUpsertScheduledConference.F()
                : scheduleConferenceRequest_;
    }

    public final ResponseSystemParameters getSystemParameters() {
        // The fallback is ResponseSystemParameters.w(), which is specific to this type.
        return systemParameters_ == null
                ? ResponseSystemParameters.w()
                : systemParameters_;
    }

    public final ResponseGetTranscription getTranscriptionResponse() {
        return transcriptionResponse_ == null
                ? ResponseGetTranscription.o()
                : transcriptionResponse_;
    }

    public final ResponseUnreadMessagesCount getUnreadMessagesCount() {
        return unreadMessagesCount_ == null
                ? ResponseUnreadMessagesCount.o()
                : unreadMessagesCount_;
    }

    public final WebMeetingState getUpsertWebMeeting() {
        // The fallback is WebMeetingState.D(), so check this call when changing the type.
        return upsertWebMeeting_ == null
                ? WebMeetingState.D()
                : upsertWebMeeting_;
    }

    public final ChatTyping getUserTypingChat() {
        return userTypingChat_ == null
                ? ChatTyping.q()
                : userTypingChat_;
    }

    public final boolean isBitField4Bit22Set() {
        // Mask 1 << 22 is 4194304 (0x400000). Bits other than 22 are ignored. While bitField4_ is
        // still 0, this returns false.
        return (bitField4_ & (1 << 22)) != 0;
    }

    public final boolean isBitField5Bit18Set() {
        // Mask 1 << 18 is 262144 (0x40000). Only bit 18 of bitField5_ is tested, so 0 or any value
        // without that bit reports false.
        return (bitField5_ & (1 << 18)) != 0;
    }

    public static final class Builder extends GeneratedMessageLite.Builder
            implements GenericMessageOrBuilder {

        public final void setRequestQueueCalls(RequestQueueCalls value) {
            // ensureMutable must run before message is read on the next line. The cast and the
            // write then act on whatever instance it leaves in place. Swapping the two lines would
            // write into the instance as it stood before the call.
            ensureMutable();
            // The cast assumes the builder's message is a GenericMessage. A builder created over
            // another message type fails here with ClassCastException.
            GenericMessage.setGetQueueCalls((GenericMessage) message, value);
        }

        public final void setRequestQueueCallsCount(RequestQueueCallsCount value) {
            ensureMutable();
            GenericMessage.setGetQueueCallsCount((GenericMessage) message, value);
        }

        public final void setRequestGetConferenceSchedule(RequestGetConferenceSchedule value) {
            ensureMutable();
            GenericMessage.setGetSchedule((GenericMessage) message, value);
        }

        public final void setRequestGetSystemParameters(RequestGetSystemParameters value) {
            ensureMutable();
            GenericMessage.setGetSystemParameters((GenericMessage) message, value);
        }

        public final void setRequestJoinCallParticipantsToConference(RequestJoinCallParticipantsToConference value) {
            ensureMutable();
            GenericMessage.setJoinCallParticipantsToConference((GenericMessage) message, value);
        }

        public final void setLogin(Login value) {
            ensureMutable();
            GenericMessage.setLoginRequest((GenericMessage) message, value);
        }

        public final void setLogout(Logout value) {
            ensureMutable();
            GenericMessage.setLogoutRequest((GenericMessage) message, value);
        }

        public final void setRequestLookupContact(RequestLookupContact requestLookup) {
            ensureMutable();
            GenericMessage.setLookupContact((GenericMessage) message, requestLookup);
        }

        public final void setRequestMakeCall(RequestMakeCall requestMakeCall) {
            ensureMutable();
            GenericMessage.setMakeCall((GenericMessage) message, requestMakeCall);
        }

        public final void setRequestSetChatReceived(RequestSetChatReceived requestSetChatReceived) {
            ensureMutable();
            GenericMessage.setMessagesReceived((GenericMessage) message, requestSetChatReceived);
        }

        public final void setRequestPickupCall(RequestPickupCall value) {
            ensureMutable();
            GenericMessage.setPickupCall((GenericMessage) message, value);
        }

        public final void setRequestPlayRecording(RequestPlayRecording requestPlayRecording) {
            ensureMutable();
            GenericMessage.setPlayRec((GenericMessage) message, requestPlayRecording);
        }

        public final void setRequestPlayVoiceMail(RequestPlayVoiceMail requestPlayVoiceMail) {
            ensureMutable();
            GenericMessage.setPlayVM((GenericMessage) message, requestPlayVoiceMail);
        }

        public final void setRequestPlayVMGreetingOnPhone(RequestPlayVMGreetingOnPhone requestPlayVMGreetingOnPhone) {
            ensureMutable();
            GenericMessage.setPlayVMGreetingOnPhone((GenericMessage) message, requestPlayVMGreetingOnPhone);
        }

        public final void setRequestPutFile(RequestPutFile requestPutFile) {
            ensureMutable();
            GenericMessage.setPutFile((GenericMessage) message, requestPutFile);
        }

        public final void setRequestRecordCall(RequestRecordCall requestRecordCall) {
            ensureMutable();
            GenericMessage.setRecordCall((GenericMessage) message, requestRecordCall);
        }

        public final void setRequestRecordVMGreetingFromPhone(RequestRecordVMGreetingFromPhone requestRecordVMGreetingFromPhone) {
            ensureMutable();
            GenericMessage.setRecordVMGreetingFromPhone((GenericMessage) message, requestRecordVMGreetingFromPhone);
        }

        public final void setRequestResetMyMissedCalls(RequestResetMyMissedCalls requestResetMyMissedCalls) {
            ensureMutable();
            GenericMessage.setResetMyMissedCalls((GenericMessage) message, requestResetMyMissedCalls);
        }

        public final void setRequestUpsertScheduledConference(RequestUpsertScheduledConference value) {
            ensureMutable();
            // Takes the same type that getScheduleConferenceRequest returns, so a value built here
            // can be read back through that getter's type.
            GenericMessage.setScheduleConferenceRequest((GenericMessage) message, value);
        }

        public final void setRequestSendChatMessage(RequestSendChatMessage value) {
            ensureMutable();
            GenericMessage.setSendChatMessage((GenericMessage) message, value);
        }

        public final void setRequestServerTime(RequestServerTime value) {
            ensureMutable();
            GenericMessage.setServerTimeRequest((GenericMessage) message, value);
        }

        public final void setRequestSetGreetings(RequestSetGreetings requestSetGreetings) {
            ensureMutable();
            GenericMessage.setSetGreetings((GenericMessage) message, requestSetGreetings);
        }

        public final void setRequestSetQueueCallData(RequestSetQueueCallData requestSetQueueCallData) {
            ensureMutable();
            GenericMessage.setSetQueueCallData((GenericMessage) message, requestSetQueueCallData);
        }

        public final void setRequestSetQueueCallDataBulk(RequestSetQueueCallDataBulk value) {
            ensureMutable();
            GenericMessage.setSetQueueCallDataBulk((GenericMessage) message, value);
        }

        public final void setRequestSetQueueStatus(RequestSetQueueStatus requestSetQueueStatus) {
            ensureMutable();
            GenericMessage.setSetQueueStatus((GenericMessage) message, requestSetQueueStatus);
        }

        public final void setRequestSetVoiceMailHeard(RequestSetVoiceMailHeard value) {
            ensureMutable();
            GenericMessage.setSetVMRead((GenericMessage) message, value);
        }

        public final void setRequestTransferCall(RequestTransferCall requestTransferCall) {
            ensureMutable();
            GenericMessage.setTransferCall((GenericMessage) message, requestTransferCall);
        }

        public final void setRequestUpdateContact(RequestUpdateContact value) {
            ensureMutable();
            GenericMessage.setUpdateContact((GenericMessage) message, value);
        }

        public final void setRequestUpdateFwdProfile(RequestUpdateFwdProfile value) {
            ensureMutable();
            GenericMessage.setUpdateFwdProfiles((GenericMessage) message, value);
        }

        public final void setRequestBargeInCall(RequestBargeInCall requestBargeInCall) {
            ensureMutable();
            GenericMessage.setBargeInCall((GenericMessage) message, requestBargeInCall);
        }

        public final void setRequestChangeConference(RequestChangeConference value) {
            ensureMutable();
            GenericMessage.setChangeConference((GenericMessage) message, value);
        }

        public final void setRequestChangeStatus(RequestChangeStatus requestChangeStatus) {
            ensureMutable();
            GenericMessage.setChangeStatus((GenericMessage) message, requestChangeStatus);
        }

        public final void setRequestCreateConferenceScheduleTemplate(RequestCreateConferenceScheduleTemplate requestCreateConferenceScheduleTemplate) {
            ensureMutable();
            GenericMessage.setCreateConferenceScheduleTemplate((GenericMessage) message, requestCreateConferenceScheduleTemplate);
        }

        public final void setRequestDeleteCallHistory(RequestDeleteCallHistory requestDeleteCallHistory) {
            ensureMutable();
            GenericMessage.setDeleteCallHistory((GenericMessage) message, requestDeleteCallHistory);
        }

        public final void setRequestDeleteChat(RequestDeleteChat value) {
            ensureMutable();
            GenericMessage.setDeleteChat((GenericMessage) message, value);
        }

        public final void setRequestDeleteFile(RequestDeleteFile requestDeleteFile) {
            ensureMutable();
            GenericMessage.setDeleteFile((GenericMessage) message, requestDeleteFile);
        }

        public final void setRequestDeleteVoiceMail(RequestDeleteVoiceMail value) {
            ensureMutable();
            GenericMessage.setDeleteVM((GenericMessage) message, value);
        }

        public final void setRequestDivertCall(RequestDivertCall requestDivertCall) {
            ensureMutable();
            GenericMessage.setDivertCall((GenericMessage) message, requestDivertCall);
        }

        public final void setRequestDropCall(RequestDropCall requestDropCall) {
            ensureMutable();
            GenericMessage.setDropCall((GenericMessage) message, requestDropCall);
        }

        public final void setRequestConnectionAccessRights(RequestConnectionAccessRights value) {
            ensureMutable();
            GenericMessage.setGetAccessRights((GenericMessage) message, value);
        }

        public final void setRequestCallHistory(RequestCallHistory requestCallHistory) {
            ensureMutable();
            GenericMessage.setGetCallHistory((GenericMessage) message, requestCallHistory);
        }

        public final void setRequestCallHistoryCount(RequestCallHistoryCount requestCallHistoryCount) {
            ensureMutable();
            GenericMessage.setGetCallHistoryCount((GenericMessage) message, requestCallHistoryCount);
        }

        public final void setRequestGetExtensions(RequestGetExtensions value) {
            ensureMutable();
            GenericMessage.setGetExtensions((GenericMessage) message, value);
        }

        public final void setRequestGetFile(RequestGetFile requestGetFile) {
            ensureMutable();
            GenericMessage.setGetFile((GenericMessage) message, requestGetFile);
        }

        public final void setRequestGetFolder(RequestGetFolder value) {
            ensureMutable();
            GenericMessage.setGetFolderRequest((GenericMessage) message, value);
        }

        public final void setRequestGetGreetings(RequestGetGreetings value) {
            ensureMutable();
            GenericMessage.setGetGreetings((GenericMessage) message, value);
        }

        public final void setRequestMyChatParties(RequestMyChatParties value) {
            ensureMutable();
            GenericMessage.setGetMyChatParties((GenericMessage) message, value);
        }

        public final void setRequestMyInfo(RequestMyInfo value) {
            ensureMutable();
            GenericMessage.setGetMyInfo((GenericMessage) message, value);
        }

        public final void setRequestGetMyMessages(RequestGetMyMessages value) {
            ensureMutable();
            GenericMessage.setGetMyMessages((GenericMessage) message, value);
        }

        public final void setRequestGetMyRights(RequestGetMyRights value) {
            ensureMutable();
            GenericMessage.setGetMyRights((GenericMessage) message, value);
        }

        /**
         * The parent is handed straight to GeneratedMessageLite.Builder. This class keeps no reference of its own.
         */
        public Builder(GeneratedMessageLite parent) {
            super(parent);
        }
    }



    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        // The cast is unchecked and erased at runtime, so it never throws ClassCastException. The
        // original throwable propagates unchanged, checked or not. Callers let T infer as
        // RuntimeException, which means no throws clause is required.
        throw (T) x;
    }

}
