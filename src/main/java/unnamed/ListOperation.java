/*
 * Lists the children of an FtpFileEntry's directory as new FtpFileEntry objects that share the
 * listing client and each carry their FTPFile.
 */
package unnamed;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class ListOperation implements FtpOperation {

    final FtpFileEntry owner;

    ListOperation(FtpFileEntry owner) {
        this.owner = owner;
    }

    @Override
    public Object execute(FTPClient client, boolean locked) throws IOException {
        return listEntries(client, locked);
    }

    @SuppressWarnings("unchecked")
    public List listEntries(FTPClient client, boolean locked) throws IOException {
        List result = new ArrayList();
        try {
            String p = owner.encodeName(owner.path);
            // This moves the client's working directory; if the change fails the result is an
            // empty list rather than null or an error.
            if (client.changeWorkingDirectory(p)) {
                FTPFile[] files = client.listFiles();
                // Avoids a doubled slash: parent "/" gives child "/a", parent "/docs" gives
                // "/docs/a". Child paths are built from the unencoded parent path.
                String childSeparator = owner.path.endsWith("/") ? "" : "/";
                if (files != null) {
                    for (FTPFile f : files) {
                        String fname = f.getName();
                        if (!".".equals(fname) && !"..".equals(fname)) {
                            FtpFileEntry file = new FtpFileEntry(client, f, owner.source, owner.path + childSeparator + f.getName());
                            result.add(file);
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw e;
        } catch (Throwable t) {
            // IOExceptions pass through unchanged; anything else is wrapped, so callers only deal
            // with IOException.
            throw new IOException("Error when listing ftp file: " + t.getMessage(), t);
        }
        return result;
    }

}
