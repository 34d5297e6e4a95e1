package unnamed;

import java.util.Arrays;

/**
 * A growing byte array; getBytes returns the backing array, of which size() bytes are in use.
 */
public class ByteBuilder {

    private byte[] bytes;
    private int size;

    public ByteBuilder(int capacity) {
        bytes = new byte[capacity];
    }

    public void append(byte[] data) {
        if (size + data.length > bytes.length) {
            // Doubles, or grows to the exact need if that is larger: with 10 of 16 bytes used,
            // appending 30 gives 40. A capacity of 0 still grows, because of the max.
            bytes = Arrays.copyOf(bytes, Math.max(bytes.length * 2, size + data.length));
        }
        System.arraycopy(data, 0, bytes, size, data.length);
        size += data.length;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public int size() {
        return size;
    }
}
