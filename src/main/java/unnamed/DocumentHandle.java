package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Wraps a document's source along with its mime type, content type, bytes and the last
 * modification time seen.
 */
public final class DocumentHandle {

    private CloudResource source;
    private byte[] bytes;
    private String mimeType;
    private String contentType;
    /**
     * This is static, so every new handle with a context overwrites the default name for all
     * handles.
     */
    private static String defaultName = "untitled";
    private long lastModified;

    public DocumentHandle(Context context, CloudResource uriProvider) {
        mimeType = Mimes.defaultCharsetName;
        lastModified = 0;
        bytes = null;
        contentType = null;
        source = uriProvider;
        if (context != null) {
            defaultName = context.getString(StringRes.untitled);
        }
        // Only sources with a non-null thumbnail URL have their time tracked; all others stay at
        // 0, so isUpToDate is always true for them.
        if (uriProvider != null && uriProvider.getThumbnailUrl() != null) {
            lastModified = uriProvider.getLastModified();
        }
    }

    public DocumentHandle(Context context) {
        this(context, (CloudResource) null);
    }

    public DocumentHandle(Context context, Intent intent) {
        this(context, intent.getData());
    }

    public DocumentHandle(Context context, Uri uri) {
        // Only content: and file: URIs get a source; any other scheme gives a handle with no
        // source.
        this(context, uri != null && ("content".equalsIgnoreCase(uri.getScheme())
                || "file".equalsIgnoreCase(uri.getScheme())) ? new UriFile(context, uri) : (CloudResource) null);
    }

    public String getName() {
        return source == null ? defaultName : source.getName();
    }

    public String getDisplayUri() {
        return source != null ? source.getDisplayPath() : null;
    }

    public InputStream openInputStream() throws IOException {
        // With no source the handle reads as empty content.
        return source != null ? source.openInputStream() : new ByteArrayInputStream(new byte[0]);
    }

    public OutputStream openOutputStream() throws IOException {
        if (source != null) {
            return source.openOutputStream();
        } else {
            throw new IOException("No content defined for this file source when writing");
        }
    }

    public boolean hasSource() {
        return source != null;
    }

    public String getUri() {
        return source != null ? source.getUri() : null;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String str) {
        mimeType = str;
    }

    public void setSource(CloudResource source) {
        // A null source keeps the current source and only refreshes the recorded time.
        if (source == null) {
            lastModified = sourceLastModified();
        } else {
            this.source = source;
            lastModified = sourceLastModified();
        }
    }


    public boolean isUpToDate() {
        return lastModified == sourceLastModified();
    }


    private long sourceLastModified() {
        return source != null && source.getThumbnailUrl() != null ? source.getLastModified() : 0;
    }

    @Override
    public boolean equals(Object obj) {
        boolean rv = this == obj;
        if (!rv) {
            if (!(obj instanceof DocumentHandle)) {
                rv = false;
            } else {
                DocumentHandle handle = (DocumentHandle) obj;
                // Handles without a source never compare equal unless they are the same object.
                if (source == null || handle.source == null) {
                    rv = false;
                } else {
                    String uri = source.getUri();
                    rv = uri != null && uri.equals(handle.source.getUri());
                }
            }
        }
        return rv;
    }

    public String getChecksum() {
        return source != null ? source.getThumbnailUrl() : null;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getContentType() {
        return contentType;
    }

    public CloudResource getSource() {
        return source;
    }

}
