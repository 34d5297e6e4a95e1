/*
 * Presents a Dropbox path as a CloudResource through the Dropbox API client. A public instance is
 * made from an access token and a path, while listFiles builds child instances around the metadata
 * Entry returned for each item. Most getters prefer the Entry and fall back to the stored path, so
 * path-only instances count as folders and report size and time 0. Reading goes through
 * getFileStream, and writing goes through upload, since openOutputStream is not supported.
 */
package unnamed;

import android.text.TextUtils;

import com.dropbox.client2.DropboxAPI;
import com.dropbox.client2.DropboxAPI.ChunkedUploader;
import com.dropbox.client2.DropboxAPI.Entry;
import com.dropbox.client2.RESTUtility;
import com.dropbox.client2.android.AndroidAuthSession;
import com.dropbox.client2.exception.DropboxException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class DropboxFile implements Uploadable, CloudResource {

    private DropboxAPI client;
    private Entry entry;
    private String path;

    public DropboxFile(String accessToken, String path) {
        client = DropboxHelper.createClient(accessToken);
        // An empty or null path becomes the root "/".
        this.path = TextUtils.isEmpty(path) ? "/" : path;
    }

    private DropboxFile(DropboxAPI client, Entry entry) {
        this.client = client;
        this.entry = entry;
    }

    private String currentPath() {
        // Only one of entry and path is set, depending on which constructor built the instance.
        return entry == null ? path : entry.path;
    }

    @Override
    public long getLastModified() {
        return entry != null ? RESTUtility.parseDate(entry.modified).getTime() : 0;
    }

    @Override
    public boolean isFolder() {
        return entry == null || entry.isDir;
    }

    @Override
    public String getNetworkName() {
        return "Dropbox";
    }

    @Override
    public String getName() {
        if (entry != null) {
            return entry.fileName();
        } else {
            // For path "/notes/a.txt" this gives "a.txt"; the root or an empty path gives "/",
            // which getBreadcrumbs shows as the Dropbox icon.
            return path.length() == 0 || "/".equals(path) ? "/" : path.substring(path.lastIndexOf('/') + 1);
        }
    }

    @Override
    public String getUri() {
        StringBuilder sb = new StringBuilder();
        // The URI carries the OAuth2 access token after the scheme, in the same shape as
        // DropboxAccount.getRootUrl; getDisplayPath leaves the token out.
        sb.append("dropbox://").append(((AndroidAuthSession) client.getSession()).getOAuth2AccessToken());
        String path = currentPath();
        if (!path.startsWith("/")) {
            sb.append("/").append(path);
        } else {
            sb.append(path);
        }
        return sb.toString();
    }

    @Override
    public String getDisplayPath() {
        String path = currentPath();
        return path.startsWith("/") ? "dropbox://" + path.substring(1) : "dropbox://" + path;
    }

    @Override
    public List getBreadcrumbs() {
        List res = new ArrayList();
        CloudResource f = this;
        do {
            String name = f.getName();
            if (!TextUtils.isEmpty(name) && !"/".equals(name)) {
                res.add(0, new Breadcrumb(name, f.getUri()));
            } else {
                res.add(0, new IconBreadcrumb(DrawableRes.ic_dropbox_24dp, f.getUri()));
            }
            f = f.getParent();
        } while (f != null);
        return res;
    }

    @Override
    public String getLocalPath() {
        return null;
    }

    @Override
    public CloudResource getParent() {
        // Only the root "/" (length 1) has no parent. For "/notes/a.txt" the parent path is
        // "/notes"; for "/notes" lastIndexOf gives 0, the parent path is empty and the constructor
        // turns it into "/". Parents are path-only and carry no Entry.
        if (currentPath().length() > 1) {
            String currentPath = currentPath();
            String newPath = currentPath.substring(0, currentPath.lastIndexOf('/'));
            String accessToken = ((AndroidAuthSession) client.getSession()).getOAuth2AccessToken();
            return new DropboxFile(accessToken, newPath);
        } else {
            return null;
        }
    }

    @Override
    public long getSize() {
        return entry != null ? entry.bytes : 0;
    }

    @Override
    public boolean isWritable() {
        return true;
    }

    @Override
    public List listFiles() throws IOException {
        try {
            List res = new ArrayList();
            Entry e = client.metadata(currentPath(), 0, null, true, null);
            for (Entry entry : e.contents) {
                // Deleted entries still returned among the folder's contents are skipped.
                if (!entry.isDeleted) {
                    res.add(new DropboxFile(client, entry));
                }
            }
            return res;
        } catch (DropboxException e) {
            throw new IOException("Error from dropbox: ", e);
        }
    }

    @Override
    public InputStream openInputStream() throws IOException {
        try {
            return client.getFileStream(currentPath(), null);
        } catch (DropboxException e) {
            throw new IOException("Error when retrieve file from dropbox path: " + currentPath(), e);
        }
    }

    @Override
    public OutputStream openOutputStream() {
        // Callers such as DocumentHandle.openOutputStream get this exception for Dropbox sources;
        // saving goes through upload instead.
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean createFile(String name) throws IOException {
        try {
            String path = currentPath() + "/" + name;
            client.putFile(path, new ByteArrayInputStream(new byte[0]), 0, null, null);
            return true;
        } catch (DropboxException e) {
            throw new IOException("Error when create dropbox file: " + currentPath(), e);
        }
    }

    @Override
    public void upload(InputStream is, int length) throws IOException {
        // Files up to 104857600 bytes (100 MiB) are sent in one overwrite request.
        if (length <= 104857600L) {
            try {
                client.putFileOverwriteRequest(currentPath(), is, length, null).upload();
            } catch (DropboxException e) {
                IOException res = new IOException("Error when saving file to dropbox path: " + currentPath());
                res.initCause(e);
                throw res;
            }
        } else {
            // Larger files go through the chunked uploader, retrying failed chunks a few times
            ChunkedUploader ul = client.getChunkedUploader(is, length);
            int errors = 0;
            while (!ul.isComplete()) {
                try {
                    ul.upload(null);
                } catch (DropboxException e) {
                    // Failures are counted over the whole upload, not per chunk: the first six are
                    // retried and the seventh throws.
                    if (errors++ > 5) {
                        throw new IOException("Exceed retry limit for chunk upload: " + currentPath(), e);
                    }
                }
            }
            try {
                // finish stores the uploaded chunks at this path.
                ul.finish(currentPath(), null);
            } catch (DropboxException e) {
                IOException res = new IOException("Error when saving file to dropbox path: " + currentPath());
                res.initCause(e);
                throw res;
            }
        }
    }
}
