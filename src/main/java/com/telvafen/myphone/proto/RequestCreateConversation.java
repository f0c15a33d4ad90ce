/*
 * Defines a protobuf-lite message with an int field, idConversation_, and the string fields
 * party_, publicName_, privateName_, userData_ and cnvGid_. The static setters and the clear
 * method keep bitField0_ in step with the fields: party uses bit 1, publicName bit 2,
 * idConversation bit 4 and privateName bit 8. The constructor fills in the string defaults that
 * have no field initializer. The static initializer registers DEFAULT_INSTANCE, which newBuilder
 * and dynamicMethod both work from.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestCreateConversation extends GeneratedMessageLite implements RequestCreateConversationOrBuilder {
    private static final RequestCreateConversation DEFAULT_INSTANCE;
    private static volatile Parser PARSER = null;
    private int bitField0_;
    private int idConversation_;
    private String party_ = "";
    private String publicName_ = "";
    private String privateName_ = "";
    /**
     * Has no initializer of its own. The constructor assigns it, as it does cnvGid_.
     */
    private String userData_;
    private String cnvGid_;

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestCreateConversationOrBuilder {
        public Builder(GeneratedMessageLite carPictureService) {
            super(carPictureService);
        }
    }

    public static void setIdConversation(RequestCreateConversation requestCreateConversation, int i) {
        // Sets bit 4 even when i is 0, so an explicit zero id still counts as set.
        requestCreateConversation.bitField0_ |= 4;
        requestCreateConversation.idConversation_ = i;
    }

    public static void setParty(RequestCreateConversation requestCreateConversation, String str) {
        requestCreateConversation.getClass();
        // Both null checks run before bitField0_ changes, so a failed call leaves bit 1 and party_
        // as they were.
        str.getClass();
        requestCreateConversation.bitField0_ |= 1;
        requestCreateConversation.party_ = str;
    }

    public static void clearPrivateName(RequestCreateConversation requestCreateConversation) {
        requestCreateConversation.getClass();
        // -9 has every bit set except 8, so only privateName's bit is cleared. For example, 15 &
        // -9 gives 7, which keeps the party, publicName and idConversation bits.
        requestCreateConversation.bitField0_ &= -9;
        requestCreateConversation.privateName_ = "";
    }

    public static void setPublicName(RequestCreateConversation requestCreateConversation, String str) {
        requestCreateConversation.getClass();
        // Sets bit 2 whatever value str holds, then replaces publicName_.
        requestCreateConversation.bitField0_ |= 2;
        requestCreateConversation.publicName_ = str;
    }

    // Serves the message runtime: field layout, new instances, builder, default instance and parser.
    @Override
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Names are given in the runtime's field order, which is not the order of
                // declaration: party_ and publicName_ come before idConversation_.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "party_", "publicName_", "idConversation_", "privateName_", "userData_", ""});
            case 3:
                return new RequestCreateConversation();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser apiClient = PARSER;
                if (apiClient != null) {
                    return apiClient;
                }
                // PARSER is read again under the class lock, so only the first thread to get here
                // stores a parser. Every other thread returns that same one.
                synchronized (RequestCreateConversation.class) {
                    apiClient = PARSER;
                    if (apiClient == null) {
                        apiClient = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        PARSER = apiClient;
                    }
                }
                return apiClient;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        RequestCreateConversation requestCreateConversation = new RequestCreateConversation();
        DEFAULT_INSTANCE = requestCreateConversation;
        GeneratedMessageLite.registerDefaultInstance(RequestCreateConversation.class, requestCreateConversation);
    }

    /**
     * party_ and publicName_ get their values from field initializers, which run before this body.
     * This body then sets privateName_, userData_ and cnvGid_.
     */
    public RequestCreateConversation() {
        String str = "";
        this.privateName_ = "";
        this.userData_ = str;
        this.cnvGid_ = str;
    }

    public static Builder newBuilder() {
        // Returns a builder started from DEFAULT_INSTANCE, cast to this class's Builder.
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
}
