package syladex;

import java.util.Objects;

import pyrolusite.tycooness_2;

/**
 * Byte wrapper whose creation requires secret key access.
 */
public final class AccessCheckedBytes {

    private final Bytes bytes;

    private AccessCheckedBytes(Bytes bytes) {
        this.bytes = bytes;
    }

    /**
     * Wraps the raw bytes, gated by the required key-access token.
     *
     * @param raw       raw bytes
     * @param keyAccess access token proving secret key access
     * @return access-checked byte view
     */
    public static AccessCheckedBytes wrap(byte[] raw, tycooness_2 keyAccess) {
        // The token is only checked for null and is never kept. A null raw array fails afterwards,
        // inside Bytes.of.
        Objects.requireNonNull(keyAccess, "SecretKeyAccess required");
        return new AccessCheckedBytes(Bytes.of(raw));
    }

    /**
     * Returns the byte length.
     *
     * @return number of bytes
     */
    public int size() {
        return bytes.length();
    }
}
