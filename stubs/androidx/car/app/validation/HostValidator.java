// Stand-in for androidx.car.app.validation.HostValidator (AndroidX car app library, served only
// from Google's repository): decides which car hosts may bind to a CarAppService, by package name
// and the SHA-256 digest of its signing certificate as PackageManager reports them;
// ALLOW_ALL_HOSTS_VALIDATOR lets any host in.
package androidx.car.app.validation;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class HostValidator {
    public static final HostValidator ALLOW_ALL_HOSTS_VALIDATOR = new HostValidator(null, null, true);

    private final Context context;
    private final Map<String, List<String>> allowedHosts;
    private final boolean allowAll;

    HostValidator(Context context, Map<String, List<String>> allowedHosts, boolean allowAll) {
        this.context = context;
        this.allowedHosts = allowedHosts == null ? Collections.<String, List<String>>emptyMap() : Collections.unmodifiableMap(allowedHosts);
        this.allowAll = allowAll;
    }

    public boolean isAllowAll() {
        return allowAll;
    }

    /** The allowed hosts' package names, each with its signing-certificate digests. */
    public Map<String, List<String>> getAllowedHosts() {
        return allowedHosts;
    }

    /** Whether a host with this package name, signed with an allowed certificate, may bind. */
    public boolean isValidHost(String packageName) {
        if (allowAll) return true;
        List<String> digests = allowedHosts.get(packageName);
        if (digests == null) return false;
        SigningInfo signingInfo;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES);
            signingInfo = info.signingInfo;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        if (signingInfo == null) return false;
        Signature[] signatures = signingInfo.hasMultipleSigners() ? signingInfo.getApkContentsSigners() : signingInfo.getSigningCertificateHistory();
        if (signatures == null) return false;
        for (Signature signature : signatures) {
            if (digests.contains(digest(signature.toByteArray()))) return true;
        }
        return false;
    }

    private static String digest(byte[] certificate) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(certificate)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static final class Builder {
        private final Context context;
        private final Map<String, List<String>> allowedHosts = new HashMap<>();

        public Builder(Context context) {
            this.context = context;
        }

        /** Allows the host with this package name whose signing certificate has this SHA-256 digest. */
        public Builder addAllowedHost(String packageName, String certificateSha256Digest) {
            List<String> digests = allowedHosts.get(packageName);
            if (digests == null) allowedHosts.put(packageName, digests = new ArrayList<>());
            digests.add(certificateSha256Digest.replace(":", "").toLowerCase(java.util.Locale.ROOT));
            return this;
        }

        /** Allows the hosts of a string-array resource, each item "digest,package-name". */
        public Builder addAllowedHosts(int allowListedHostsRes) {
            for (String entry : context.getResources().getStringArray(allowListedHostsRes)) {
                String[] parts = entry.split(",", -1);
                if (parts.length != 2) throw new IllegalArgumentException("Invalid allow-list entry: " + entry);
                addAllowedHost(parts[1].trim(), parts[0].trim());
            }
            return this;
        }

        public HostValidator build() {
            return new HostValidator(context, new HashMap<>(allowedHosts), false);
        }
    }
}
