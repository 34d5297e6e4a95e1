package unnamed;

import java.io.IOException;

/**
 * A single FTP action run on a client chosen by FtpFileEntry.
 */
interface FtpOperation {
    Object execute(FtpClient client, boolean released) throws IOException;
}
