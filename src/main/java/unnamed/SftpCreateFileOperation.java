/*
 * Creates an empty file inside the owner's folder by opening an upload stream for the joined path
 * and closing it at once. A failed close is ignored, and the result is true whenever put succeeds;
 * put failures surface as SftpException.
 */
package unnamed;

import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.SftpException;

import java.io.IOException;
import java.io.OutputStream;

class SftpCreateFileOperation implements SftpOperation {
    final SftpFile owner;
    final String fileName;

    SftpCreateFileOperation(SftpFile owner, String fileName) {
        this.owner = owner;
        this.fileName = fileName;
    }

    @Override
    public Object execute(ChannelSftp ch, boolean pooledSession) throws SftpException {
        return this.createFile(ch, pooledSession);
    }

    public Boolean createFile(ChannelSftp ch, boolean pooledSession) throws SftpException {
        // Path "/home" with "a.txt" gives "/home/a.txt"; a path that already ends in a slash gets
        // no extra one.
        String delim = this.owner.path.endsWith("/") ? "" : "/";
        OutputStream stream = ch.put(this.owner.path + delim + this.fileName);
        try {
            stream.close();
        } catch (IOException e2) {

        }
        return true;
    }
}
