package buffer;

import java.util.Arrays;

/**
 * A byte string composed of segmented byte arrays. It is implemented as an array of segments,
 * plus a directory in two halves that describes how the segments compose this byte string.
 *
 * The first half of the directory is the cumulative byte count up to and including the
 * corresponding segment. The second half holds, for each segment, the position in its byte
 * array where that segment's data starts.
 *
 * To find the segment that contains a given offset, we can do a binary search in the first half
 * of the directory. The target segment index {@code i} is the index of the first number in the
 * first half of the directory that is > {@code offset}, so {@code directory[i] > offset} and
 * {@code directory[i - 1] <= offset}.
 */
final class SegmentedBytes extends ByteString {
    /**
     * Holds the buffer's own segment arrays, not copies; the constructor marks each source segment
     * shared.
     */
    final transient byte[][] segments;
    /**
     * Length is 2 × segments.length: cumulative end offsets first, then start positions in each
     * array. Segments of 3 and 5 bytes starting at positions 2 and 0 give {3, 8, 2, 0}.
     */
    final transient int[] directory;

    SegmentedBytes(Buffer buffer, int byteCount) {
        super(null);
        // byteCount must lie within 0..buffer.size.
        Util.checkBounds(buffer.size, 0, byteCount);

        // Walk through the buffer to count how many segments we'll need.
        int segmentCount = 0;
        // Running byte total, not a segment count. The loop stops once it reaches byteCount, so
        // the last segment may be only partly used.
        int bytesCounted = 0;
        for (Segment s = buffer.head; bytesCounted < byteCount; s = s.next) {
            // Every segment must hold at least one byte.
            if (s.limit == s.pos) {
                throw new AssertionError("s.limit == s.pos"); // Empty segment.
            }
            bytesCounted += s.limit - s.pos;
            segmentCount++;
        }

        // Walk through the buffer again to assign segments and build the directory.
        this.segments = new byte[segmentCount][];
        this.directory = new int[segmentCount * 2];
        int offset = 0;
        int index = 0;
        for (Segment s = buffer.head; offset < byteCount; s = s.next) {
            this.segments[index] = s.data;
            offset += s.limit - s.pos;
            // Clamp so the last entry, and so size(), equals byteCount exactly. Taking 10 bytes
            // from two 8-byte segments gives entries 8 and 10.
            if (offset > byteCount) {
                offset = byteCount; // Only count bytes up to byteCount.
            }
            this.directory[index] = offset;
            // The second half starts at index segments.length.
            this.directory[segments.length + index] = s.pos;
            // The buffer and this string now refer to the same array.
            s.shared = true;
            index++;
        }
    }

    /**
     * Searching for pos + 1 finds the first entry greater than pos. With entries {3, 8}, pos 2
     * hits 3 at index 0. Pos 3 misses 4 with insertion point 1, so it falls in segment 1.
     */
    private int segmentIndex(int pos) {
        // Return the index of the first directory element that is > pos, which is the index of
        // the segment that contains pos. A failed search returns the complement of the index
        // where the element would be inserted.
        int i = Arrays.binarySearch(directory, 0, segments.length, pos + 1);
        return i >= 0 ? i : ~i;
    }

    private ByteString toByteString() {
        return new ByteString(toByteArray());
    }

    @Override
    public byte getByte(int pos) {
        // Checks pos against the total size, which is the last cumulative entry.
        Util.checkBounds(directory[segments.length - 1], pos, 1L);

        int segmentIndex = segmentIndex(pos);
        // Logical offset where this segment starts; segment 0 starts at 0.
        int segmentOffset = segmentIndex == 0 ? 0 : directory[segmentIndex - 1];
        int segmentPos = directory[segments.length + segmentIndex];

        // With directory {3, 8, 2, 0} and pos 5: segment 1, starting offset 3, array start 0, so
        // index 2 is read.
        return segments[segmentIndex][pos - segmentOffset + segmentPos];
    }

    @Override
    public ByteString substring(int beginIndex, int endIndex) {
        // Operations without a segment-aware path flatten the whole string into one contiguous
        // copy first.
        return toByteString().substring(beginIndex, endIndex);
    }

    @Override
    public String hex() {
        return toByteString().hex();
    }

    @Override
    void writeTo(Buffer buffer) {
        // The segment count is where the second half of the directory starts.
        int segmentCount = segments.length;
        int segPos = 0;
        for (int s = 0; s < segmentCount; s++) {
            int segmentOffset = directory[segmentCount + s];
            int segmentSize = directory[s] - segPos;

            // Wraps the same array, covering only this segment's range.
            Segment segment = new Segment(segments[s], segmentOffset,
                segmentOffset + segmentSize, true, false);

            // Append the segment.
            if (buffer.head == null) {
                // Empty buffer.
                buffer.head = segment.prev = segment.next = segment;
            }
            else {
                // Buffer with at least 1 segment.
                buffer.head.prev.append(segment);
            }

            segPos += segmentSize;
        }

        // Size is raised once by the total appended.
        buffer.size += segPos;
    }

    @Override
    public boolean rangeEquals(int offset, ByteString other, int otherOffset, int byteCount) {
        // Written as a subtraction so offset + byteCount cannot overflow.
        if (offset < 0 || offset > size() - byteCount) {
            return false; // `other` can't contain this many bytes.
        }

        int s = segmentIndex(offset);
        while (byteCount > 0) {
            int segmentOffset = s == 0 ? 0 : directory[s - 1];
            // Equals directory[s] - offset: the bytes left in segment s from offset, capped at
            // byteCount.
            int segmentSize = Math.min(byteCount, (directory[s] - segmentOffset) + segmentOffset - offset);

            int segmentPos = directory[segments.length + s];
            // Converts the logical offset to an index in segment s's array.
            int byteOffset = offset - segmentOffset + segmentPos;

            if (!other.rangeEqualsBytes(otherOffset, segments[s], byteOffset, segmentSize)) {
                return false;
            }

            offset += segmentSize;
            otherOffset += segmentSize;
            byteCount -= segmentSize;
            s++;
        }

        return true;
    }

    @Override
    public boolean rangeEqualsBytes(int offset, byte[] otherBytes,int otherOffset, int byteCount) {
        // Also rejects ranges that otherBytes cannot hold.
        if (offset < 0 || offset > size() - byteCount
            || otherOffset < 0 || otherOffset > otherBytes.length - byteCount) {
            return false; // `other` can't contain this many bytes.
        }

        int s = segmentIndex(offset);
        for (; byteCount > 0; s++) {
            int segmentOffset = s == 0 ? 0 : directory[s - 1];
            int segmentSize = Math.min(byteCount, (directory[s] - segmentOffset) + segmentOffset - offset);

            int segmentPos = directory[segments.length + s];
            int byteOffset = offset - segmentOffset + segmentPos;

            if (!Util.arrayRangeEquals(segments[s], byteOffset, otherBytes, otherOffset, segmentSize)) {
                return false;
            }

            offset += segmentSize;
            otherOffset += segmentSize;
            byteCount -= segmentSize;
        }

        return true;
    }

    @Override
    public String base64() {
        return toByteString().base64();
    }

    @Override
    public ByteString toAsciiLowercase() {
        return toByteString().toAsciiLowercase();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any ByteString with the same size and bytes is equal, whether segmented or not.
        return (o instanceof ByteString)
            && ((ByteString) o).size() == size()
            && rangeEquals(0, (ByteString) o, 0, size());
    }

    @Override
    public int hashCode() {
        // Zero means not yet computed, so a string whose hash is really 0 is recomputed on every
        // call.
        int result = hash;
        if (result != 0) {
            return result;
        }

        // Starts at 1 and folds in each signed byte times 31, the same formula Arrays.hashCode
        // uses for byte arrays.
        result = 1;
        int segPos = 0;

        int segmentCount = segments.length;
        for (int s = 0; s < segmentCount; s++) {
            byte[] segment = segments[s];
            int segmentOffset = directory[segmentCount + s];
            int segmentSize = directory[s] - segPos;

            for (int i = segmentOffset, limit = segmentOffset + segmentSize; i < limit; i++) {
                result = 31 * result + segment[i];
            }

            segPos += segmentSize;
        }

        hash = result;

        return result;
    }

    @Override
    public ByteString toAsciiUppercase() {
        return toByteString().toAsciiUppercase();
    }

    @Override
    public int size() {
        // The last cumulative entry is the total length.
        return directory[segments.length - 1];
    }

    @Override
    public ByteString reverse() {
        return toByteString().reverse();
    }

    @Override
    public byte[] toByteArray() {
        // One array sized to the full length; each segment is copied in at its running offset.
        byte[] result = new byte[directory[segments.length - 1]];

        int segmentCount = segments.length;
        for (int s = 0, segPos = 0; s < segmentCount; s++) {
            int segmentOffset = directory[segmentCount + s];
            int segmentSize = directory[s] - segPos;
            System.arraycopy(segments[s], segmentOffset, result, segPos, segmentSize);
            segPos += segmentSize;
        }

        return result;
    }

    @Override
    public String utf8() {
        return toByteString().utf8();
    }

    @Override
    public String toString() {
        return toByteString().toString();
    }
}
