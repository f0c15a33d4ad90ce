// Stand-in for org.acra.config.CoreConfiguration (ACRA, not served here): the crash reporter's
// configuration.
package org.acra.config;

public class CoreConfiguration {
    private final boolean enabled;

    public CoreConfiguration(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean enabled() {
        return enabled;
    }
}
