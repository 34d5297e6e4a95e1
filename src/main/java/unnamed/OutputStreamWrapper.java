/*
 * Wraps an FTP upload stream, forwarding writes and flushes unchanged and finishing the transfer
 * on close.
 */
package unnamed;

import org.apache.commons.net.ftp.FTPClient;

import java.io.IOException;
import java.io.OutputStream;

class OutputStreamWrapper extends OutputStream {

    private final OutputStream os;
    private final FTPClient ftpClient;
    private final boolean keepConnection;

    public OutputStreamWrapper(OutputStream os, FTPClient client, boolean keepConnection) {
        this.os = os;
        ftpClient = client;
        this.keepConnection = keepConnection;
    }

    @Override
    public void close() throws IOException {
        try {
            os.close();
        } finally {
            // Closing the data stream ends the upload; the finally then reads the server's final
            // reply and, for a pooled client, disconnects, even if closing threw.
            FtpFileEntry.closeConnection(ftpClient, keepConnection);
        }
    }

    @Override
    public void flush() throws IOException {
        os.flush();
    }

    @Override
    public void write(byte[] buffer) throws IOException {
        os.write(buffer);
    }

    @Override
    public void write(byte[] buffer, int offset, int count) throws IOException {
        os.write(buffer, offset, count);
    }

    @Override
    public void write(int oneByte) throws IOException {
        os.write(oneByte);
    }

}
