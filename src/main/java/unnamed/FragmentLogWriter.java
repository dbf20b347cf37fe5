/*
 * Turns character output into Android debug log lines under the tag "FragmentManager". Characters
 * build up in buffer until a newline, which logs the pending text and clears the buffer.
 */
package unnamed;

import android.util.Log;

import java.io.Writer;

public final class FragmentLogWriter extends Writer {
    public final StringBuilder buffer = new StringBuilder(128);
    public final String tag;

    public FragmentLogWriter() {
        this.tag = "FragmentManager";
    }

    @Override
    public final void close() {
        this.flushLine();
    }

    @Override
    public final void flush() {
        this.flushLine();
    }

    @Override
    public final void write(char[] cbuf, int off, int len) {
        for (int index = 0; index < len; index++) {
            char c = cbuf[off + index];
            if (c == '\n') {
                this.flushLine();
            } else {
                this.buffer.append(c);
            }
        }

    }

    /**
     * flush and close also log a partial line. An empty buffer logs nothing, so blank lines are
     * dropped and repeated flushes are harmless.
     */
    public final void flushLine() {
        StringBuilder originalbuffer = this.buffer;
        if (originalbuffer.length() > 0) {
            Log.d(this.tag, originalbuffer.toString());
            originalbuffer.delete(0, originalbuffer.length());
        }
    }

}
