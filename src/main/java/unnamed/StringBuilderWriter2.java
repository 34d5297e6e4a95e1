/*
 * Writer that gathers everything written into an in-memory StringBuilder, which toString returns.
 * close and flush do nothing, so the text stays readable and the writer keeps working after
 * closing.
 */
package unnamed;

import java.io.Serializable;
import java.io.Writer;

public class StringBuilderWriter2 extends Writer implements Serializable {

    private final StringBuilder buffer;

    public StringBuilderWriter2() {
        buffer = new StringBuilder();
    }

    @Override
    public Writer append(char value) {
        buffer.append(value);
        return this;
    }

    @Override
    public Writer append(CharSequence value) {
        buffer.append(value);
        return this;
    }

    @Override
    public Writer append(CharSequence value, int start, int end) {
        buffer.append(value, start, end);
        return this;
    }

    @Override
    public void close() {
    }

    @Override
    public void flush() {
    }

    /**
     * A null string or array is ignored rather than throwing.
     */
    @Override
    public void write(String value) {
        if (value != null) {
            buffer.append(value);
        }
    }

    @Override
    public void write(char[] value, int offset, int length) {
        if (value != null) {
            buffer.append(value, offset, length);
        }
    }

    @Override
    public String toString() {
        return buffer.toString();
    }

}
