// Stand-in for androidx.core.app.RemoteInput (AndroidX core, served only from Google's repository):
// describes a reply field on a notification action, made into the framework RemoteInput.
package androidx.core.app;

import android.content.Intent;
import android.os.Bundle;

public final class RemoteInput {
    private final android.app.RemoteInput remoteInput;

    RemoteInput(android.app.RemoteInput remoteInput) {
        this.remoteInput = remoteInput;
    }

    public String getResultKey() {
        return remoteInput.getResultKey();
    }

    public CharSequence getLabel() {
        return remoteInput.getLabel();
    }

    android.app.RemoteInput toPlatform() {
        return remoteInput;
    }

    public static Bundle getResultsFromIntent(Intent intent) {
        return android.app.RemoteInput.getResultsFromIntent(intent);
    }

    public static final class Builder {
        private final android.app.RemoteInput.Builder builder;

        public Builder(String resultKey) {
            builder = new android.app.RemoteInput.Builder(resultKey);
        }

        public Builder setLabel(CharSequence label) {
            builder.setLabel(label);
            return this;
        }

        public Builder setChoices(CharSequence[] choices) {
            builder.setChoices(choices);
            return this;
        }

        public Builder setAllowFreeFormInput(boolean allow) {
            builder.setAllowFreeFormInput(allow);
            return this;
        }

        public RemoteInput build() {
            return new RemoteInput(builder.build());
        }
    }
}
