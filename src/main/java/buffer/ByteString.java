/*
 * Holds a byte sequence in one array and offers read-only views of it: getByte, size, hex, base64
 * and utf8 read the array in place, while substring, the ASCII case mappings and reverse build a
 * new array and wrap it in a new ByteString. equals and hashCode go by content, with the hash
 * cached after first use. writeTo hands the array to a Buffer as a shared segment, so the bytes
 * are never copied there and must not be changed afterwards.
 */
package buffer;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

/**
 * An immutable sequence of bytes held in one array.
 */
public class ByteString {
    /**
     * Indexed by a nibble value 0 to 15.
     */
    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    /**
     * Package code reads this array directly; public methods clone or copy it before handing bytes
     * out.
     */
    final byte[] data;
    /**
     * Cached hashCode(); 0 until computed.
     */
    transient int hash;

    /**
     * Wraps the given array without copying, so the caller must not change it afterwards.
     */
    ByteString(byte[] data) {
        this.data = data;
    }

    public byte getByte(int pos) {
        // A pos outside 0 to size() - 1 throws ArrayIndexOutOfBoundsException from the array
        // access.
        return data[pos];
    }

    public int size() {
        return data.length;
    }

    public byte[] toByteArray() {
        // A clone, so writes by the caller never reach this string.
        return data.clone();
    }

    public ByteString substring(int beginIndex, int endIndex) {
        // Accepts 0 <= beginIndex <= endIndex <= size(); equal indexes give an empty string, e.g.
        // on 5 bytes substring(1, 4) copies bytes 1, 2 and 3.
        if (beginIndex < 0 || endIndex > data.length || endIndex < beginIndex) {
            throw new IllegalArgumentException("beginIndex=" + beginIndex + " endIndex=" + endIndex);
        }
        return new ByteString(Arrays.copyOfRange(data, beginIndex, endIndex));
    }

    public String hex() {
        char[] result = new char[data.length * 2];
        int c = 0;
        for (byte b : data) {
            // The shift sign-extends negative bytes, so the mask is needed: byte -89 (0xa7) >> 4
            // is -6, and -6 & 0xf is 10, giving 'a', then the low nibble 7 gives '7'.
            result[c++] = HEX_DIGITS[(b >> 4) & 0xf];
            result[c++] = HEX_DIGITS[b & 0xf];
        }
        return new String(result);
    }

    public String base64() {
        // The standard Base64 alphabet, padded with '='.
        return Base64.getEncoder().encodeToString(data);
    }

    public String utf8() {
        // Invalid UTF-8 sequences decode to the replacement character instead of throwing.
        return new String(data, StandardCharsets.UTF_8);
    }

    public ByteString toAsciiLowercase() {
        return mapAscii('A', 'Z', 'a' - 'A');
    }

    public ByteString toAsciiUppercase() {
        return mapAscii('a', 'z', 'A' - 'a');
    }

    /**
     * Bytes are signed, so every byte of a multi-byte UTF-8 character is negative and never falls
     * in the range; only ASCII letters shift, e.g. 'A' (65) + 32 gives 'a' (97).
     */
    private ByteString mapAscii(char from, char to, int shift) {
        byte[] result = data.clone();
        for (int i = 0; i < result.length; i++) {
            if (result[i] >= from && result[i] <= to) {
                result[i] = (byte) (result[i] + shift);
            }
        }
        return new ByteString(result);
    }

    public ByteString reverse() {
        byte[] result = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            result[i] = data[data.length - 1 - i];
        }
        return new ByteString(result);
    }

    /**
     * Appends this string's array to buffer as one shared segment, without copying.
     */
    void writeTo(Buffer buffer) {
        // Marked shared because the array is still held here, and not owner, so the buffer may
        // neither write to it nor append to it.
        Segment segment = new Segment(data, 0, data.length, true, false);
        if (buffer.head == null) {
            // An empty buffer gets a ring of one segment that links to itself both ways.
            buffer.head = segment.prev = segment.next = segment;
        } else {
            // head.prev is the tail, so the new segment goes at the end, after the newest bytes.
            buffer.head.prev.append(segment);
        }
        buffer.size += data.length;
    }

    public boolean rangeEquals(int offset, ByteString other, int otherOffset, int byteCount) {
        // Arguments are swapped so that other does the comparing and checks its own bounds, which
        // lets a subclass with different storage answer for itself.
        return other.rangeEqualsBytes(otherOffset, data, offset, byteCount);
    }

    public boolean rangeEqualsBytes(int offset, byte[] other, int otherOffset, int byteCount) {
        // Bounds are written as offset <= length - byteCount so that offset + byteCount cannot
        // overflow; an out-of-range request returns false instead of throwing.
        return offset >= 0 && offset <= data.length - byteCount
                && otherOffset >= 0 && otherOffset <= other.length - byteCount
                && Util.arrayRangeEquals(data, offset, other, otherOffset, byteCount);
    }

    @Override
    public boolean equals(Object o) {
        // Sizes are compared first so that the range check below covers every byte; the comparison
        // runs on o, so a subclass compares by its own layout.
        return o == this || (o instanceof ByteString)
                && ((ByteString) o).size() == data.length
                && ((ByteString) o).rangeEqualsBytes(0, data, 0, data.length);
    }

    @Override
    public int hashCode() {
        int result = hash;
        // 0 stands for not yet computed, so content whose hash is 0 is hashed again on each call,
        // with the same result.
        return result != 0 ? result : (hash = Arrays.hashCode(data));
    }

    @Override
    public String toString() {
        // Two bytes 0x01 and 0xff give "[size=2 hex=01ff]".
        return "[size=" + data.length + " hex=" + hex() + "]";
    }
}
