/*
 * Buffers an HTTP response body; on close, closes the stream and then disconnects its connection,
 * so one close releases both.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

final class HttpResponseStream extends BufferedInputStream {
	
	final HttpURLConnection connection;

	HttpResponseStream(InputStream in, HttpURLConnection connection) {
		super(in);
		this.connection = connection;
	}

	@Override
	public void close() throws IOException {
		super.close();
		connection.disconnect();
	}
}
