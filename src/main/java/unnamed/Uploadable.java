/*
 * Sends a whole stream of known byte length to the resource's own location, as DropboxFile does in
 * place of an output stream.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public interface Uploadable {
    void upload(InputStream is, int length) throws IOException;
}
