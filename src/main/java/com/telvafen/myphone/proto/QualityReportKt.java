/*
 * Nests Dsl types for QualityReport and its LegReport, each holding a private builder field that
 * nothing here sets or reads.
 */
package com.telvafen.myphone.proto;

public final class QualityReportKt {

    public static final class Dsl {
        private QualityReport.Builder _builder;

        public static final class Companion {
        }
    }

    public static final class LegReportKt {

        public static final class Dsl {
            private QualityReport.LegReport.Builder _builder;

            public static final class Companion {
            }
        }
    }
}
