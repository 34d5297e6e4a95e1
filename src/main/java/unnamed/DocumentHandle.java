/*
 * Holds one open document's backing CloudResource with its text encoding, byte order mark and kept
 * text path, and gives callers streams, names and URIs that fall back to defaults when there is no
 * source. The constructors accept a resource, an Intent's data Uri or a Uri, and only content and
 * file URIs become a source. A modification time is recorded when a source is set, and isUpToDate
 * compares it with the source's current time to detect changes made elsewhere.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Wraps a document's source along with its encoding, kept text path, byte order mark and the last
 * modification time seen.
 */
public final class DocumentHandle {

    private CloudResource source;
    private byte[] bom;
    private String encoding;
    private String keptTextPath;
    /**
     * Static, so the localized fallback name is shared by every handle and set again by each
     * constructor that gets a non-null Context.
     */
    private static String defaultName = "untitled";
    private long lastModified;

    public DocumentHandle(Context context, CloudResource uriProvider) {
        encoding = Encodings.defaultCharsetName;
        lastModified = 0;
        bom = null;
        keptTextPath = null;
        source = uriProvider;
        if (context != null) {
            defaultName = context.getString(StringRes.untitled);
        }
        // Only sources with a non-null local path have their time tracked; all others stay at
        // 0, so isUpToDate is always true for them.
        if (uriProvider != null && uriProvider.getLocalPath() != null) {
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
        // Any other scheme, or a null Uri, yields a handle with no source, as for a new unsaved
        // document.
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
        // With no source the document reads as empty, so a new document loads through the same
        // path as a saved one.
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

    public String getEncoding() {
        return encoding;
    }

    public void setEncoding(String str) {
        encoding = str;
    }

    public void setSource(CloudResource source) {
        // A null argument keeps the current source and only records its current time again, which
        // marks the handle up to date after a save; a non-null one replaces the source first.
        if (source == null) {
            lastModified = sourceLastModified();
        } else {
            this.source = source;
            lastModified = sourceLastModified();
        }
    }


    public boolean isUpToDate() {
        // For example, a recorded time of 1000 with the file since changed on disk to 2000 gives
        // false until setSource is called again.
        return lastModified == sourceLastModified();
    }


    private long sourceLastModified() {
        return source != null && source.getLocalPath() != null ? source.getLastModified() : 0;
    }

    @Override
    public boolean equals(Object obj) {
        boolean rv = this == obj;
        if (!rv) {
            if (!(obj instanceof DocumentHandle)) {
                rv = false;
            } else {
                DocumentHandle handle = (DocumentHandle) obj;
                // Two handles without sources are never equal unless they are the same object;
                // otherwise equality means matching source URIs, and a null URI never matches.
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

    public String getLocalPath() {
        return source != null ? source.getLocalPath() : null;
    }

    public byte[] getBom() {
        return bom;
    }

    public void setBom(byte[] bom) {
        this.bom = bom;
    }

    public void setKeptTextPath(String keptTextPath) {
        this.keptTextPath = keptTextPath;
    }

    public String getKeptTextPath() {
        return keptTextPath;
    }

    public CloudResource getSource() {
        return source;
    }

}
