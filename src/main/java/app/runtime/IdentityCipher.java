/*
 * Pass-through transformer: returns the very same input array unchanged.
 */
package app.runtime;

import com.loc.ByteTransformer;

/**
 * 空操作加密实现
 */

public final class IdentityCipher extends ByteTransformer {
    @Override
    public final byte[] transform(byte[] data) {
        return data;
    }

}
