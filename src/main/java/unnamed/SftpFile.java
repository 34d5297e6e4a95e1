/*
 * Represents a file or folder on an SFTP server by path and profile, and runs each remote action
 * as an SftpOperation on a JSch channel. runInSession tries a fresh session from FtpConnections
 * first and falls back to the pooled session, which runOnChannel locks. Listing and file creation
 * disconnect afterwards, while opened streams keep their connection alive until the wrapping
 * stream is closed. Size, time and type come from the ls entry when a listing made the object;
 * otherwise it reads as a folder with size and time 0.
 */
package unnamed;

import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SftpException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class SftpFile implements CloudResource {
    /**
     * Remote path; getName strips a trailing slash from it in place.
     */
    String path;
    /**
     * Pooled session, reconnected by getSession and handed on to children and parent.
     */
    Session session;
    SftpProfile profile;
    /**
     * Listing metadata; null when the object was built from a bare path.
     */
    private ChannelSftp.LsEntry entry;

    /**
     * Ignores every failure. With channelOnly true it disconnects the channel, otherwise the
     * channel's session.
     */
    static void disconnectQuietly(ChannelSftp ch, boolean channelOnly) {
        try {
            if (ch != null) {
                if (channelOnly) {
                    ch.disconnect();
                } else {
                    ch.getSession().disconnect();
                }
            }
        } catch (Throwable e) {

        }
    }

    public SftpFile(SftpProfile profile, String path) {
        this.profile =  profile;
        this.path = path;
    }

    private SftpFile(Session session, SftpProfile profile, String path) {
        this.session = session;
        this.profile = profile;
        this.path = path;
    }

    SftpFile(Session session, ChannelSftp.LsEntry entry, SftpProfile profile, String path) {
        this.session = session;
        this.profile = profile;
        this.path = path;
        this.entry = entry;
    }

    private Session getSession() {
        // Replaces a missing or disconnected session with one fetched from
        // FtpConnections.getSession.
        if (session == null || !session.isConnected()) {
            session = FtpConnections.instance.getSession(profile);
        }
        return session;
    }

    /**
     * Locks on the pooled session, so only one operation uses it at a time. With releaseChannel
     * true, the channel is released after the operation.
     */
    private Object runOnChannel(SftpOperation operation, boolean releaseChannel) throws SftpException {
        Object ret = null;
        // Returns null, with no operation run, when no session or channel can be had; callers
        // treat null as failure.
        Session session = getSession();
        if (session != null) {
            synchronized (session) {
                ChannelSftp channel = FtpConnections.instance.openSftpChannel(session, profile);
                if (channel != null) {
                    try {
                        // Passes true here, so streams opened on the pooled session close only
                        // their channel.
                        ret = operation.execute(channel, true);
                    } finally {
                        if (releaseChannel) {
                            try {
                                channel.disconnect();
                            } catch (Throwable e) {

                            }
                        }
                    }
                }
            }
        }
        return ret;
    }

    private Object run(SftpOperation operation) throws SftpException {
        // The session is disconnected after the operation, so only results that need no open
        // connection go through here.
        return runInSession(operation, true);
    }

    private Object runInSession(SftpOperation operation, boolean disconnectSession) throws SftpException {
        Object ret = null;
        // A fresh session is tried first. Operations get pooledSession false there, so their
        // streams close the whole session, and with disconnectSession false the session outlives
        // this call for an open stream to use.
        Session session = FtpConnections.instance.openSession(profile);
        if (session != null) {
            try {
                ChannelSftp channel = FtpConnections.instance.openSftpChannel(session, profile);
                if (channel != null) {
                    ret = operation.execute(channel, false);
                }
            } finally {
                if (disconnectSession) {
                    try {
                        session.disconnect();
                    } catch (Throwable e) {

                    }
                }
            }
        } else {
            // With no fresh session it falls back to the pooled one, where disconnectSession only
            // decides whether the channel is released.
            ret = runOnChannel(operation, disconnectSession);
        }
        return ret;
    }

    @Override
    public long getLastModified() {
        // MTime is in seconds, and the long literal makes the product a long, so 1,000 s becomes
        // 1,000,000 ms without int overflow.
        return entry == null ? 0 : (entry.getAttrs()).getMTime() *
                1000l;
    }

    @Override
    public boolean isFolder() {
        // Without a listing entry every object counts as a folder.
        return entry == null || (entry.getAttrs()).isDir();
    }

    @Override
    public String getNetworkName() {
        return "SFTP";
    }

    @Override
    public String getName() {
        if (entry != null) {
            return entry.getFilename();
        }
        // Root "/" or "" gives "". "/a/b/" first becomes "/a/b" in the field and then gives "b".
        String name = "";
        if (path != null) {
            if ("/".equals(path) || "".equals(path)) {
                return "";
            }
            if (path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            try {
                name = path.substring(path.lastIndexOf("/") + 1);
            } catch (Throwable e) {
                Logger.logError("Error when parse file name: " + path, e);
            }
        }
        return name;
    }

    @Override
    public String getUri() {
        StringBuilder uriBuilder = new StringBuilder();
        // With prefix P, user "u", password "p", host "h", port 22 and path "docs", the result is
        // "Pu%3Ap%40h:22/docs". A blank user drops the whole credentials part, and an empty
        // password drops only "%3Ap".
        uriBuilder.append(profile.getUrlPrefix());
        if (profile.user != null && profile.user.trim().length() > 0) {
            uriBuilder.append(profile.user);
            if (profile.password != null && profile.password.length() > 0) {
                uriBuilder.append("%3A").append(profile.password);//%3A: ":"
            }
            uriBuilder.append("%40");// %40:"@"
        }
        uriBuilder.append(profile.host).append(":").append(profile.port);
        if (!("".equals(path) || path.startsWith("/"))) {
            uriBuilder.append("/");
        }
        uriBuilder.append(path);
        return uriBuilder.toString();
    }

    @Override
    public String getDisplayPath() {
        // Builds the same string as getUri but without the credentials.
        StringBuilder uriBuilder = new StringBuilder();
        uriBuilder.append(profile.getUrlPrefix());
        uriBuilder.append(profile.host).append(":").append(profile.port);
        if (!("".equals(path) || path.startsWith("/"))) {
            uriBuilder.append("/");
        }
        uriBuilder.append(path);
        return uriBuilder.toString();
    }

    @Override
    public String getLocalPath() {
        return null;
    }

    @Override
    public CloudResource getParent() {
        // The parent of "/a/b/" is "/a", the parent of "/a" or "a" is "/", and the root has none.
        // The parent has no entry, so it reads as a folder, and it shares this session.
        if ("/".equals(path) || "".equals(path)) {
            return null;
        }
        String p = this.path;
        if (path.endsWith("/")) {
            p = path.substring(0, path.length() - 1);
        }
        int index = p.lastIndexOf('/');
        String pp = "/";
        if (index > 0) {
            pp = p.substring(0, index);
        }
        return new SftpFile(session, profile, pp);
    }

    @Override
    public long getSize() {
        return entry == null ? 0 : entry.getAttrs().getSize();
    }

    @Override
    public boolean isWritable() {
        return true;
    }

    @Override
    public List listFiles() throws IOException {
        try {
            // run disconnects the fresh session afterwards; the children still carry this object's
            // pooled session field.
            List res = (List) this.run(new SftpListOperation(this));
            // No list at all means no session could be made (refused login, say).
            if (res == null) {
                throw new IOException("Folder cannot be listed from: " + profile.toString());
            }
            return res;
        } catch (SftpException e) {
            throw new IOException("Error when list ftp files: " + e.getMessage(), e);
        }

    }

    @Override
    public List getBreadcrumbs() {
        return FtpFileEntry.buildBreadcrumbs(this, profile.accountName);
    }

    @Override
    public InputStream openInputStream() throws IOException {
        try {
            // Passing false keeps the connection up; the caller must close the returned stream to
            // release it.
            InputStream stream = (InputStream) runInSession(
                    new SftpOpenInputOperation(this), false
            );
            if (stream == null) {
                throw new IOException("Input stream cannot be opened from: " + this.path);
            }
            return stream;
        } catch (SftpException e) {
            throw (IOException) new IOException("Error when open input stream on " + this.path).initCause(e);
        }
    }

    @Override
    public OutputStream openOutputStream() throws IOException {
        try {
            OutputStream stream = (OutputStream) runInSession(
                    new SftpOpenOutputOperation(this), false
            );
            if (stream == null) {
                throw new IOException("Output stream cannot be opened from: " + this.path);
            }
            return stream;
        } catch (SftpException e) {
            // An SftpException with id -17 that wraps an IOException is unwrapped, so the original
            // IOException reaches the caller.
            if (e.getCause() instanceof IOException && e.id == -17) {
                throw (IOException) e.getCause();
            }
            throw (IOException) new IOException("Error when open output stream on " + this.path).initCause(e);
        }
    }

    @Override
    public boolean createFile(String name) throws IOException {
        Boolean successful = false;
        try {
            // A null result, meaning no session or channel was available, is reported as false.
            successful = (Boolean) this.run(new SftpCreateFileOperation(this, name));
        } catch (SftpException e) {
            throw new IOException("Error when create sftp file " + this.path, e);
        }
        return successful == null ? false : successful;
    }
}
