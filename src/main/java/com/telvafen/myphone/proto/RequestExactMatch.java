/*
 * Holds an exact-match lookup request as a protobuf lite message: a number string, an integer
 * dnType and four boolean search switches. Static setters write a field and mark it present in
 * bitField0_, and getters read the stored values. The static block builds and registers one shared
 * default instance, which newBuilder, dynamicMethod and the parser all start from.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestExactMatch extends GeneratedMessageLite implements RequestExactMatchOrBuilder {
    /**
     * Presence bits follow the descriptor list order: number 1, dnType 2, searchCompany 4,
     * searchPersonal 8, searchBridge 16, searchGroup 32. For example, setting number and
     * searchBridge leaves 1 | 16 = 17.
     */
    private int bitField0_;
    private int dnType_;
    private String number_ = "";
    private boolean searchBridge_;
    private boolean searchCompany_;
    private boolean searchGroup_;
    private boolean searchPersonal_;

    private static final RequestExactMatch DEFAULT_INSTANCE;
    /**
     * Created lazily by dynamicMethod. It is volatile so that a parser stored by one thread is
     * seen whole by other threads.
     */
    private static volatile Parser PARSER;

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestExactMatchOrBuilder {
        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }
    }

    static {
        RequestExactMatch defaultInstance = new RequestExactMatch();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(RequestExactMatch.class, defaultInstance);
    }

    /**
     * Writes the field and sets presence bit 2 directly on the given instance, with no copy; bits
     * set earlier stay set.
     */
    public static void setDnType(RequestExactMatch request, int dnType) {
        request.bitField0_ |= 2;
        request.dnType_ = dnType;
    }

    public static void setNumber(RequestExactMatch request, String number) {
        // Calling getClass on a null request or number throws NullPointerException before anything
        // is written, so a failed call leaves the message unchanged.
        request.getClass();
        number.getClass();
        request.bitField0_ |= 1;
        request.number_ = number;
    }

    public static void setSearchBridge(RequestExactMatch request, boolean value) {
        request.bitField0_ |= 16;
        request.searchBridge_ = value;
    }

    public static void setSearchCompany(RequestExactMatch request, boolean value) {
        request.bitField0_ |= 4;
        request.searchCompany_ = value;
    }

    public static void setSearchGroup(RequestExactMatch request, boolean value) {
        request.bitField0_ |= 32;
        request.searchGroup_ = value;
    }

    public static void setSearchPersonal(RequestExactMatch request, boolean value) {
        request.bitField0_ |= 8;
        request.searchPersonal_ = value;
    }

    public final String getNumber() {
        return number_;
    }

    public final int getDnType() {
        return dnType_;
    }

    public final boolean getSearchCompany() {
        return searchCompany_;
    }

    public final boolean getSearchPersonal() {
        return searchPersonal_;
    }

    public final boolean getSearchBridge() {
        return searchBridge_;
    }

    public final boolean getSearchGroup() {
        return searchGroup_;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    // Answers the message runtime's requests, selected by the operation index.
    @Override
    public final Object dynamicMethod(int method) {
        // The names in case 2 must match the declared fields, so renaming a field needs the same
        // change in that list.
        switch (StringFormatter.k(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{
                        "bitField0_",
                        "number_",
                        "dnType_",
                        "searchCompany_",
                        "searchPersonal_",
                        "searchBridge_",
                        "searchGroup_"
                });
            case 3:
                return new RequestExactMatch();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The unlocked read skips locking once a parser exists. The second read inside the
                // lock keeps two racing threads from each installing a parser.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (RequestExactMatch.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                // Any switch value outside 0 to 6 ends here.
                throw new UnsupportedOperationException();
        }
    }
}
