/*
 * Opens a download stream for an FtpFileEntry's path and wraps it so that closing it finishes the
 * transfer; locked is passed on as keepConnection.
 */
package unnamed;

import org.apache.commons.net.ftp.FTPClient;

import java.io.IOException;
import java.io.InputStream;

class OpenInputOperation implements FtpOperation {

    final FtpFileEntry owner;

    OpenInputOperation(FtpFileEntry owner) {
        this.owner = owner;
    }

    @Override
    public Object execute(FTPClient client, boolean locked) throws IOException {
        return openInputStream(client, locked);
    }

    public InputStream openInputStream(FTPClient client, boolean locked) throws IOException {
        InputStream is = client.retrieveFileStream(owner.encodeName(owner.path));
        if (is != null) {
            return new InputStreamWrapper(is, client, locked);
        } else {
            // On a refused transfer the connection is settled at once, and the null makes
            // FtpFileEntry.openInputStream throw.
            FtpFileEntry.closeConnection(client, locked);
            return null;
        }
    }

}
