/*
 * Wraps a supplied MessageDigest and keeps one HashState, created with the instance and returned
 * unchanged by every getState call.
 */
package app.cache;

import java.security.MessageDigest;

import hash.HashState;
import hash.Hasher;

public final class DigestHasher implements Hasher {

    public final MessageDigest digest;
    public final HashState state = new HashState();

    public DigestHasher(MessageDigest messageDigest) {
        digest = messageDigest;
    }

    @Override
    public final HashState getState() {
        return state;
    }
}
