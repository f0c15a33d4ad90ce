// Stand-in for Play services' telemetry logging options
// (com.google.android.gms.common.internal.TelemetryLoggingOptions, Play services, not served
// here): the name of the API whose use is logged, set through its builder's setApi.
package com.google.android.gms.common.internal;

public final class TelemetryLoggingOptions {

    private final String api;

    private TelemetryLoggingOptions(String api) {
        this.api = api;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String api;

        private Builder() {
        }

        public Builder setApi(String api) {
            this.api = api;
            return this;
        }

        public TelemetryLoggingOptions build() {
            return new TelemetryLoggingOptions(api);
        }
    }
}
