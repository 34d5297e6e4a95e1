package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.Reader;

/**
 * Reads lines ended by LF, CR or CR LF, and remembers the last character read, so the caller can
 * tell whether the text ended with a line break.
 */
public class LineReader implements Closeable {

    private final Reader reader;
    private final char[] buffer = new char[8192];
    private int position;
    private int count;
    private int lastChar = -1;

    public LineReader(Reader reader) {
        this.reader = reader;
    }

    private int read() throws IOException {
        if (position == count) {
            // Reader.read gives -1 at the end. A count of 0 is treated the same way.
            count = reader.read(buffer, 0, buffer.length);
            position = 0;
            if (count <= 0) {
                // With count and position both 0, the next call tries to read again.
                count = 0;
                return -1;
            }
        }
        return buffer[position++];
    }

    /**
     * The next line without its break, or null at the end of the text.
     */
    public String readLine() throws IOException {
        StringBuilder line = new StringBuilder();
        int ch = read();
        // null is returned only at the end of the text; an empty line gives an empty string. e.g.
        // "a\r\nb" gives "a", then "b", then null, and getLastChar is then 'b'.
        if (ch == -1) {
            return null;
        }
        while (ch != -1) {
            // Set for every character consumed, so after a last line without a break this is that
            // line's last character.
            lastChar = ch;
            if (ch == '\n') {
                break;
            }
            if (ch == '\r') {
                // a LF right after the CR belongs to the same break
                ch = read();
                if (ch == '\n') {
                    lastChar = ch;
                } else if (ch != -1) {
                    // position is at least 1 here, because read just returned this character from
                    // the buffer. Stepping back makes it the start of the next line.
                    position--;
                }
                break;
            }
            line.append((char) ch);
            ch = read();
        }
        return line.toString();
    }

    public int getLastChar() {
        return lastChar;
    }

    @Override
    public void close() throws IOException {
        reader.close();
    }
}
