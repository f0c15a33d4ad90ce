package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtobufArrayList;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class ResponseSystemParameters extends GeneratedMessageLite implements ResponseSystemParametersOrBuilder {
    private static volatile Parser PARSER;
    private static final ResponseSystemParameters DEFAULT_INSTANCE;
    private boolean allowBlockCalls_;
    private boolean allowChangePasswords_;
    private boolean allowWebrtcEndpoint_;
    private int bitField0_;
    private int bitField1_;
    private boolean chatIsEnabled_;
    private boolean confCallParticipants_;
    private boolean crmAddContactAllowed_;
    private boolean crmConfigured_;
    private int currentInOutOfficeMode_;
    private long defaultMaxImageSizeForProviders_;
    private ENL eNL_;
    private boolean enableSelectorCallerId_;
    private boolean hasSystemOwner_;
    private boolean hideCrmContacts_;
    private boolean hideInteractionHistory_;
    private boolean isElectronEnabled_;
    private boolean isLastFirst_;
    private DateTime licenseExpiredAt_;
    private long maxChatAttachmentFileSize_;
    private int maxSimCalls_;
    private int maxUserExtensions_;
    private boolean multiCompanyMode_;
    private int phonebookMinMatch_;
    private boolean prependNameToCID_;
    private boolean webMeetingIsDisabled_;
    private String vmailDialCode_ = "";
    private String intercomDialCode_ = "";
    private String custom1Name_ = "";
    private String custom2Name_ = "";
    private String webMeetingURI_ = "";
    private String webRtcGatewayDn_ = "";
    private String webMeetingParameters_ = "";
    private String webMeetingBestMCU_ = "";
    private String dialCodeProfile_ = "";
    private String loggedInQueue_ = "";
    private String loggedOutQueue_ = "";
    private String cstaUserAgents_ = "";
    private String hotelIvr_ = "";
    private String pbxExternalHost_ = "";
    private String pbxInternalHost_ = "";
    private Internal.ProtobufList webRtcCodecs_ = ProtobufArrayList.EMPTY_LIST;
    private String vapidPublicKey_ = "";
    private String systemLanguage_ = "";
    private String licenseProduct_ = "";
    private String avatarStyle_ = "";
    private String brandLogoImage_ = "";
    private String brandMainImage_ = "";
    private String brandUrl_ = "";
    private String pickupDialCode_ = "";

    // Answers the message runtime's requests, selected by the ordinal of the requested operation.
    @Override
    public final Object dynamicMethod(int method) {
        switch (StringFormatter.ordinal(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = {"bitField0_", "bitField1_", "vmailDialCode_", "intercomDialCode_", "", "", "webMeetingURI_", "webRtcGatewayDn_", "webMeetingParameters_", "webMeetingBestMCU_", "dialCodeProfile_", "loggedInQueue_", "loggedOutQueue_", "isLastFirst_", "phonebookMinMatch_", "cstaUserAgents_", "hotelIvr_", "confCallParticipants_", "chatIsEnabled_", "allowWebrtcEndpoint_", "maxChatAttachmentFileSize_", "pbxExternalHost_", "pbxInternalHost_", "webRtcCodecs_", "isElectronEnabled_", "hideCrmContacts_", "currentInOutOfficeMode_", "defaultMaxImageSizeForProviders_", "vapidPublicKey_", "systemLanguage_", "multiCompanyMode_", "allowChangePasswords_", "crmConfigured_", "crmAddContactAllowed_", "hasSystemOwner_", "licenseProduct_", "licenseExpiredAt_", "prependNameToCID_", "hideInteractionHistory_", "avatarStyle_", "brandLogoImage_", "brandMainImage_", "brandUrl_", "pickupDialCode_", "allowBlockCalls_", "", "maxSimCalls_", "webMeetingIsDisabled_", "enableSelectorCallerId_", "maxUserExtensions_"};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ResponseSystemParameters();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ResponseSystemParameters.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        ResponseSystemParameters responseSystemParameters = new ResponseSystemParameters();
        DEFAULT_INSTANCE = responseSystemParameters;
        GeneratedMessageLite.registerDefaultInstance(ResponseSystemParameters.class, responseSystemParameters);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setChatIsEnabled(ResponseSystemParameters responseSystemParameters) {
        responseSystemParameters.bitField0_ |= 65536;
        responseSystemParameters.chatIsEnabled_ = true;
    }

    public static ResponseSystemParameters getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final boolean getIsLastFirst() {
        return this.isLastFirst_;
    }

    /** Contacts show the family name first (the server's is_last_first field). */
    public final boolean isFamilyNameFirst() {
        return this.isLastFirst_;
    }

    public final long getMaxChatAttachmentFileSize() {
        return this.maxChatAttachmentFileSize_;
    }

    public final boolean getMultiCompanyMode() {
        return this.multiCompanyMode_;
    }

    public final String getPickupDialCode() {
        return this.pickupDialCode_;
    }

    public final String getVmailDialCode() {
        return this.vmailDialCode_;
    }

    public final boolean getWebMeetingIsDisabled() {
        return this.webMeetingIsDisabled_;
    }

    public final boolean hasChatIsEnabled() {
        int result = 1;
        if ((this.bitField0_ & 65536) == 0) {
            result = 0;
        }
        return result != 0;
    }

    public final boolean getAllowBlockCalls() {
        return this.allowBlockCalls_;
    }

    public final boolean getChatIsEnabled() {
        return this.chatIsEnabled_;
    }

    public final boolean getConfCallParticipants() {
        return this.confCallParticipants_;
    }

    public final boolean getCrmAddContactAllowed() {
        return this.crmAddContactAllowed_;
    }

    public final boolean getCrmConfigured() {
        return this.crmConfigured_;
    }

    public final String getCustom1Name() {
        return this.custom1Name_;
    }

    public final String getCustom2Name() {
        return this.custom2Name_;
    }

    public final long getDefaultMaxImageSizeForProviders() {
        return this.defaultMaxImageSizeForProviders_;
    }

    public final boolean getEnableSelectorCallerId() {
        return this.enableSelectorCallerId_;
    }

    public final boolean getHideCrmContacts() {
        return this.hideCrmContacts_;
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements ResponseSystemParametersOrBuilder {
        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }

        @Override
        public ResponseSystemParameters buildPartial() {
            return (ResponseSystemParameters) super.buildPartial();
        }

        @Override
        public ResponseSystemParameters build() {
            return (ResponseSystemParameters) super.build();
        }

        /** Whether the built parameters carry the chat-enabled flag. */
        public boolean hasIsEnabled() {
            return ((ResponseSystemParameters) instance).hasChatIsEnabled();
        }

        public Builder setIsEnabled(boolean value) {
            copyOnWrite();
            ResponseSystemParameters message = (ResponseSystemParameters) instance;
            message.bitField0_ |= 65536;
            message.chatIsEnabled_ = value;
            return this;
        }
    }
}
