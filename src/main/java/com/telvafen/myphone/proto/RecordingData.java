package com.telvafen.myphone.proto;

import C5.B_2;
import C5.U_2;
import C5.X_2;
import C5.Y_2;
import C5.s_2;
import C5.t_2;

import r.r_2;

public final class RecordingData extends t_2 implements RecordingDataOrBuilder {
    private static final RecordingData DEFAULT_INSTANCE = new RecordingData();

    private int id_;
    private Timestamp startTime_;
    private Timestamp endTime_;
    private boolean canDelete_;
    private boolean isArchived_;
    private boolean hasTranscription_;
    private int bitField0_;
    private B_2 participants_ = X_2.X;
    private String summary_ = "";
    private static volatile U_2 PARSER;

    // register the shared default instance
    static {
        t_2.m(RecordingData.class, DEFAULT_INSTANCE);
    }

    public final int getId() {
        return id_;
    }

    public final Timestamp getStartTime() {
        Timestamp startTime = startTime_;
        return (startTime != null) ? startTime : Timestamp.getDefaultInstance();
    }

    public final Timestamp getEndTime() {
        Timestamp endTime = endTime_;
        return (endTime != null) ? endTime : Timestamp.getDefaultInstance();
    }

    public final B_2 getParticipants() {
        return participants_;
    }

    public final String getSummary() {
        return summary_;
    }

    public final boolean getCanDelete() {
        return canDelete_;
    }

    public final boolean getIsArchived() {
        return isArchived_;
    }

    public final boolean getHasTranscription() {
        return hasTranscription_;
    }

    @Override
    public final Object d(int methodId) {
        switch (r_2.k(methodId)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new Y_2(DEFAULT_INSTANCE,
                        "",
                        new Object[]{
                                "bitField0_",
                                "",
                                "startTime_",
                                "endTime_",
                                "participants_",
                                com.telvafen.myphone.proto.RecordingParticipant.class,
                                "summary_",
                                "isArchived_",
                                "canDelete_",
                                "hasTranscription_"
                        });
            case 3:
                return new RecordingData();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // lazily create the shared parser
                U_2 parser = PARSER;
                if (parser == null) {
                    synchronized (RecordingData.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new s_2();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends C5.r_2 implements RecordingDataOrBuilder {
        public Builder(t_2 instance) {
            super(instance);
        }
    }
}
