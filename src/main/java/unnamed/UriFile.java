/*
 * Wraps a single Android Uri, a file: path or a content: item, as a writable file entry with no
 * parent or children. The constructor settles a display name and a local filesystem path once.
 * Later calls derive the URI, display path and modified time from those. Streams open through the
 * content resolver or java.io, depending on the scheme.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;

public class UriFile implements CloudResource {

	private String localPath;
	private Context context;
	private String name;
	public Uri uri;

	public UriFile(Context context, Uri uri) {

		this.context = context;
		this.uri = uri;

		if ("file".equalsIgnoreCase(uri.getScheme())) {
			name = uri.getLastPathSegment();
		} else {

			Cursor cursor = null;
			try {
				// For content URIs the display name comes from the DISPLAY_NAME column of the
				// first row. Any failure is only logged and leaves name null.
				cursor = context.getContentResolver().query(uri, null, null, null, null);
				if (cursor != null && cursor.moveToFirst()) {
					if (cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME) >= 0) {
						name = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
					}
				}
			} catch (Throwable e) {
				Logger.warn("Error when parsing file name from intent: " + e.getMessage());
			} finally {
				// The cursor is closed in finally so it is released even when the query or the
				// read throws.
				if (cursor != null) {
					cursor.close();
				}
			}

			if (name == null) {
				// The fallback takes the text after the last slash or colon, so a URI ending in
				// document/primary:notes.txt gives notes.txt. An empty result uses the untitled
				// string resource.
				String uriString = uri.toString();
				int lastSlash = uriString.lastIndexOf('/');
				int lastColon = uriString.lastIndexOf(':');
				int last = Math.max(lastSlash, lastColon);
				if (last >= 0) {
					name = uriString.substring(last + 1).trim();
				}
				if (name == null || name.trim().length() == 0) {
					name = context.getString(R.string.untitled);
				}
			}
		}

		// getUri, getLastModified and getDisplayPath each fall back to another value when
		// localPath is null.
		localPath = FileUtils.getFilePath(context, uri);
	}

	@Override
	public long getLastModified() {
		return localPath != null ? new File(localPath).lastModified() : 0;
	}

	@Override
	public boolean isFolder() {
		return false;
	}

	@Override
	public String getName() {

		return name;
	}

	@Override
	public String getNetworkName() {

		return FileUtils.getUriScheme(context, uri);
	}

	@Override
	public String getUri() {

		return localPath != null ? localPath : uri.toString();
	}

	@Override
	public String getLocalPath() {

		return localPath;
	}

	@Override
	public CloudResource getParent() {
		return null;
	}

	@Override
	public long getSize() {
		return 0;
	}

	@Override
	public boolean isWritable() {
		return true;
	}

	@Override
	public List listFiles() {

		return Collections.emptyList();
	}

	@Override
	public String getDisplayPath() {

		// File URIs show their decoded path. Other URIs show the local path when known, otherwise
		// the whole decoded URI string, so %20 becomes a space.
		return "file".equalsIgnoreCase(uri.getScheme()) ? Uri.decode(uri.getPath()) : getLocalPath() != null ? getLocalPath() : Uri.decode(uri.toString());
	}

	@Override
	public InputStream openInputStream() throws IOException {
		InputStream in;
		// Only the content and file schemes can be read. Any other scheme throws IOException, and
		// openOutputStream follows the same rule for writing.
		if ("content".equalsIgnoreCase(uri.getScheme())) {
			in = context.getContentResolver().openInputStream(uri);
		} else if ("file".equalsIgnoreCase(uri.getScheme())) {
			File f = new File(uri.getPath());
			in = new FileInputStream(f);
		} else {
			throw new IOException("Cannot parse uri when reading: " + uri.toString());
		}
		return in;
	}

	@Override
	public OutputStream openOutputStream() throws IOException {
		OutputStream out;
		if ("content".equalsIgnoreCase(uri.getScheme())) {
			out = context.getContentResolver().openOutputStream(uri);
		} else if ("file".equalsIgnoreCase(uri.getScheme())) {
			File f = new File(uri.getPath());
			out = new FileOutputStream(f);
		} else {
			throw new IOException("Cannot parse uri when writing: " + uri.toString());
		}
		return out;
	}

	@Override
	public List getBreadcrumbs() {

		throw new UnsupportedOperationException();
	}

	@Override
	public boolean createFile(String name) {

		throw new UnsupportedOperationException();
	}

}
