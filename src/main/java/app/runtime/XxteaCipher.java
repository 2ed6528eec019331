/*
 * Pads the input and applies XXTEA rounds to it as little-endian 32-bit words. Padding always adds
 * between 1 and 4 bytes, each equal to the number of padding bytes added.
 */
package app.runtime;

/**
 * XXTEA 加密实现 <br/>
 * <p>
 * 可处理任意长度的字节数组，不足 4 字节整数倍时补齐
 */
public final class XxteaCipher {
    public static int blockSize = 4;

    /**
     * 需要操作的数据必须是字节数组. <br/>
     *
     * @param data 加密数据
     * @param key  密钥
     * @return 加密后的数据
     */
    public static byte[] encrypt(byte[] data, byte[] key) {
        if (data.length == 0) {
            return data;
        }

        int m;
        // Example: 6 bytes gives a = 2, p = 2 and m = 2, so 8 bytes with the last two set to 2.
        // Eight bytes gives a = 0, p = 4 and m = 3, so 12 bytes ending in four 4s.
        int a = data.length % blockSize;
        byte p = (byte) (blockSize - a);
        m = data.length / blockSize + 1;
        byte[] newData = new byte[m * blockSize];
        System.arraycopy(data, 0, newData, 0, data.length);
        for (int i = data.length; i < newData.length; i++) {
            newData[i] = p;
        }
        int[] data_array = toIntArray(newData);
        int[] key_array = toIntArray(key);
        int n = data_array.length - 1;
        // With a single word (input under 4 bytes, so n = 0), no rounds run and the padded bytes
        // are returned unencrypted.
        if (n > 0) {
            // A key shorter than four words is zero-extended to four, so key_array[... & 3 ^ e]
            // stays in bounds.
            if (key_array.length < 4) {
                int[] key_array_n = new int[4];
                System.arraycopy(key_array, 0, key_array_n, 0,
                        key_array.length);
                key_array = key_array_n;
            }
            int z = data_array[n], y = data_array[0], delta = 0x9E3779B9, sum = 0, e;
            // Round count is 6 + 52/(n+1); for two words n = 1, giving 32 rounds, and longer data
            // gets fewer rounds.
            for (int q = 6 + 52 / (n + 1); q-- > 0; ) {
                sum = sum + delta;
                e = (sum >>> 2) & 3;
                int p2;
                for (p2 = 0; p2 < n; p2++) {
                    y = data_array[p2 + 1];
                    m = (z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4)
                            ^ (sum ^ y) + (key_array[p2 & 3 ^ e] ^ z);
                    z = data_array[p2] += m;
                }
                y = data_array[0];
                m = (z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4)
                        ^ (sum ^ y) + (key_array[p2 & 3 ^ e] ^ z);
                z = data_array[n] += m;
            }
        }
        // Unpacks words little-endian, the inverse of toIntArray, so output length equals the
        // padded length.
        byte[] re = new byte[data_array.length << 2];
        for (int i = 0; i < re.length; i++) {
            re[i] = (byte) ((data_array[i >>> 2] >>> ((i & 3) << 3)) & 0xff);
        }
        return re;
    }

    /**
     * 将字节数组转换为整型数组
     *
     * @param bytes 字节数组
     * @return 转换后的整型数组
     */
    public static int[] toIntArray(byte[] bytes) {

        // Byte i fills bits (i & 3)*8 of word i/4, e.g. bytes 01 02 03 04 become 0x04030201.
        int[] ints = new int[bytes.length >>> 2];
        int n = 0, len = bytes.length;
        for (int i = 0; i < len; i++) {
            n = i >>> 2;
            ints[n] |= (bytes[i] & 0xff) << ((i & 3) << 3);
        }

        return ints;
    }
}
