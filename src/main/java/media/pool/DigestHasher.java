/*
 * Pairs a caller-supplied MessageDigest with a HashState created for each instance. getHasher
 * returns that same state object on every call.
 */
package media.pool;

import hashing.HashState;
import hashing.Hasher;

import java.security.MessageDigest;

public final class DigestHasher
        implements Hasher {
    public final MessageDigest digest;
    public final HashState hashState;

    public DigestHasher(MessageDigest paramMessageDigest) {
        hashState = new HashState();
        digest = paramMessageDigest;
    }

    @Override
    public final HashState getHasher() {
        return hashState;
    }
}
