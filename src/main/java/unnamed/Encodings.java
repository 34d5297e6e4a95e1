/*
 * Holds the platform default charset's name, read once when the interface is initialized.
 */
package unnamed;

import java.nio.charset.Charset;

public interface Encodings {
	String defaultCharsetName = Charset.defaultCharset().name();
}
