package com.telvafen.myphone.proto;

import C5.U_2;
import C5.Y_2;
import C5.r_2;
import C5.s_2;
import C5.t_2;

import r.StringFormatter;

public final class RequestDeleteRecording extends t_2 implements RequestDeleteRecordingOrBuilder {
    private static final RequestDeleteRecording DEFAULT_INSTANCE;
    private static volatile U_2 PARSER;
    private boolean archive_;
    private int bitField0_;
    private boolean delete_;
    private int id_;

    public static final class Builder extends r_2 implements RequestDeleteRecordingOrBuilder {
        public Builder(t_2 carPictureService) {
            super(carPictureService);
        }
    }

    static {
        RequestDeleteRecording requestDeleteRecording = new RequestDeleteRecording();
        DEFAULT_INSTANCE = requestDeleteRecording;
        t_2.m(RequestDeleteRecording.class, requestDeleteRecording);
    }

    // Always marks the recording for deletion.
    public static void enableDelete(RequestDeleteRecording requestDeleteRecording) {
        requestDeleteRecording.bitField0_ |= 2;
        requestDeleteRecording.delete_ = true;
    }

    public static void setId(RequestDeleteRecording requestDeleteRecording, int i) {
        requestDeleteRecording.bitField0_ |= 1;
        requestDeleteRecording.id_ = i;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.c();
    }

    @Override // C5.t_2
    public final Object d(int i) {
        switch (StringFormatter.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new Y_2(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "", "delete_", "archive_"});
            case 3:
                return new RequestDeleteRecording();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                U_2 apiClient = PARSER;
                if (apiClient != null) {
                    return apiClient;
                }
                synchronized (RequestDeleteRecording.class) {
                    apiClient = PARSER;
                    if (apiClient == null) {
                        apiClient = new s_2();
                        PARSER = apiClient;
                    }
                }
                return apiClient;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
