/*
 * Glide data rewinder for ByteBuffer data: the nested factory wraps each buffer in a rewinder, and
 * rewindAndGet resets the position to zero so the same bytes can be read again from the start.
 */
package bytebuffer;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferFetcher implements DataRewinder<ByteBuffer> {

    public static class ByteBufferFetcherFactory implements DataRewinder.Factory<ByteBuffer> {
        @NonNull
        @Override
        public DataRewinder<ByteBuffer> build(ByteBuffer model) {
            return new ByteBufferFetcher(model);
        }

        @NonNull
        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

    }

    private final ByteBuffer buffer;

    public ByteBufferFetcher(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    /**
     * Nothing to release, since the rewinder holds only the buffer reference.
     */
    @Override
    public void cleanup() {
    }

    /**
     * Only the position is reset and the limit stays as it was; the cast to Buffer calls the
     * base-class position method, which avoids the ByteBuffer override that older runtimes lack.
     */
    @NonNull
    @Override
    public ByteBuffer rewindAndGet() {
        ((Buffer) buffer).position(0);
        return buffer;
    }

}
