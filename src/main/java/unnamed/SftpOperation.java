package unnamed;

import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.SftpException;

/**
 * One unit of work run on an open SFTP channel; the flag tells it whether the channel's session is
 * the pooled one.
 */
interface SftpOperation {
    Object execute(ChannelSftp channel, boolean pooledSession) throws SftpException;
}
