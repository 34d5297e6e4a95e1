/*
 * Wraps a data stream from FTPClient.retrieveFileStream, forwarding every read call unchanged and
 * tying the FTP connection's cleanup to close.
 */
package unnamed;

import org.apache.commons.net.ftp.FTPClient;

import java.io.IOException;
import java.io.InputStream;

class InputStreamWrapper extends InputStream {

    private final InputStream is;
    private final FTPClient ftpClient;
    private final boolean keepConnection;

    public InputStreamWrapper(InputStream is, FTPClient client, boolean keepConnection) {
        this.is = is;
        ftpClient = client;
        this.keepConnection = keepConnection;
    }

    @Override
    public int available() throws IOException {
        return is.available();
    }

    @Override
    public void close() throws IOException {
        try {
            is.close();
        } finally {
            // In finally so the transfer reply is read, and a pooled client disconnected when
            // keepConnection is false, even if closing the stream throws; until
            // completePendingCommand runs, the control connection is not ready for another
            // command.
            FtpFileEntry.closeConnection(ftpClient, keepConnection);
        }
    }

    @Override
    public void mark(int readLimit) {
        is.mark(readLimit);
    }

    @Override
    public boolean markSupported() {
        return is.markSupported();
    }

    @Override
    public int read() throws IOException {
        return is.read();
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return is.read(buffer);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return is.read(buffer, offset, length);
    }

    @Override
    public synchronized void reset() throws IOException {
        is.reset();
    }

    @Override
    public long skip(long byteCount) throws IOException {
        return is.skip(byteCount);
    }

}
