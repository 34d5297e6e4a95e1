/*
 * Wraps an SFTP upload stream so that closing it also releases the SFTP channel. Every write and
 * flush goes straight to the wrapped stream.
 */
package unnamed;

import com.jcraft.jsch.ChannelSftp;

import java.io.IOException;
import java.io.OutputStream;

class SftpOutputStream extends OutputStream {

	private final OutputStream mStream;
	private final ChannelSftp mChannel;
	/**
	 * Passed with the channel to SftpFile.disconnectQuietly when the stream is closed.
	 */
	private final boolean mCloseChannel;

	public SftpOutputStream(OutputStream stream, ChannelSftp channel, boolean closeChannel) {
		mStream = stream;
		mChannel = channel;
		mCloseChannel = closeChannel;
	}

	@Override
	public void close() throws IOException {
		// The finally block disconnects the channel even when closing the stream throws, and that
		// close error still propagates.
		try {
			mStream.close();
		} finally {
			SftpFile.disconnectQuietly(mChannel, mCloseChannel);
		}
	}

	@Override
	public void flush() throws IOException {
		mStream.flush();
	}

	@Override
	public void write(byte[] buffer) throws IOException {
		mStream.write(buffer);
	}

	@Override
	public void write(byte[] buffer, int offset, int count) throws IOException {
		mStream.write(buffer, offset, count);
	}

	@Override
	public void write(int oneByte) throws IOException {
		mStream.write(oneByte);
	}
}
