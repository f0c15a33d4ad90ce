/*
 * Wraps a RequestPutWebMeetingReports builder in a DSL holder. It adds an empty Companion and
 * empty ReportsProxy and StatisticsProxy types named after the message's two list fields.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.kotlin.DslProxy;

public final class RequestPutWebMeetingReportsKt {

    public static final class Dsl {

        private RequestPutWebMeetingReports.Builder _builder;

        public static final class Companion {
        }

        public static final class ReportsProxy extends DslProxy {
        }

        public static final class StatisticsProxy extends DslProxy {
        }
    }
}
