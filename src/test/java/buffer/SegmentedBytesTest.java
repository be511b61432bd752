/*
 * Builds a buffer of three segments, two of which start past their array's position 0, and checks
 * that SegmentedBytes over its first 16 bytes answers every ByteString method just as a flat
 * ByteString of the same bytes does, in both directions of equals. It also checks that writeTo
 * yields the same bytes and leaves each source segment marked shared, and that a byte count past
 * the buffer's size throws.
 */
package buffer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class SegmentedBytesTest {

    private static Segment segment(String text, int pos) {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        // Not shared and owned, with pos skipping the leading bytes.
        return new Segment(data, pos, data.length, false, true);
    }

    /** A buffer of "Hello, Wörld! Bye" in three segments, two of them starting past position 0. */
    private static Buffer buffer() {
        Buffer buffer = new Buffer();
        // Segments hold "Hello, " (7 bytes), "Wörld" (6, as ö takes two) and "! Bye" (5), so the
        // buffer has 18 bytes.
        for (Segment segment : new Segment[] {segment("..Hello, ", 2), segment("Wörld", 0), segment("-! Bye", 1)}) {
            if (buffer.head == null) {
                // The first segment forms a ring that links to itself.
                buffer.head = segment.next = segment.prev = segment;
            } else {
                buffer.head.prev.append(segment);
            }
            // Only the bytes from pos to limit count toward the size.
            buffer.size += segment.limit - segment.pos;
        }
        return buffer;
    }

    private static byte[] bytesOf(Buffer buffer) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Segment s = buffer.head;
        do {
            // Writes only each segment's live bytes, walking the ring once from head.
            out.write(s.data, s.pos, s.limit - s.pos);
            s = s.next;
        } while (s != buffer.head);
        return out.toByteArray();
    }

    @Test
    public void segmentedBytesMatchAFlatByteStringOfTheSameBytes() {
        Buffer buffer = buffer();
        // 16 bytes, so the last two buffer bytes, "ye", are left out and the third segment is read
        // only in part.
        byte[] expected = "Hello, Wörld! B".getBytes(StandardCharsets.UTF_8);
        ByteString flat = new ByteString(expected.clone());
        SegmentedBytes segmented = new SegmentedBytes(buffer, expected.length);

        assertArrayEquals(expected, segmented.toByteArray());
        assertEquals(expected.length, segmented.size());
        // Byte 7 is the first byte of the second segment.
        assertEquals('W', segmented.getByte(7));
        assertEquals(flat.hex(), segmented.hex());
        assertEquals(flat.base64(), segmented.base64());
        assertEquals("Hello, Wörld! B", segmented.utf8());
        assertEquals(flat, segmented);
        assertEquals(segmented, flat);
        // Equal both ways, so the hashes must match as well.
        assertEquals(flat.hashCode(), segmented.hashCode());
        assertNotEquals(segmented, new ByteString("Hello, Wörld! C".getBytes(StandardCharsets.UTF_8)));

        // Bytes 5 to 14 match at the same offset in both, while a shift of one does not.
        assertTrue(segmented.rangeEquals(5, flat, 5, 10));
        assertFalse(segmented.rangeEquals(5, flat, 6, 9));
        // Only the first three bytes, ", W", are compared.
        assertTrue(segmented.rangeEqualsBytes(5, ", Wörld!".getBytes(StandardCharsets.UTF_8), 0, 3));
        // 3 + 16 runs past the 16 bytes, so the answer is false, not an exception.
        assertFalse(segmented.rangeEqualsBytes(3, expected, 0, expected.length));

        // Bytes 4 to 10 are o, comma, space, W, the two bytes of ö, and r.
        assertEquals("o, Wör", segmented.substring(4, 11).utf8());
        // Only ASCII letters change; the bytes of ö stay as they are.
        assertEquals("HELLO, WöRLD! B", segmented.toAsciiUppercase().utf8());
        assertEquals("hello, wörld! b", segmented.toAsciiLowercase().utf8());
        assertEquals(flat.reverse(), segmented.reverse());

        Buffer copy = new Buffer();
        // Fills a new buffer from the segmented bytes.
        segmented.writeTo(copy);
        assertArrayEquals(expected, bytesOf(copy));
        assertEquals(expected.length, copy.size);
        Segment s = buffer.head;
        // After writeTo every source segment is marked shared, so its array may no longer be
        // written in place.
        for (int i = 0; i < 3; i++, s = s.next) {
            assertTrue(s.shared);
        }
    }

    @Test(expected = ArrayIndexOutOfBoundsException.class)
    public void byteCountPastTheBufferFails() {
        Buffer buffer = buffer();
        // One byte more than the 18 in the buffer.
        new SegmentedBytes(buffer, (int) buffer.size + 1);
    }
}
