package com.telvafen.myphone.proto;

import C5.U_2;
import C5.Y_2;
import C5.b_2;
import C5.s_2;
import C5.t_2;
import C5.u_2;
import C5.y_2;

import java.util.List;

import app.call4.StringFormatter;

public final class RequestDeleteCallHistory extends t_2 implements RequestDeleteCallHistoryOrBuilder {
    private static final RequestDeleteCallHistory DEFAULT_INSTANCE;
    private static volatile U_2 PARSER = null;
    private int bitField0_;
    private DateTime startFrom_;
    private int type_;
    private y_2 idList_ = u_2.X;

    public static final class Builder extends C5.r_2 implements RequestDeleteCallHistoryOrBuilder {
        public Builder(t_2 carPictureService) {
            super(carPictureService);
        }
    }

    // Copies the list first when it is no longer mutable.
    public static void addIdList(RequestDeleteCallHistory requestDeleteCallHistory, int i) {
        y_2 callAction = requestDeleteCallHistory.idList_;
        if (!((b_2) callAction).i) {
            requestDeleteCallHistory.idList_ = t_2.j(callAction);
        }
        ((u_2) requestDeleteCallHistory.idList_).d(i);
    }

    public static void setType(RequestDeleteCallHistory requestDeleteCallHistory, DeleteHistoryType deleteHistoryType) {
        requestDeleteCallHistory.getClass();
        requestDeleteCallHistory.type_ = deleteHistoryType.getNumber();
        requestDeleteCallHistory.bitField0_ |= 1;
    }

    // Serves the message runtime: field layout, new instances, builder, default instance and parser.
    @Override
    public final Object d(int i) {
        switch (StringFormatter.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new Y_2(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "type_", DeleteHistoryType.DeleteHistoryTypeVerifier.INSTANCE, "idList_", "startFrom_"});
            case 3:
                return new RequestDeleteCallHistory();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                U_2 apiClient = PARSER;
                if (apiClient != null) {
                    return apiClient;
                }
                synchronized (RequestDeleteCallHistory.class) {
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

    static {
        RequestDeleteCallHistory requestDeleteCallHistory = new RequestDeleteCallHistory();
        DEFAULT_INSTANCE = requestDeleteCallHistory;
        t_2.m(RequestDeleteCallHistory.class, requestDeleteCallHistory);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.c();
    }

    public final List getIdList() {
        return this.idList_;
    }
}
