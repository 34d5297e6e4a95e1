/*
 * One remote FTP action run against a given client; locked is true when that client is an entry's
 * shared connection held under its monitor.
 */
package unnamed;

import org.apache.commons.net.ftp.FTPClient;

import java.io.IOException;

interface FtpOperation {
    Object execute(FTPClient client, boolean locked) throws IOException;
}
