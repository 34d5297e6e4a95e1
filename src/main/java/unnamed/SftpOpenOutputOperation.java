/*
 * Opens a write stream on the owner's path and hands it, with the channel and the pooledSession
 * flag, to SftpOutputStream. If put returns null, the connection is released at once and null is
 * returned, which SftpFile reports as IOException.
 */
package unnamed;

import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.SftpException;

import java.io.OutputStream;

class SftpOpenOutputOperation implements SftpOperation {
    final SftpFile owner;

    SftpOpenOutputOperation(SftpFile owner) {
        this.owner = owner;
    }

    @Override
    public Object execute(ChannelSftp ch, boolean pooledSession) throws SftpException {
        return this.openOutputStream(ch, pooledSession);
    }

    public OutputStream openOutputStream(ChannelSftp ch, boolean pooledSession) throws SftpException {
        SftpOutputStream stream = null;
        OutputStream realStream = ch.put(this.owner.path);
        if (realStream != null) {
            stream = new SftpOutputStream(realStream, ch, pooledSession);
        } else {
            SftpFile.disconnectQuietly(ch, pooledSession);
        }
        return stream;
    }
}
