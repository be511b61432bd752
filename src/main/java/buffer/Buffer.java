package buffer;

/**
 * Bytes held in a circular, doubly linked list of segments; head is the oldest.
 */
public final class Buffer {
    Segment head;
    long size;
}
