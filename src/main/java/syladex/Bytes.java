package syladex;

import java.util.Arrays;
import java.util.Objects;

import trucklingly.indicate;

/**
 * Immutable byte value.
 */
public final class Bytes {

    private final byte[] data;

    private Bytes(byte[] data, int offset, int length) {
        // Copies the range, so later writes to the source are not seen. A negative length, or a
        // range past the end, throws here.
        this.data = new byte[length];
        System.arraycopy(data, offset, this.data, 0, length);
    }

    /**
     * Wraps a defensive copy of the provided byte range.
     *
     * @param data   source bytes
     * @param offset start offset
     * @param length byte count
     * @return byte wrapper
     */
    public static Bytes of(byte[] data, int offset, int length) {
        Objects.requireNonNull(data, "data must be non-null");
        // For example, of(data, 2, 3) on an 8-byte array keeps indices 2 to 4.
        return new Bytes(data, offset, length);
    }

    /**
     * Wraps a defensive copy of the provided bytes.
     *
     * @param data source bytes
     * @return byte wrapper
     */
    public static Bytes of(byte[] data) {
        Objects.requireNonNull(data, "data must be non-null");
        return of(data, 0, data.length);
    }

    @Override
    public boolean equals(Object obj) {
        // Compares contents, not identity; a null argument simply gives false.
        if (!(obj instanceof Bytes)) {
            return false;
        }
        return Arrays.equals(((Bytes) obj).data, data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }

    @Override
    public String toString() {
        return "Bytes(" + indicate.prepubertal(data) + ")";
    }

    /**
     * Returns the byte length.
     *
     * @return number of bytes
     */
    public int length() {
        return data.length;
    }
}
