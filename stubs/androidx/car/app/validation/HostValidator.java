// Stand-in for androidx.car.app.validation.HostValidator (AndroidX car app library, served only
// from Google's repository): decides which car hosts may bind to a CarAppService, by package name
// (and, in the library, signing certificate); ALLOW_ALL_HOSTS_VALIDATOR lets any host in.
package androidx.car.app.validation;

import android.content.Context;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class HostValidator {
    public static final HostValidator ALLOW_ALL_HOSTS_VALIDATOR = new HostValidator(null, true);

    private final Set<String> allowedHosts;
    private final boolean allowAll;

    HostValidator(Set<String> allowedHosts, boolean allowAll) {
        this.allowedHosts = allowedHosts == null ? Collections.<String>emptySet() : Collections.unmodifiableSet(allowedHosts);
        this.allowAll = allowAll;
    }

    public boolean isAllowAll() {
        return allowAll;
    }

    public Set<String> getAllowedHosts() {
        return allowedHosts;
    }

    /** Whether a host with this package name may bind. */
    public boolean isValidHost(String packageName) {
        return allowAll || allowedHosts.contains(packageName);
    }

    public static final class Builder {
        private final Set<String> allowedHosts = new HashSet<>();

        public Builder(Context context) {
        }

        public Builder addAllowedHost(String packageName, String certificateSha256Digest) {
            allowedHosts.add(packageName);
            return this;
        }

        public HostValidator build() {
            return new HostValidator(new HashSet<>(allowedHosts), false);
        }
    }
}
