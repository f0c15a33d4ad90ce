package com.telvafen.myphone.proto;

import app.shared.a0_2;

public final class RequestPutWebMeetingReportsKt {

    public static final class Dsl {

        private RequestPutWebMeetingReports.Builder _builder;

        public static final class Companion {
        }

        public static final class ReportsProxy extends a0_2 {
        }

        public static final class StatisticsProxy extends a0_2 {
        }
    }
}
