// Stand-in for the byte transformer base class inside the AMap location SDK (com.loc): not the
// vendor's code. Subclasses turn a byte array into another (a cipher, or the identity).
package com.loc;

public abstract class ByteTransformer {
    public abstract byte[] transform(byte[] data);
}
