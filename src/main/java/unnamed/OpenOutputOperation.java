/*
 * Opens an upload stream to an FtpFileEntry's path and wraps it so that closing it finishes the
 * transfer; locked becomes keepConnection, so the shared connection stays open and a pooled one is
 * disconnected.
 */
package unnamed;

import org.apache.commons.net.ftp.FTPClient;

import java.io.IOException;
import java.io.OutputStream;

class OpenOutputOperation implements FtpOperation {

    final FtpFileEntry owner;

    OpenOutputOperation(FtpFileEntry owner) {
        this.owner = owner;
    }

    @Override
    public Object execute(FTPClient client, boolean locked) throws IOException {
        return openOutputStream(client, locked);
    }

    public OutputStream openOutputStream(FTPClient client, boolean locked) throws IOException {
        OutputStream out = client.storeFileStream(owner.encodeName(owner.path));
        if (out != null) {
            return new OutputStreamWrapper(out, client, locked);
        } else {
            // Returning null here makes FtpFileEntry.openOutputStream throw an IOException.
            FtpFileEntry.closeConnection(client, locked);
        }
        return null;
    }

}
