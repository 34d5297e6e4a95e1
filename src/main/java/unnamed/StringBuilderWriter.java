package unnamed;

import java.io.Serializable;
import java.io.Writer;

/**
 * Writer over an unsynchronized StringBuilder. close and flush do nothing, so the contents stay
 * readable and writable after close.
 */
public class StringBuilderWriter extends Writer implements Serializable {

    /**
     * Append a single character to this Writer.
     *
     * @param value  The character to append
     * @return This writer instance
     */
    @Override
    public Writer append(char value) {
        buffer.append(value);
        return this;
    }

    /**
     * Append a character sequence to this Writer.
     *
     * @param value  The character sequence to append
     * @return This writer instance
     */
    @Override
    public Writer append(CharSequence value) {
        buffer.append(value);
        return this;
    }

    /**
     * Append a portion of a character sequence to the <code>StringBuilder</code>.
     *
     * @param value  The character sequence to append
     * @param start  The index of the first character
     * @param end  The index of the last character + 1
     * @return This writer instance
     */
    @Override
    public Writer append(CharSequence value, int start, int end) {
        // end is exclusive: append("abcd", 1, 3) adds "bc".
        buffer.append(value, start, end);
        return this;
    }

    /**
     * Closing this writer has no effect.
     */
    @Override
    public void close() {
    }

    /**
     * Flushing this writer has no effect.
     */
    @Override
    public void flush() {
    }

    /**
     * Write a string to the buffer.
     *
     * @param str  the string to append
     */
    @Override
    public void write(String str) {
        // A null string is ignored rather than throwing.
        if (str != null) {
            buffer.append(str);
        }
    }

    /**
     * Write a portion of a character array to the buffer.
     *
     * @param cbuf  the characters to append
     * @param off  the offset from the start
     * @param len  the length to write
     */
    @Override
    public void write(char[] cbuf, int off, int len) {
        // A null array is ignored; an out-of-range off or len still throws from StringBuilder.
        if (cbuf != null) {
            buffer.append(cbuf, off, len);
        }
    }

    /**
     * Return the buffered contents as a string.
     *
     * @return The buffered contents
     */
    @Override
    public String toString() {
        return buffer.toString();
    }

    /** The underlying builder. */
    private final StringBuilder buffer;

    /**
     * Construct a new instance with an empty builder.
     */
    public StringBuilderWriter() {
        buffer = new StringBuilder();
    }
}
