/*
 * Wraps a Sink so that I/O failures from write, flush and close never reach the caller: each
 * caught IOException sets the failed flag and is passed to onError instead. Once failed, writes
 * only drain the caller's buffer, while flush and close still call the delegate.
 */
package app.io.guard;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

import java.io.IOException;

import kotlin.jvm.functions.Function1;

public final class ErrorSwallowingSource extends ForwardingSink {
    private boolean failed;
    private final Function1 onError;

    public ErrorSwallowingSource(Sink delegate, Function1 onError) {
        super(delegate);
        this.onError = onError;
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        // after a failure, further data is discarded instead of written
        if (this.failed) {
            // Skipping still removes byteCount bytes from source, so the caller sees the data as
            // consumed even though nothing is written.
            source.skip(byteCount);
            return;
        }
        try {
            super.write(source, byteCount);
        } catch (IOException e) {
            this.failed = true;
            this.onError.invoke(e);
        }
    }

    @Override
    public void flush() {
        try {
            super.flush();
        } catch (IOException e) {
            this.failed = true;
            this.onError.invoke(e);
        }
    }

    @Override
    public void close() {
        try {
            super.close();
        } catch (IOException e) {
            this.failed = true;
            this.onError.invoke(e);
        }
    }
}
