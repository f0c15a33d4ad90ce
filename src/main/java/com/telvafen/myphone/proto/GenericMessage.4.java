package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.Protobuf;
import com.google.protobuf.MessageSchema;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.CodedInputStreamReader;


import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Holds many optional sub-message fields. The presence of each one is tracked by a single bit in
 * one of the seven bitField words, not by checking whether the reference is null.
 */
public final class GenericMessage extends GeneratedMessageLite implements GenericMessageOrBuilder {
    private static final GenericMessage DEFAULT_INSTANCE;
    /**
     * Each word holds up to 32 presence bits. Among the setters shown, no two fields share a bit
     * in the same word, and no setter ever clears a bit, so setting one field leaves every other
     * field's presence as it was.
     */
    private int bitField0_;
    private int bitField1_;
    private int bitField2_;
    private int bitField3_;
    private int bitField4_;
    private int bitField5_;
    private int bitField6_;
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
    private RequestGetConferenceSchedule getSchedule_;
    private RequestGetSystemParameters getSystemParameters_;
    private RequestUnreadMessagesCount getUnreadMessagesCount_;
    private RequestGetWakeupCalls getWakeupCalls_;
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
    private RequestUpdateWebRtcInboundRules updateWebRtcInboundRules_;
    private WebMeetingState upsertWebMeeting_;
    private ChatTyping userTypingChat_;
    private ResponseWakeupCalls wakeupCalls_;
    private WmPollings webMeetingPollings_;
    private MyWebRTCEndpoint webRTCEndpoint_;
    private RequestWhisperMessage whisperMessage_;
    private WmBridgeParameters wmParams_;

    /**
     * Every setter follows one pattern. It rejects null, stores the reference in place on the
     * given message with no copy made, and ORs in that field's own presence bit.
     */
    public static void setChatFileProgress(GenericMessage message, NotificationChatFileProgress value) {
        // Throws NullPointerException on a null value before anything is written. A null argument
        // therefore leaves both the field and its presence bit untouched.
        value.getClass();
        message.chatFileProgress_ = value;
        // 16384 is 1 << 14, so this marks bit 14 of bitField5_. Changing the constant would make
        // presence checks read another field's bit.
        message.bitField5_ |= 16384;
    }

    public static void setGetMyChatParties(GenericMessage message, RequestMyChatParties value) {
        value.getClass();
        message.getMyChatParties_ = value;
        message.bitField1_ |= 128;
    }

    /**
     * This field's bit lives in bitField1_, while the similarly named putWebMeetingReports2 uses
     * bitField3_. The word and bit have to be looked up per field, not inferred from the name.
     */
    public static void setPutWebMeetingReports(GenericMessage message, RequestPutWebMeetingReports value) {
        value.getClass();
        message.putWebMeetingReports_ = value;
        // 16777216 is 1 << 24, bit 24 of bitField1_.
        message.bitField1_ |= 16777216;
    }

    public static void setUpdateWebRtcInboundRules(GenericMessage message, RequestUpdateWebRtcInboundRules value) {
        value.getClass();
        message.updateWebRtcInboundRules_ = value;
        message.bitField1_ |= 524288;
    }

    /**
     * Starts from the default instance and merges the given message into the new builder. Later
     * edits go through the builder.
     */
    public static Builder newBuilder(GenericMessage message) {
        Builder builder = (Builder) DEFAULT_INSTANCE.createBuilder();
        builder.mergeFrom(message);
        return builder;
    }

    public static void setChatMessageChanged(GenericMessage message, NotificationChatMessageChanged value) {
        value.getClass();
        message.chatMessageChanged_ = value;
        message.bitField6_ |= 256;
    }

    public static void setGetMyInfo(GenericMessage message, RequestMyInfo value) {
        value.getClass();
        message.getMyInfo_ = value;
        message.bitField0_ |= 8;
    }

    public static void setPutWebMeetingReports2(GenericMessage message, RequestPutWebMeetingReports2 value) {
        value.getClass();
        message.putWebMeetingReports2_ = value;
        message.bitField3_ |= 4096;
    }

    public static void setUpsertWebMeeting(GenericMessage message, WebMeetingState value) {
        value.getClass();
        message.upsertWebMeeting_ = value;
        message.bitField1_ |= 4194304;
    }

    /**
     * Reads one GenericMessage from the whole stream using an empty extension registry. It returns
     * only a fully initialised, immutable instance.
     */
    public static GenericMessage parseFrom(InputStream inputStream) {
        // Checked parse errors are rethrown without being declared.
        try {
            CodedInputStream input;
            GenericMessage defaultInstance = DEFAULT_INSTANCE;
            // A null stream is read as zero bytes rather than failing. The result is then whatever
            // an empty input parses to, provided it passes the initialisation check.
            if (inputStream == null) {
                byte[] empty = Internal.EMPTY_BYTE_ARRAY;
                input = CodedInputStream.newInstance(empty, 0, empty.length, false);
            } else {
                input = new CodedInputStream.StreamDecoder(inputStream);
            }
            ExtensionRegistryLite registry = ExtensionRegistryLite.getEmptyRegistry();
            GeneratedMessageLite instance = defaultInstance.newMutableInstance();
            try {
                MessageSchema schema = Protobuf.INSTANCE.schemaFor(instance.getClass());
                // Reuses the reader already attached to the input and creates one only when none
                // is attached.
                CodedInputStreamReader reader = (CodedInputStreamReader) input.wrapper;
                if (reader == null) {
                    reader = new CodedInputStreamReader(input);
                }
                // Fields are merged into a fresh mutable instance, so the shared default instance
                // is never written to.
                schema.mergeFrom(instance, reader, registry);
                // The instance is frozen before the required-field check. A message that fails the
                // check is discarded and never handed out.
                schema.makeImmutable(instance);
                if (GeneratedMessageLite.isInitialized(instance, true)) {
                    return (GenericMessage) instance;
                }
                // Reached only when a required field is missing. The handler below turns this into
                // the parse exception type.
                throw new UninitializedMessageException();
            } catch (InvalidProtocolBufferException e) {
                // The caught exception is wrapped in a new one, with the original as its cause,
                // only when its flag is set. Otherwise it propagates unchanged.
                if (e.i) {
                    e = new InvalidProtocolBufferException(e.getMessage(), e);
                }
                throw e;
            } catch (UninitializedMessageException e) {
                // Callers see a single exception type for both malformed bytes and missing
                // required fields.
                throw new InvalidProtocolBufferException(e.getMessage());
            } catch (IOException e) {
                // An I/O failure that already carries a parse error is unwrapped, so the parse
                // error itself reaches the caller.
                if (e.getCause() instanceof InvalidProtocolBufferException) {
                    throw ((InvalidProtocolBufferException) e.getCause());
                }
                // Any other I/O failure is reported as a parse error, with the original kept as
                // the cause.
                throw new InvalidProtocolBufferException(e.getMessage(), e);
            } catch (RuntimeException e) {
                // Unchecked exceptions are unwrapped only when their cause is a parse error. All
                // others propagate as they are.
                if (e.getCause() instanceof InvalidProtocolBufferException) {
                    throw ((InvalidProtocolBufferException) e.getCause());
                }
                throw e;
            }
        } catch (Throwable thrown) {
            // Every exit above, including the deliberately thrown parse exceptions, passes through
            // this single catch.
            throw rethrow(thrown);
        }
    }

    public static void setChatMonitoringFullState(GenericMessage message, ResponseChatMonitoring value) {
        value.getClass();
        message.chatMonitoringFullState_ = value;
        message.bitField5_ |= 16777216;
    }

    public static void setGetMyLastMessages(GenericMessage message, RequestGetMyLastMessages value) {
        value.getClass();
        message.getMyLastMessages_ = value;
        // 536870912 is 1 << 29, bit 29 of bitField1_.
        message.bitField1_ |= 536870912;
    }

    public static void setQueueCalls(GenericMessage message, ResponseQueueCalls value) {
        value.getClass();
        message.queueCalls_ = value;
        message.bitField5_ |= 64;
    }

    public static void setUserTypingChat(GenericMessage message, ChatTyping value) {
        value.getClass();
        message.userTypingChat_ = value;
        message.bitField2_ |= 32768;
    }

    public static void setChatMonitoringNotification(GenericMessage message, ChatMonitoringEvent value) {
        value.getClass();
        message.chatMonitoringNotification_ = value;
        message.bitField5_ |= 33554432;
    }

    public static void setGetMyMessages(GenericMessage message, RequestGetMyMessages value) {
        value.getClass();
        message.getMyMessages_ = value;
        message.bitField0_ |= 4096;
    }

    public static void setQueuesInfo(GenericMessage message, Queues value) {
        value.getClass();
        message.queuesInfo_ = value;
        // 67108864 is 1 << 26, bit 26 of bitField4_. Only two of the shown fields use this word.
        message.bitField4_ |= 67108864;
    }

    public static void setWakeupCalls(GenericMessage message, ResponseWakeupCalls value) {
        value.getClass();
        message.wakeupCalls_ = value;
        message.bitField5_ |= 4096;
    }

    public static void setChatRating(GenericMessage message, NotificationChatRating value) {
        value.getClass();
        message.chatRating_ = value;
        message.bitField5_ |= 1048576;
    }

    public static void setGetMyProviders(GenericMessage message, RequestAvailableProviders value) {
        value.getClass();
        message.getMyProviders_ = value;
        message.bitField3_ |= 8;
    }

    public static void setRecordCall(GenericMessage message, RequestRecordCall value) {
        value.getClass();
        message.recordCall_ = value;
        message.bitField1_ |= 64;
    }

    public static void setWebMeetingPollings(GenericMessage message, WmPollings value) {
        value.getClass();
        message.webMeetingPollings_ = value;
        message.bitField3_ |= 1024;
    }

    public static void setChatTemplateCategories(GenericMessage message, ResponseGetChatTemplateCategories value) {
        value.getClass();
        message.chatTemplateCategories_ = value;
        message.bitField6_ |= 16;
    }

    public static void setGetMyQueues(GenericMessage message, RequestMyQueues value) {
        value.getClass();
        message.getMyQueues_ = value;
        message.bitField3_ |= 16;
    }

    public static void setRecordVMGreetingFromPhone(GenericMessage message, RequestRecordVMGreetingFromPhone value) {
        value.getClass();
        message.recordVMGreetingFromPhone_ = value;
        message.bitField1_ |= 8192;
    }

    public static void setWebRTCEndpoint(GenericMessage message, MyWebRTCEndpoint value) {
        value.getClass();
        message.webRTCEndpoint_ = value;
        message.bitField5_ |= 512;
    }

    public static void setChatTemplateLanguages(GenericMessage message, ResponseGetChatTemplateLanguages value) {
        value.getClass();
        message.chatTemplateLanguages_ = value;
        message.bitField6_ |= 32;
    }

    public static void setGetMyRights(GenericMessage message, RequestGetMyRights value) {
        value.getClass();
        message.getMyRights_ = value;
        message.bitField1_ |= 512;
    }

    public static void setRecordingControl(GenericMessage message, RequestControlCallRecording value) {
        value.getClass();
        message.recordingControl_ = value;
        // This equals bitField2_ |= 4, which sets bit 2. The operand order makes no difference.
        message.bitField2_ = 4 | message.bitField2_;
    }

    public static void setWhisperMessage(GenericMessage message, RequestWhisperMessage value) {
        value.getClass();
        message.whisperMessage_ = value;
        // This equals bitField3_ |= 1, which sets bit 0.
        message.bitField3_ = 1 | message.bitField3_;
    }

    public static void setChatTemplates(GenericMessage message, ResponseGetChatTemplates value) {
        value.getClass();
        message.chatTemplates_ = value;
        message.bitField6_ |= 64;
    }

    public static void setGetOneTimeLogin(GenericMessage message, RequestOneTimeLogin value) {
        value.getClass();
        message.getOneTimeLogin_ = value;
        message.bitField2_ |= 2048;
    }

    public static void setRefreshConversation(GenericMessage message, RequestRefreshConversation value) {
        value.getClass();
        message.refreshConversation_ = value;
        message.bitField3_ |= 256;
    }

    public static void setWmParams(GenericMessage message, WmBridgeParameters value) {
        value.getClass();
        message.wmParams_ = value;
        message.bitField5_ |= 536870912;
    }

    public static void setChatTransferred(GenericMessage message, NotificationChatTransferred value) {
        value.getClass();
        message.chatTransferred_ = value;
        message.bitField5_ |= 524288;
    }

    public static void setGetPreviousInteractions(GenericMessage message, RequestPreviousInteractions value) {
        value.getClass();
        message.getPreviousInteractions_ = value;
        message.bitField3_ |= 262144;
    }

    public static void setRefreshSubscription(GenericMessage message, PushSubscriptionData value) {
        value.getClass();
        message.refreshSubscription_ = value;
        message.bitField2_ |= 8192;
    }

    public static void setCleanExtension(GenericMessage message, RequestCleanExtension value) {
        value.getClass();
        message.cleanExtension_ = value;
        message.bitField2_ |= 64;
    }

    public static void setGetQMConversationEvents(GenericMessage message, RequestGetQMConversationEvents value) {
        value.getClass();
        message.getQMConversationEvents_ = value;
        message.bitField3_ |= 128;
    }

    public static void setRegisterWebRTC(GenericMessage message, RequestRegisterWebRTCEndpoint value) {
        value.getClass();
        message.registerWebRTC_ = value;
        // 1073741824 is 1 << 30, the highest bit of bitField1_ used by the setters shown.
        message.bitField1_ |= 1073741824;
    }

    public static void setCloseConversation(GenericMessage message, RequestCloseConversation value) {
        value.getClass();
        message.closeConversation_ = value;
        message.bitField3_ |= 2;
    }

    public static void setGetQmLastMessages(GenericMessage message, RequestGetQMLastMessages value) {
        value.getClass();
        message.getQmLastMessages_ = value;
        message.bitField3_ |= 32;
    }

    public static void setReinviteOrganizer(GenericMessage message, RequestWmReinviteOrganizer value) {
        value.getClass();
        message.reinviteOrganizer_ = value;
        message.bitField1_ |= 134217728;
    }

    public static void setCloseMeeting(GenericMessage message, RequestCloseMeeting value) {
        value.getClass();
        message.closeMeeting_ = value;
        message.bitField3_ |= 16384;
    }

    public static void setGetQueueCalls(GenericMessage message, RequestQueueCalls value) {
        value.getClass();
        message.getQueueCalls_ = value;
        message.bitField1_ |= 16384;
    }

    public static void setResetMyMissedCalls(GenericMessage message, RequestResetMyMissedCalls value) {
        value.getClass();
        message.resetMyMissedCalls_ = value;
        message.bitField0_ |= 67108864;
    }

    public static void setConnectionCapabilityMask(GenericMessage message, ResponseConnectionAccessRights value) {
        value.getClass();
        message.connectionCapabilityMask_ = value;
        message.bitField4_ |= 536870912;
    }

    public static void setGetQueueCallsCount(GenericMessage message, RequestQueueCallsCount value) {
        value.getClass();
        message.getQueueCallsCount_ = value;
        message.bitField1_ |= 32768;
    }

    public static void setRespCheckIpBlocked(GenericMessage message, ResponseCheckIpBlocked value) {
        value.getClass();
        message.respCheckIpBlocked_ = value;
        message.bitField6_ |= 4;
    }

    public static void setContactChangedEvent(GenericMessage message, ResponseContactChanged value) {
        value.getClass();
        message.contactChangedEvent_ = value;
        message.bitField5_ |= 1;
    }

    public static void setGetRecordings(GenericMessage message, RequestGetRecordings value) {
        value.getClass();
        message.getRecordings_ = value;
        message.bitField2_ |= 524288;
    }

    public static void setResponseConversations(GenericMessage message, ResponseGetConversations value) {
        value.getClass();
        message.responseConversations_ = value;
        // Integer.MIN_VALUE is 1 << 31, the sign bit. Once it is set, bitField5_ reads as
        // negative, so test this bit with a mask and never with a comparison such as > 0.
        message.bitField5_ |= Integer.MIN_VALUE;
    }

    public static void setConversationEvents(GenericMessage message, ResponseConversationEvents value) {
        value.getClass();
        message.conversationEvents_ = value;
        // 268435456 is 1 << 28, bit 28 of bitField5_.
        message.bitField5_ |= 268435456;
    }

    public static void setGetSchedule(GenericMessage message, RequestGetConferenceSchedule value) {
        value.getClass();
        message.getSchedule_ = value;
        message.bitField1_ |= 8;
    }

    public static void setResponseRecordings(GenericMessage message, ResponseRecordings value) {
        value.getClass();
        message.responseRecordings_ = value;
        message.bitField5_ |= 65536;
    }

    public static void setConversationInfo(GenericMessage message, ResponseConversationInfo value) {
        value.getClass();
        message.conversationInfo_ = value;
        message.bitField5_ |= 262144;
    }

    public static void setGetSystemParameters(GenericMessage message, RequestGetSystemParameters value) {
        value.getClass();
        message.getSystemParameters_ = value;
        // 8388608 is 1 << 23, bit 23 of bitField0_.
        message.bitField0_ |= 8388608;
    }

    public static void setResponseVoiceMails(GenericMessage message, VoiceMails value) {
        value.getClass();
        message.responseVoiceMails_ = value;
        // 262144 is 1 << 18, bit 18 of bitField6_. The same value in bitField3_ belongs to
        // getPreviousInteractions, so the word matters as much as the bit.
        message.bitField6_ |= 262144;
    }

    public static void setConversationRemoved(GenericMessage message, NotificationConversationRemoved value) {
        value.getClass();
        message.conversationRemoved_ = value;
        message.bitField5_ |= 131072;
    }

    public static void setGetUnreadMessagesCount(GenericMessage message, RequestUnreadMessagesCount value) {
        value.getClass();
        message.getUnreadMessagesCount_ = value;
        message.bitField2_ |= 1;
    }

    public static void setRights(GenericMessage message, ResponseRights value) {
        value.getClass();
        message.rights_ = value;
        message.bitField6_ |= 32768;
    }

    public static void setConvertToAutoAnswer(GenericMessage message, RequestAutoAnswerConnection value) {
        value.getClass();
        message.convertToAutoAnswer_ = value;
        message.bitField1_ |= 2097152;
    }

    public static void setGetWakeupCalls(GenericMessage message, RequestGetWakeupCalls value) {
        value.getClass();
        message.getWakeupCalls_ = value;
        message.bitField2_ |= 1024;
    }

    public static void setRqCheckIpBlocked(GenericMessage message, RequestCheckIpBlocked value) {
        value.getClass();
        message.rqCheckIpBlocked_ = value;
        message.bitField3_ |= 65536;
    }
}
