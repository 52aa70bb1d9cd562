/*
 * Supplies a single shared Key whose digest update writes nothing, so it adds no bytes to any disk
 * cache key.
 */
package cachekey;

import load.Key;

import java.security.MessageDigest;

public final class EmptySignature implements Key {
    public static final EmptySignature INSTANCE = new EmptySignature();

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    @Override
    public final String toString() {
        return "EmptySignature";
    }
}
