package unnamed;

import java.io.File;
import java.util.Collections;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.Listener;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.ssl.SslConfigurationFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;

/**
 * FTP, FTPS (implicit TLS) and SFTP servers on 127.0.0.1 and a free port, for user "user" with
 * password "secret" and the given home folder.
 */
class TestServers {

    static final String USER = "user";
    static final String PASSWORD = "secret";
    /** An FTP user with the same password and home who may read but not write. */
    static final String READER = "reader";

    /** Starts an FTP, an FTPS and an SFTP server on the three folders; returns their ports. */
    static int[] startAll(File[] homes) throws Exception {
        return new int[] {ftp(homes[0], false), ftp(homes[1], true), sftp(homes[2])};
    }

    /** Starts an FTP server, with implicit TLS when ssl is set; returns its port. */
    static int ftp(File home, boolean ssl) throws Exception {
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        // Port 0 lets the system pick a free port, which is read back from the listener.
        listener.setPort(0);
        if (ssl) {
            // The keystore goes beside the home folder, inside the temporary folder.
            File keystore = new File(home.getParentFile(), "ftps.p12");
            // The running JDK's keytool makes a self-signed RSA key with the same password for
            // store and key.
            Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                    "-genkeypair", "-keyalg", "RSA", "-dname", "CN=localhost", "-storetype", "PKCS12",
                    "-keystore", keystore.getPath(), "-storepass", PASSWORD, "-keypass", PASSWORD).inheritIO().start();
            // The keystore must exist before the SSL configuration reads it.
            keytool.waitFor();
            SslConfigurationFactory sslConfig = new SslConfigurationFactory();
            sslConfig.setKeystoreFile(keystore);
            sslConfig.setKeystorePassword(PASSWORD);
            listener.setSslConfiguration(sslConfig.createSslConfiguration());
            listener.setImplicitSsl(true);
        }
        FtpServerFactory factory = new FtpServerFactory();
        // The listener is kept so that its port can be read after start.
        Listener created = listener.createListener();
        factory.addListener("default", created);
        BaseUser user = new BaseUser();
        user.setName(USER);
        user.setPassword(PASSWORD);
        user.setHomeDirectory(home.getPath());
        // Write permission lets the user upload; without it the account is read-only.
        user.setAuthorities(Collections.singletonList(new WritePermission()));
        factory.setUserManager(new PropertiesUserManagerFactory().createUserManager());
        factory.getUserManager().save(user);
        // The reader is saved from the same object with only its name and authorities changed, so
        // it shares the password and home.
        user.setName(READER);
        user.setAuthorities(Collections.emptyList());
        factory.getUserManager().save(user);
        FtpServer server = factory.createServer();
        server.start();
        return created.getPort();
    }

    /** Starts an SFTP server; returns its port. */
    static int sftp(File home) throws Exception {
        SshServer server = SshServer.setUpDefaultServer();
        server.setHost("127.0.0.1");
        server.setPort(0);
        server.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
        // Only USER is accepted; READER has no SFTP login.
        server.setPasswordAuthenticator((user, password, session) -> USER.equals(user) && PASSWORD.equals(password));
        server.setSubsystemFactories(Collections.singletonList(new SftpSubsystemFactory()));
        // The home folder is the root of the SFTP file system.
        server.setFileSystemFactory(new VirtualFileSystemFactory(home.toPath()));
        server.start();
        return server.getPort();
    }
}
