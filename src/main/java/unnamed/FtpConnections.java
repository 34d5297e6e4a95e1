package unnamed;

import android.content.Context;

import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SftpException;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;
import org.apache.commons.net.ftp.FTPSClient;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

public class FtpConnections {
    public static FtpConnections instance = new FtpConnections();

    /**
     * Cached FTP clients keyed by FtpSource.toString(), so two sources with equal strings share
     * one client; sessions is the SFTP counterpart holding JSch sessions.
     */
    private Map ftpClients;
    private Map sessions;

    /**
     * Construct FtpConnections.
     */
    private FtpConnections() {
        this.ftpClients = new HashMap();
        this.sessions = new HashMap();
    }

    /**
     * Check uri is remote file.
     *
     * @param uri remote or lcoal uri.
     * @return true if it is remote uri.
     */
    public boolean isRemoteUrl(String uri) {
        return uri != null && (uri.toLowerCase(Locale.US).startsWith("ftp://") ||
                uri.toLowerCase(Locale.US).startsWith("ftps://") ||
                uri.toLowerCase(Locale.US).startsWith("sftp://")
        );
    }

    /**
     * Create FTP file according the given uri
     *
     * @param context current activity
     * @param userName user name of the account.
     * @param password password from the uri; the saved account's is used.
     * @param uri uri of resource.
     * @return constructed remote file.
     */
    public CloudResource createRemoteFile(Context context, String userName, String password, String uri) {
        // A null user name becomes "", so the query below matches accounts whose extra field is
        // empty.
        if (userName == null)
        	userName = "";
        String newUri;
        int type;
        if (uri.toLowerCase(Locale.US).startsWith("ftp://")) {
            type = NetworkType.FTP.getTypeId();
            newUri = uri.substring("ftp://".length());
        } else if (uri.toLowerCase(Locale.US).startsWith("ftps://")) {
            type = NetworkType.FTPS.getTypeId();
            newUri = uri.substring("ftps://".length());
        } else if (uri.toLowerCase(Locale.US).startsWith("sftp://")) {
            type = NetworkType.SFTP.getTypeId();
            newUri = uri.substring("sftp://".length());
        } else {
            return null;
        }
        while (newUri.startsWith("/")) {
            newUri = newUri.substring(1);
        }
        int index = newUri.indexOf("/");
        String server;
        String path;
        if (index > 0) {
            server = newUri.substring(0, index);
            path = newUri.substring(index);
        } else {
            server = newUri;
            path = "/";
        }
        DatabaseHelper helper = new DatabaseHelper(context);
        AccountStore manager = new AccountStore(helper);
        // Double quotes are doubled so the user name stays inside the quoted literal
        List accounts = manager.query("type=" + type + " and extra=\"" + userName.replace("\"", "\"\"") + "\"");
        SftpProfile account = null;
        for (Iterator i = accounts.iterator(); i.hasNext();) {
            CloudAccount cloudAccount = (CloudAccount) i.next();
            if (!(cloudAccount instanceof SftpProfile))
                continue;
            SftpProfile ftpAccount = (SftpProfile) cloudAccount;
            if (server.equals(ftpAccount.host + ":" + ftpAccount.port)) {
                account = ftpAccount;
                break;
            }
        }
        helper.close();
        CloudResource file = null;
        // An account that is also an FtpSource gets an FtpFileEntry, and any other match gets an
        // SftpFile; with no match the result is null.
        if (account instanceof FtpSource) {
            file = new FtpFileEntry((FtpSource) account, path);
        } else if (account instanceof SftpProfile) {
            file = new SftpFile((SftpProfile) account, path);
        }
        return file;
    }

    /**
     * Get FTP client. Create or return cached one.
     *
     * @param ftpSource source
     * @return FTP client
     */
    public FTPClient getFtpClient(FtpSource ftpSource) {
        String key = ftpSource.toString();
        FTPClient client = (FTPClient) this.ftpClients.get(key);
        if (client != null) {
            if (client.isConnected()) {
                try {
                    // PWD is a round-trip liveness probe. isConnected only reflects the local
                    // socket, so a server-side drop shows up here as an IOException and the client
                    // is discarded. A live client has its control encoding reapplied when the
                    // source's setting differs.
                    client.printWorkingDirectory();
                    String encoding = client.getControlEncoding();
                    if (!ftpSource.encoding.equalsIgnoreCase(encoding)) {
                        client.setControlEncoding(ftpSource.encoding);
                    }
                    return client;
                } catch (IOException ex) {
                    Logger.logError("Error when test ftp client using pwd command: " + key, ex);
                }
            }
            // A dead client is disconnected before a new one replaces it in the map; if
            // reconnecting fails, null is returned and the old entry stays.
            try {
                client.disconnect();
            } catch (IOException ex) {
                Logger.logError("Error when disconnect ftp client: " + key, ex);
            }
        }
        client = this.connectFtp(ftpSource, true);
        if (client != null)
            this.ftpClients.put(key, client);
        return client;
    }

    /**
     * Get SFTP session. Creat or return cached one.
     *
     * @param sftpProfile profile
     * @return SFTP session
     */
    public Session getSession(SftpProfile sftpProfile) {
        String key = sftpProfile.toString();
        Session session = (Session) this.sessions.get(key);
        // Unlike getFtpClient there is no round-trip probe; a session that reports itself
        // disconnected is replaced in the map.
        if (session == null || !session.isConnected()) {
            session = this.connectSession(sftpProfile, true);
            if (session != null)
                this.sessions.put(key, session);
        }
        return session;
    }

    /**
     * Open FTP client with timeout connection (5 seconds). Caller should close
     * it.
     *
     * @param ftpSource source
     * @return FTP client
     */
    public FTPClient openFtpClient(FtpSource ftpSource) {
        return this.connectFtp(ftpSource, false);
    }

    /**
     * Connect FTP server. Caller should close it.
     *
     * @param ftpSource FTP source
     * @param cached true to log connection failures.
     * @return FTP client
     */
    private FTPClient connectFtp(FtpSource ftpSource, boolean cached) {
        FTPClient client = null;
        try {
            // FTPS uses an FTPSClient in implicit or explicit mode, as the source's implicit flag
            // says; plain FTP uses FTPClient.
            if (ftpSource instanceof FtpsSource)
                client = new FTPSClient(((FtpsSource) ftpSource).implicit);
            else
                client = new FTPClient();
            client.setConnectTimeout(5000);
            client.setAutodetectUTF8(true);
            client.connect(ftpSource.host, ftpSource.port);
            int reply = client.getReplyCode();
            // Only a 2xx greeting counts as accepted; anything else disconnects and gives null.
            if (!FTPReply.isPositiveCompletion(reply)) {
                client.disconnect();
                if (cached)
                    Logger.logErrorText("FTP server refused connection: " + ftpSource.toString());
                return null;
            }
            boolean success;
            // A null or blank user logs in as anonymous with an empty password.
            if (ftpSource.user != null && ftpSource.user.trim().length() != 0) {
                success = client.login(ftpSource.user, ftpSource.password);
            } else {
                success = client.login("anonymous", "");
            }
            if (!success) {
                client.logout();
                client.disconnect();
                if (cached)
                    Logger.logErrorText("FTP server refused login: " + ftpSource.toString());
                return null;
            }
            // 2 selects passive data connections
            if (ftpSource.flags == 2) {
                client.enterLocalPassiveMode();
            } else {
                // Any other flags value, including 0, selects active mode.
                client.enterLocalActiveMode();
            }
            // Transfer settings are applied only once login has succeeded.
            client.setFileType(FTP.BINARY_FILE_TYPE);
            client.setBufferSize(32768);
            client.setControlEncoding(ftpSource.encoding);
            if (client instanceof FTPSClient) {
                FTPSClient secureClient = (FTPSClient) client;
                // For FTPS, PBSZ 0 followed by PROT P puts data connections under TLS protection
                // as well; PBSZ must come first.
                secureClient.execPBSZ(0L);
                secureClient.execPROT("P");
            }
            return client;
        } catch (Exception ex) {
            // Any exception, from connecting through to the PROT command, yields null.
            if (cached)
                Logger.logError("Error when connect ftp client: " + ftpSource.toString(), ex);
            return null;
        }
    }

    /**
     * Open a new SFTP session. Caller should close it.
     *
     * @param sftpProfile SFTP profile
     * @return SSH session
     */
    public Session openSession(SftpProfile sftpProfile) {
        return this.connectSession(sftpProfile, false);
    }

    /**
     * Connect session with timeout
     *
     * @param sftpProfile SFTP profile
     * @param cached true to log connection failures.
     * @return SSH session
     */
    private Session connectSession(SftpProfile sftpProfile, boolean cached) {
        Session session = null;
        try {
            JSch jSch = new JSch();
            session = jSch.getSession(sftpProfile.user, sftpProfile.host, sftpProfile.port);
        } catch (JSchException ex) {
            if (cached)
                Logger.logError("Error when establish sftp session: ", ex);
            return null;
        }
        // Password authentication only. StrictHostKeyChecking=no lets connect proceed with a host
        // key that is not in a known-hosts list.
        session.setPassword(sftpProfile.password);
        Properties config = new Properties();
        config.put("StrictHostKeyChecking", "no");
        session.setConfig(config);
        try {
            // The 5 second timeout is set before connect, so it also bounds the connection
            // attempt.
            session.setTimeout(5000);
            session.connect();
        } catch (JSchException ex) {
            if (cached)
                Logger.logError("Error when connect sftp session: ", ex);
            session = null;
        }
        return session;
    }

    /**
     * Open the SFTP channel
     *
     * @param session SSH session
     * @param sftpProfile SFTP profile
     * @return SFTP channel
     */
    public ChannelSftp openSftpChannel(Session session, SftpProfile sftpProfile) {
        ChannelSftp channelSftp = null;
        try {
            channelSftp = (ChannelSftp) session.openChannel("sftp");
            channelSftp.connect();
            try {
                // Filename encoding comes from the profile; if it is rejected, UTF-8 is tried. A
                // failure there too leaves the channel's default in place and still returns the
                // connected channel.
                channelSftp.setFilenameEncoding(sftpProfile.encoding);
            } catch (SftpException ex) {
                Logger.logErrorText("Error when change encoding for SFTP server to " + sftpProfile.encoding + ": " + ex.getMessage());
                try {
                    channelSftp.setFilenameEncoding("UTF-8");
                } catch (SftpException ex2) {
                    // Ignore.
                }
            }
        } catch (JSchException ex) {
            // A failed open or connect returns null; unlike the connect helpers, this is logged
            // for every caller.
            Logger.logError("Error when connect sftp channel: ", ex);
            channelSftp = null;
        }
        return channelSftp;
    }

    /**
     * Close all connections.
     */
    public void closeAll() {
        for (Iterator i = this.ftpClients.keySet().iterator(); i.hasNext();) {
            String key = (String) i.next();
            FTPClient client = (FTPClient) this.ftpClients.get(key);
            if (client == null)
                continue;
            try {
                client.disconnect();
            } catch (IOException ex) {
                Logger.logError("Error when disconnect ftp client: " + key, ex);
            }
        }
        for (Iterator i = this.sessions.values().iterator(); i.hasNext();) {
            Session session = (Session) i.next();
            if (session != null)
                session.disconnect();
        }
    }
}
