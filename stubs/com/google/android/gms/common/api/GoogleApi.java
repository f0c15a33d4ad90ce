// Stand-in for Play services' client settings (com.google.android.gms.common.api.GoogleApi's
// Settings, Play services, not served here): DEFAULT_SETTINGS is the default settings.
package com.google.android.gms.common.api;

public abstract class GoogleApi {

    public static final class Settings {

        public static final Settings DEFAULT_SETTINGS = new Settings();

        private Settings() {
        }
    }
}
