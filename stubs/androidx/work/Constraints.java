// Stand-in for androidx.work.Constraints (AndroidX work-runtime, served only from Google's repository):
// the conditions a piece of work asks for (kept with the request and shown in its WorkInfo).
package androidx.work;

/**
 * Equality here is identity, whereas WorkManager's Constraints overrides equals and hashCode to
 * compare every requirement.
 */
public final class Constraints {
    public static final Constraints NONE = new Builder().build();

    private final NetworkType requiredNetworkType;
    private final boolean requiresCharging;
    private final boolean requiresBatteryNotLow;
    private final boolean requiresStorageNotLow;
    private final boolean requiresDeviceIdle;

    Constraints(Builder b) {
        this.requiredNetworkType = b.requiredNetworkType;
        this.requiresCharging = b.requiresCharging;
        this.requiresBatteryNotLow = b.requiresBatteryNotLow;
        this.requiresStorageNotLow = b.requiresStorageNotLow;
        this.requiresDeviceIdle = b.requiresDeviceIdle;
    }

    public NetworkType getRequiredNetworkType() {
        return requiredNetworkType;
    }

    public boolean requiresCharging() {
        return requiresCharging;
    }

    public boolean requiresBatteryNotLow() {
        return requiresBatteryNotLow;
    }

    public boolean requiresStorageNotLow() {
        return requiresStorageNotLow;
    }

    public boolean requiresDeviceIdle() {
        return requiresDeviceIdle;
    }

    public static final class Builder {
        private NetworkType requiredNetworkType = NetworkType.NOT_REQUIRED;
        private boolean requiresCharging;
        private boolean requiresBatteryNotLow;
        private boolean requiresStorageNotLow;
        private boolean requiresDeviceIdle;

        public Builder setRequiredNetworkType(NetworkType networkType) {
            this.requiredNetworkType = networkType;
            return this;
        }

        public Builder setRequiresCharging(boolean requiresCharging) {
            this.requiresCharging = requiresCharging;
            return this;
        }

        public Builder setRequiresBatteryNotLow(boolean requiresBatteryNotLow) {
            this.requiresBatteryNotLow = requiresBatteryNotLow;
            return this;
        }

        public Builder setRequiresStorageNotLow(boolean requiresStorageNotLow) {
            this.requiresStorageNotLow = requiresStorageNotLow;
            return this;
        }

        public Builder setRequiresDeviceIdle(boolean requiresDeviceIdle) {
            this.requiresDeviceIdle = requiresDeviceIdle;
            return this;
        }

        public Constraints build() {
            return new Constraints(this);
        }
    }
}
