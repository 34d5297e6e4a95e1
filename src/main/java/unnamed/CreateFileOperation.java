/*
 * Creates an empty remote file beside an FtpFileEntry's path by opening an upload stream, closing
 * it without writing, and reading the server's final reply, giving Boolean success.
 */
package unnamed;

import org.apache.commons.net.ftp.FTPClient;

import java.io.IOException;
import java.io.OutputStream;

class CreateFileOperation implements FtpOperation {

    final FtpFileEntry owner;
    final String name;

    CreateFileOperation(FtpFileEntry owner, String name) {
        this.owner = owner;
        this.name = name;
    }

    @Override
    public Object execute(FTPClient client, boolean locked) throws IOException {
        return createEmptyFile(client, locked);
    }

    public Boolean createEmptyFile(FTPClient client, boolean locked) throws IOException {
        // Joins without a doubled slash: path "/docs" and name "a.txt" give "/docs/a.txt", and
        // path "/" gives "/a.txt"; the joined name is then re-encoded for the control connection.
        String filename = owner.encodeName(owner.path + (owner.path.endsWith("/") ? "" : "/") + name);
        OutputStream os = client.storeFileStream(filename);
        try {
            os.close();
        } catch (Throwable t) {
            // Ignore
        }
        // A null stream means the upload was refused; close then throws and is swallowed, and
        // false comes back without completePendingCommand being called.
        return os != null && client.completePendingCommand();
    }

}
