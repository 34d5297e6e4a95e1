/*
 * Passes every read, skip, mark and reset call straight to the stream from the SFTP channel, and
 * adds one duty: closing it also disconnects the channel, or its whole session, through
 * SftpFile.disconnectQuietly.
 */
package unnamed;

import com.jcraft.jsch.ChannelSftp;

import java.io.IOException;
import java.io.InputStream;

/**
 * Wraps an InputStream received from Sftp channel.
 */
class SftpInputStream extends InputStream {

    private final ChannelSftp channel;

    private final InputStream stream;

    /**
     * Passed as channelOnly to disconnectQuietly: true disconnects only the channel, false
     * also closes its session.
     */
    private final boolean channelOnly;

    /**
     * SftpOpenInputOperation passes its pooledSession flag as channelOnly, so a stream opened on
     * the pooled session leaves that session connected.
     */
    public SftpInputStream(InputStream stream, ChannelSftp ch, boolean channelOnly) {
        this.stream = stream;
        this.channel = ch;
        this.channelOnly = channelOnly;
    }

    @Override
    public int available() throws IOException {
        return stream.available();
    }

    @Override
    public void close() throws IOException {
        // The disconnect sits in finally so the connection is released even when closing the
        // stream throws.
        try {
            stream.close();
        } finally {
            SftpFile.disconnectQuietly(channel, channelOnly);
        }
    }

    @Override
    public void mark(int readLimit) {
        stream.mark(readLimit);
    }

    @Override
    public boolean markSupported() {
        return stream.markSupported();
    }

    @Override
    public int read() throws IOException {
        return stream.read();
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return stream.read(buffer);
    }

    @Override
    public int read(byte[] buffer, int offset, int byteCount) throws IOException {
        return stream.read(buffer, offset, byteCount);
    }

    @Override
    public synchronized void reset() throws IOException {
        stream.reset();
    }

    @Override
    public long skip(long byteCount) throws IOException {
        return stream.skip(byteCount);
    }

}
