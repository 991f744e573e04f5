/*
 * Reversible text transform: encode maps each byte through encodeTable and then Base64-encodes
 * without line wraps, while decode Base64-decodes and maps through decodeTable. A round trip gives
 * back the input only if the two tables are inverses of each other.
 */
package com.pelvavik.plugin;

import android.util.Base64;

public class ByteSubstitutionCodec {
    // Placeholder substitution tables; each maps an unsigned input byte value to an output byte.
    public static byte[] encodeTable = new byte[256];
    public static byte[] decodeTable = new byte[256];

    /**
     * Both the input bytes and the returned String use the platform default charset.
     */
    public static String decode(String str) {
        byte[] bytes = decodeTable;
        byte[] data = str.getBytes();
        if (data != null) {
            data = Base64.decode(data, Base64.NO_WRAP);
        } else {
            data = null;
        }
        // The table lookup rewrites the decoded array in place.
        substitute(bytes, data);
        return new String(data);
    }

    public static String encode(String data) {
        byte[] table = encodeTable;
        byte[] bytes = data.getBytes();
        substitute(table, bytes);
        return new String(Base64.encode(bytes, Base64.NO_WRAP));
    }

    public static void substitute(byte[] table, byte[] bytes) {
        int len = bytes.length;

        for(int i = 0; i < len; ++i) {
            // Java bytes are signed, so -1 becomes index 255 and every value lands in 0..255 of
            // the 256-entry table.
            int ch = bytes[i];
            if (ch < 0) {
                ch += 256;
            }

            bytes[i] = table[ch];
        }

    }
}
