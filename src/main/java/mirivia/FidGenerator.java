package mirivia;

import android.util.Base64;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

/** Generates Firebase Installation IDs (FIDs). */
public class FidGenerator {

    /**
     * The header 0111 fills the top four bits, so the first character's 6-bit value is 28 to 31,
     * which is one of c, d, e or f.
     */
    private static final byte FID_HEADER = Byte.parseByte("01110000", 2);
    private static final byte LOW_NIBBLE_MASK = Byte.parseByte("00001111", 2);

    /**
     * Encodes the bytes as URL-safe base64 without padding or line breaks and keeps the first
     * 22 characters.
     */
    private static String toBase64Id(byte[] fidByteArray) {
        String b64Id =
                new String(
                        Base64.encode(fidByteArray, Base64.NO_WRAP | Base64.NO_PADDING | Base64.URL_SAFE),
                        Charset.defaultCharset());
        // 17 bytes encode to 23 characters without padding; 22 characters hold 132 bits, which are
        // the 16 UUID bytes plus the high nibble of the last byte.
        return b64Id.substring(0, 22);
    }

    private static byte[] writeUuid(UUID uuid, byte[] arr) {
        ByteBuffer bb = ByteBuffer.wrap(arr);
        // ByteBuffer writes big-endian by default.
        bb.putLong(uuid.getMostSignificantBits());
        bb.putLong(uuid.getLeastSignificantBits());
        return bb.array();
    }

    @NonNull
    public String generate() {
        UUID uuid = UUID.randomUUID();

        // The first 16 bytes hold the UUID; its first byte is copied to the last position.
        byte[] fidByteArray = new byte[17];
        fidByteArray = writeUuid(uuid, fidByteArray);
        // Keeps the UUID's original high nibble of byte 0 inside the 132 bits that survive
        // truncation, since the header overwrites it in byte 0.
        fidByteArray[16] = fidByteArray[0];

        // The high nibble of the first byte is replaced by the FID header.
        fidByteArray[0] = (byte) ((LOW_NIBBLE_MASK & fidByteArray[0]) | FID_HEADER);
        return toBase64Id(fidByteArray);
    }

}
