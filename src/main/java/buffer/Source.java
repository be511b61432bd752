/*
 * Declares an origin whose read fills a Buffer, with a Timeout and close.
 */
package buffer;

import java.io.Closeable;
import java.io.IOException;

public interface Source extends Closeable {

    long read(Buffer sink, long byteCount) throws IOException;

    Timeout timeout();

    @Override
    void close() throws IOException;

}
