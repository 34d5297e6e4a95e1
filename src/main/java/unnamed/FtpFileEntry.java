/*
 * Presents a path on an FTP or FTPS server as a CloudResource. Each remote action is wrapped in an
 * FtpOperation and run by runOperationAndRelease, which takes a pooled client from FtpConnections
 * when one is available and otherwise runs it on this entry's own connection inside runLocked,
 * under that client's monitor. The boolean handed to the operation tells it which case applies,
 * and the stream operations use it to decide whether closing the stream disconnects. Entries built
 * from a listing carry their FTPFile and the listing client; path-only entries, such as parents,
 * have no FTPFile.
 */
package unnamed;

import android.text.TextUtils;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FtpFileEntry implements CloudResource {

    /**
     * Unencoded remote path; getName may strip a trailing slash from it.
     */
    String path;
    FtpSource source;
    private FTPClient connection;
    private FTPFile ftpFile;

    @Override
    public CloudResource getParent() {
        return getParentEntry();
    }

    public FtpFileEntry(FtpSource source, String path) {
        this.path = path;
        this.source = source;
    }

    private FtpFileEntry(FTPClient connection, FtpSource source, String path) {
        this.connection = connection;
        this.path = path;
        this.source = source;
    }

    FtpFileEntry(FTPClient client, FTPFile f, FtpSource source, String path) {
        this.connection = client;
        this.ftpFile = f;
        this.path = path;
        this.source = source;
    }

    private FTPClient connect() {
        // A connected client is kept only if a NOOP goes through; an IOException or a dead
        // connection replaces it with one from FtpConnections.
        if (connection != null && connection.isConnected()) {
            try {
                connection.sendNoOp();
            } catch (IOException e) {
                connection = FtpConnections.instance.getFtpClient(source);
            }
        } else {
            connection = FtpConnections.instance.getFtpClient(source);
        }
        return connection;
    }

    @Override
    public long getLastModified() {
        Calendar c = ftpFile != null ? ftpFile.getTimestamp() : null;
        return c != null ? c.getTimeInMillis() : 0;
    }

    @Override
    public boolean isFolder() {
        // Without a listed FTPFile, as for the root or a parent built from a path, the entry is
        // taken to be a folder.
        return ("/".equals(path) || "".equals(path) || ftpFile == null) || ftpFile.isDirectory();
    }

    @Override
    public String getNetworkName() {
        return source instanceof FtpsSource ? "FTPS" : "FTP";
    }

    @Override
    public String getName() {
        String name;
        if (ftpFile != null) {
            name = ftpFile.getName();
        } else {
            name = "";
            if (path != null) {
                if ("/".equals(path) || "".equals(path)) {
                    return "";
                }
                if (path.endsWith("/")) {
                    // This changes the stored path itself, so "/a/b/" becomes "/a/b" and the name
                    // is "b".
                    path = path.substring(0, path.length() - 1);
                }
                try {
                    int start = path.lastIndexOf("/");
                    name = path.substring(start + 1);
                } catch (Throwable t) {
                    Logger.logError("Error when parse file name: " + path, t);
                }
            }
        }
        return name;
    }

    @Override
    public String getUri() {
        StringBuilder url = new StringBuilder();
        url.append(source.getUrlPrefix());
        if (source.user != null && source.user.trim().length() > 0) {
            url.append(source.user);
            if (source.password != null && source.password.length() > 0) {
                url.append("%3A").append(source.password);
            }
            url.append("%40");
        }
        url.append(source.host).append(":").append(source.port);
        if (!"".equals(path) && !path.startsWith("/")) {
            url.append("/");
        }
        url.append(path);
        return url.toString();
    }

    @Override
    public String getDisplayPath() {
        // Same as getUri but without user and password.
        StringBuilder url = new StringBuilder();
        url.append(source.getUrlPrefix());
        url.append(source.host).append(":").append(source.port);
        if (!"".equals(path) && !path.startsWith("/")) {
            url.append("/");
        }
        url.append(path);
        return url.toString();
    }

    @Override
    public List getBreadcrumbs() {
        return buildBreadcrumbs(this, source.accountName);
    }

    static List buildBreadcrumbs(CloudResource f, String accountName) {
        List result = new ArrayList();
        while (f != null) {
            String name = f.getName();
            // The root's name is empty, so its crumb shows the account name instead; crumbs are
            // prepended, so the root comes first.
            if (TextUtils.isEmpty(name)) {
                name = accountName;
            }
            result.add(0, new Breadcrumb(name, f.getUri()));
            f = f.getParent();
        }
        return result;
    }

    @Override
    public String getLocalPath() {
        return null;
    }

    @Override
    public long getSize() {
        return ftpFile != null ? ftpFile.getSize() : 0;
    }

    @Override
    public boolean isWritable() {
        return true;
    }

    @Override
    public List listFiles() throws IOException {
        List res = (List) runOperation(new ListOperation(this));
        // No list at all means no connection could be made (refused login, say).
        if (res == null) {
            throw new IOException("Folder cannot be listed from: " + source.toString());
        }
        return res;
    }

    @Override
    public InputStream openInputStream() throws IOException {
        // false keeps the pooled client open after execute, because the returned stream still
        // reads from it; the wrapper finishes the transfer and disconnects on close.
        InputStream res = (InputStream) runOperationAndRelease(new OpenInputOperation(this), false);
        if (res == null) {
            throw new IOException("Input stream cannot be opened from: " + path);
        }
        return res;
    }

    @Override
    public OutputStream openOutputStream() throws IOException {
        OutputStream res = (OutputStream) runOperationAndRelease(new OpenOutputOperation(this), false);
        if (res == null) {
            throw new IOException("Output stream cannot be opened from: " + source.toString());
        }
        return res;
    }

    public FtpFileEntry getParentEntry() {
        if ("/".equals(path) || "".equals(path)) {
            return null;
        }
        String parentPath = this.path;
        if (parentPath.endsWith("/")) {
            parentPath = parentPath.substring(0, parentPath.length() - 1);
        }
        int lastIdx = parentPath.lastIndexOf('/');
        // "/a/b" gives "/a"; "/a" and "a" (index 0 or -1) give "/". The parent reuses this entry's
        // connection.
        if (lastIdx > 0) {
            parentPath = parentPath.substring(0, lastIdx);
        } else {
            parentPath = "/";
        }
        return new FtpFileEntry(connection, source, parentPath);
    }

    @Override
    public boolean createFile(String name) throws IOException {
        Boolean success = (Boolean) runOperation(new CreateFileOperation(this, name));
        // A null result, which comes from having no connection at all, is reported as false.
        return success == null ? false : success;
    }

    // Carries the name's bytes in the connection's encoding inside an ISO-8859-1 string
    String encodeName(String name) {
        if (name == null) {
            return null;
        }
        try {
            // The encoding comes from this entry's own connection, opened if needed, not from the
            // client the operation runs on; any failure leaves the name as given.
            FTPClient client = connect();
            String encoding = client.getControlEncoding();
            name = new String(name.getBytes(encoding), "ISO-8859-1");
        } catch (Throwable t) {
            // Ignore
        }
        return name;
    }

    private Object runLocked(FtpOperation operation) throws IOException {
        Object result = null;
        FTPClient client = connect();
        if (client != null) {
            synchronized (client) {
                // true tells the operation it runs on the shared connection, so a stream it
                // returns must leave that connection open on close.
                result = operation.execute(client, true);
            }
        }
        return result;
    }

    private Object runOperation(FtpOperation operation) throws IOException {
        return runOperationAndRelease(operation, true);
    }

    // Uses a pooled connection when one is available, otherwise the shared one under its lock
    private Object runOperationAndRelease(FtpOperation operation, boolean releaseClient) throws IOException {
        Object result = null;
        FTPClient pconnection = FtpConnections.instance.openFtpClient(source);
        if (pconnection != null) {
            try {
                result = operation.execute(pconnection, false);
            } finally {
                // Only the pooled client is disconnected here; the shared connection used by
                // runLocked is not disconnected by this method.
                if (releaseClient) {
                    try {
                        pconnection.disconnect();
                    } catch (Throwable t) {
                        // Ignore
                    }
                }
            }
        } else {
            result = runLocked(operation);
        }
        return result;
    }

    /**
     * Finishes the pending transfer command when a transfer was started (the last reply is a
     * preliminary 1xx one), and releases the client only when the flag is false.
     */
    static void closeConnection(FTPClient client, boolean keepConnection) {
        if (client != null) {
            try {
                if (FTPReply.isPositivePreliminary(client.getReplyCode())) {
                    client.completePendingCommand();
                }
            } catch (Throwable t) {
                // Ignore
            }
            if (!keepConnection) {
                try {
                    client.disconnect();
                } catch (Throwable t) {
                    // Ignore
                }
            }
        }
    }

}
