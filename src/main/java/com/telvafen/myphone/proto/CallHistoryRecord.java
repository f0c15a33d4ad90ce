package com.telvafen.myphone.proto;

import protobuf.ApiClient;
import protobuf.CarListState;
import protobuf.CarPictureService;
import protobuf.EngineConfig;
import protobuf.ItemList2;
import protobuf.LabelKeys;
import protobuf.RawMessageInfo;

import enums.StringFormatter;

public final class CallHistoryRecord extends CarPictureService implements CallHistoryRecordOrBuilder {
    private static final CallHistoryRecord DEFAULT_INSTANCE;
    private static volatile ApiClient PARSER;
    private int bitField0_;
    private CallHistoryConnections connections_;
    private boolean hasQualityRecords_;
    private int id_;
    private String dnOwner_ = "";
    private ItemList2 quality_ = LabelKeys.EMPTY;

    public static final class Builder extends CarListState implements CallHistoryRecordOrBuilder {
        public Builder(CarPictureService instance) {
            super(instance);
        }
    }

    static {
        CallHistoryRecord instance = new CallHistoryRecord();
        DEFAULT_INSTANCE = instance;
        CarPictureService.registerDefaultInstance(CallHistoryRecord.class, instance);
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.ordinal(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "dnOwner_", "", "connections_", "quality_", QualityReport.class, "hasQualityRecords_"});
            case 3:
                return new CallHistoryRecord();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                ApiClient parser = PARSER;
                if (parser == null) {
                    synchronized (CallHistoryRecord.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new EngineConfig();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final CallHistoryConnections getConnections() {
        CallHistoryConnections callHistoryConnections = this.connections_;
        return callHistoryConnections == null ? CallHistoryConnections.getDefaultInstance() : callHistoryConnections;
    }

    public final boolean getHasQualityRecords() {
        return this.hasQualityRecords_;
    }

    public final int getId() {
        return this.id_;
    }

    public final ItemList2 getQuality() {
        return this.quality_;
    }
}
