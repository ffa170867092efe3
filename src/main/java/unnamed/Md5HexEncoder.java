/*
 * Hashes the given bytes with MD5 and writes each of the 16 digest bytes as two hex digits, high
 * nibble first, giving a 32-character string.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digest of the request signature (s-encode-sign): MD5 of the bytes as 32 lower-case hex digits.
 */
public final class Md5HexEncoder {
    private Md5HexEncoder() {
    }

    public static String encode(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking after the shift drops sign extension, so a byte of 0xA5 (-91) gives 'a'
                // then '5'.
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
