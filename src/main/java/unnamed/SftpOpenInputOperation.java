/*
 * Opens a read stream from offset 0 of the owner's path and wraps it in SftpInputStream, which
 * releases the connection on close. If get returns null, the connection is released at once and
 * null is returned, which SftpFile reports as IOException.
 */
package unnamed;

import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.SftpException;

import java.io.InputStream;

class SftpOpenInputOperation implements SftpOperation {
    final SftpFile owner;

    SftpOpenInputOperation(SftpFile owner) {
        this.owner = owner;
    }

    @Override
    public Object execute(ChannelSftp ch, boolean pooledSession) throws SftpException {
        return this.openInputStream(ch, pooledSession);
    }

    public InputStream openInputStream(ChannelSftp ch, boolean pooledSession) throws SftpException {
        SftpInputStream stream = null;
        InputStream realStream = ch.get(this.owner.path, null, 0);// seek = 0
        if (realStream != null) {
            stream = new SftpInputStream(realStream, ch, pooledSession);
        } else {
            SftpFile.disconnectQuietly(ch, pooledSession);
        }
        return stream;
    }
}
