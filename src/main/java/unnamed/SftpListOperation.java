/*
 * Lists the owner's path on the channel and wraps each entry, skipping "." and "..", as an
 * SftpFile that holds the entry's metadata, the owner's profile and session, and the joined child
 * path.
 */
package unnamed;

import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.SftpException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

class SftpListOperation implements SftpOperation {
    final SftpFile owner;

    SftpListOperation(SftpFile owner) {
        this.owner = owner;
    }

    @Override
    public Object execute(ChannelSftp ch, boolean pooledSession) throws SftpException {
        return this.listEntries(ch, pooledSession);
    }

    public List listEntries(ChannelSftp ch, boolean pooledSession) throws SftpException {
        List entries = new ArrayList();
        Vector files = ch.ls(this.owner.path);
        // Avoids a double slash: "/" with "a" gives "/a", and "/home" with "a" gives "/home/a".
        String delim = this.owner.path.endsWith("/") ? "" : "/";
        Iterator iterator = files.iterator();

        while (iterator.hasNext()) {
            ChannelSftp.LsEntry entry = (ChannelSftp.LsEntry) iterator.next();
            String name = entry.getFilename();
            if (!(".".equals(name) || "..".equals(name))) {
                entries.add(new SftpFile(this.owner.session, entry, this.owner.profile, this.owner.path + delim + name));
            }
        }
        return entries;
    }
}
