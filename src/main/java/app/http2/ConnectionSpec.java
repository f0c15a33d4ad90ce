/*
 * Holds the TLS settings a connection may use: cipher-suite names, TLS-version names and a
 * TLS-extensions flag, or none of these when TLS is off. A null name array means no restriction:
 * toString prints it as "[all enabled]" and isCompatible skips that check. The static block builds
 * the shared MODERN_TLS spec through ConnectionSpecBuilder and defines CLEARTEXT with TLS off.
 * isCompatible tests a socket against the names, cipherSuites and tlsVersions turn the names back
 * into objects, and equals and hashCode treat every TLS-off spec as the same value.
 */
package app.http2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import javax.net.ssl.SSLSocket;

import app.compare.NaturalOrder;
import app.collections.ListUtils;
import app.shared.TlsVersionParser;

import app.httputil.SocketUtil;

/**
 * Cipher suites and TLS versions to enable on a socket.
 */
public final class ConnectionSpec {
    public static final ConnectionSpec CLEARTEXT;
    public static final ConnectionSpec MODERN_TLS;
    /**
     * When false, toString, equals, hashCode and isCompatible ignore the other three fields.
     */
    public final boolean tlsEnabled;
    /**
     * Null places no restriction on cipher suites.
     */
    public final String[] cipherSuiteNames;
    /**
     * Null places no restriction on TLS versions.
     */
    public final String[] tlsVersionNames;
    public final boolean supportsTlsExtensions;

    /**
     * Stores both arrays as given, without copying or checking them.
     */
    public ConnectionSpec(boolean tlsEnabled, boolean supportsTlsExtensions, String[] cipherSuiteNames, String[] tlsVersionNames) {
        this.tlsEnabled = tlsEnabled;
        this.supportsTlsExtensions = supportsTlsExtensions;
        this.cipherSuiteNames = cipherSuiteNames;
        this.tlsVersionNames = tlsVersionNames;
    }

    static {
        // The first list holds the nine primary suites; the second adds seven extra suites, for
        // sixteen in all.
        CipherSuite[] cipherSuites = new CipherSuite[]{CipherSuite.PRIMARY_SUITE_1, CipherSuite.PRIMARY_SUITE_2, CipherSuite.PRIMARY_SUITE_3, CipherSuite.PRIMARY_SUITE_4, CipherSuite.PRIMARY_SUITE_5, CipherSuite.PRIMARY_SUITE_6, CipherSuite.PRIMARY_SUITE_7, CipherSuite.PRIMARY_SUITE_8, CipherSuite.PRIMARY_SUITE_9};
        CipherSuite[] cipherSuites2 = new CipherSuite[]{CipherSuite.PRIMARY_SUITE_1, CipherSuite.PRIMARY_SUITE_2, CipherSuite.PRIMARY_SUITE_3, CipherSuite.PRIMARY_SUITE_4, CipherSuite.PRIMARY_SUITE_5, CipherSuite.PRIMARY_SUITE_6, CipherSuite.PRIMARY_SUITE_7, CipherSuite.PRIMARY_SUITE_8, CipherSuite.PRIMARY_SUITE_9, CipherSuite.EXTRA_SUITE_1, CipherSuite.EXTRA_SUITE_2, CipherSuite.EXTRA_SUITE_3, CipherSuite.EXTRA_SUITE_4, CipherSuite.EXTRA_SUITE_5, CipherSuite.EXTRA_SUITE_6, CipherSuite.EXTRA_SUITE_7};
        ConnectionSpecBuilder builder = new ConnectionSpecBuilder();
        // copyOf with the full length hands the builder a fresh array of all nine suites.
        builder.cipherSuites(Arrays.copyOf(cipherSuites, 9));
        TlsVersion tlsVersion = TlsVersion.TLS_1_3;
        TlsVersion tlsVersion2 = TlsVersion.TLS_1_2;
        builder.tlsVersions(tlsVersion, tlsVersion2);
        // Extensions may only be turned on when the builder's tls flag is set; otherwise this
        // exception is thrown during class initialization.
        if (!builder.tls) {
            throw new IllegalArgumentException("no TLS extensions for cleartext connections");
        } else {
            builder.supportsTlsExtensions = true;
            builder.build();
            ConnectionSpecBuilder builder2 = new ConnectionSpecBuilder();
            builder2.cipherSuites(Arrays.copyOf(cipherSuites2, 16));
            builder2.tlsVersions(tlsVersion, tlsVersion2);
            if (!builder2.tls) {
                throw new IllegalArgumentException("no TLS extensions for cleartext connections");
            } else {
                builder2.supportsTlsExtensions = true;
                // MODERN_TLS gets all sixteen suites with TLS 1.3 and 1.2.
                MODERN_TLS = builder2.build();
                ConnectionSpecBuilder builder3 = new ConnectionSpecBuilder();
                builder3.cipherSuites(Arrays.copyOf(cipherSuites2, 16));
                // The same sixteen suites, now also allowing TLS 1.1 and 1.0.
                builder3.tlsVersions(tlsVersion, tlsVersion2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0);
                if (!builder3.tls) {
                    throw new IllegalArgumentException("no TLS extensions for cleartext connections");
                } else {
                    builder3.supportsTlsExtensions = true;
                    builder3.build();
                    // With TLS off and null lists, CLEARTEXT fails isCompatible for every socket
                    // and prints as "ConnectionSpec()".
                    CLEARTEXT = new ConnectionSpec(false, false, null, null);
                }
            }
        }
    }

    @Override
    public final String toString() {
        if (!this.tlsEnabled) {
            return "ConnectionSpec()";
        } else {
            // A null suite or version list prints as "[all enabled]".
            String suites = Objects.toString(this.cipherSuites(), "[all enabled]");
            return "ConnectionSpec(cipherSuites=" + suites + ", tlsVersions=" + Objects.toString(
                    this.tlsVersions(), "[all enabled]") + ", supportsTlsExtensions=" + this.supportsTlsExtensions + ")";
        }
    }

    public final boolean isCompatible(SSLSocket socket) {
        if (!this.tlsEnabled) {
            return false;
        } else {
            String[] versions = this.tlsVersionNames;
            // Each list must share at least one name with what the socket has enabled. Versions
            // are compared in natural string order and suites by CipherSuite.NAME_ORDER, and a
            // null list passes its check.
            if (versions != null && !SocketUtil.hasIntersection(versions, socket.getEnabledProtocols(), NaturalOrder.INSTANCE)) {
                return false;
            } else {
                String[] suites = this.cipherSuiteNames;
                return suites == null || SocketUtil.hasIntersection(suites, socket.getEnabledCipherSuites(), CipherSuite.NAME_ORDER);
            }
        }
    }

    /**
     * Looks up each name in CipherSuite.REGISTRY in the stored order; returns null rather than an
     * empty list when suites are unrestricted.
     */
    public final List cipherSuites() {
        String[] names = this.cipherSuiteNames;
        if (names != null) {
            List<CipherSuite> suites = new ArrayList<>(names.length);
            for (String name : names) {
                suites.add(CipherSuite.REGISTRY.forName(name));
            }
            return ListUtils.toList(suites);
        }
        return null;
    }

    @Override
    public final int hashCode() {
        // Every TLS-off spec hashes to 17, matching equals, which treats all of them as equal.
        if (!this.tlsEnabled) {
            return 17;
        } else {
            // With TLS on, hash starts at 527 plus the suite array's hash. It is then multiplied
            // by 31, gains the version array's hash, and is multiplied by 31 again. Finally it
            // adds 0 when extensions are supported and 1 otherwise. Example: with both arrays null
            // and extensions supported, the result is 527 * 31 * 31 = 506447.
            int result = 0;
            int hash = 527;
            if (this.cipherSuiteNames != null) {
                hash = Arrays.hashCode(this.cipherSuiteNames) + 527;
            }
            hash = (hash =
                    (hash = hash * 31) + (this.tlsVersionNames != null ?
                            Arrays.hashCode(this.tlsVersionNames) : 0)) * 31;

            result = this.supportsTlsExtensions ? 0 : 1;

            return hash + result;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof ConnectionSpec) {
            if (other == this) {
                return true;
            } else {
                ConnectionSpec other1 = (ConnectionSpec) other;
                boolean same;
                // With TLS on, both name arrays must match element by element (two nulls count as
                // equal) and the extensions flags must agree.
                if (this.tlsEnabled == other1.tlsEnabled) {
                    if (this.tlsEnabled) {
                        if (!Arrays.equals(this.cipherSuiteNames, other1.cipherSuiteNames) ||
                                !Arrays.equals(this.tlsVersionNames, other1.tlsVersionNames) ||
                                this.supportsTlsExtensions != other1.supportsTlsExtensions) {
                            same = false;
                            return same;
                        }
                    }
                    same = true;
                } else {
                    same = false;
                }
                return same;
            }
        } else {
            return false;
        }
    }

    /**
     * Parses each name with TlsVersionParser in the stored order; returns null when versions are
     * unrestricted.
     */
    public final List tlsVersions() {
        String[] names = this.tlsVersionNames;
        if (names != null) {
            List<TlsVersion> versions = new ArrayList<>(names.length);
            for (String name : names) {
                versions.add(TlsVersionParser.parse(name));
            }
            return ListUtils.toList(versions);
        }
        return null;
    }
}
