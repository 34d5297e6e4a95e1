/*
 * Delegates remote URLs to the shared FtpConnections instance, both to decide whether a string is
 * remote and to create the file from user name, password and uri.
 */
package unnamed;

import android.content.Context;

class ExternalSourceProvider extends UriParser {
    @Override
    public boolean canHandle(Context context, String input) {
        return FtpConnections.instance.isRemoteUrl(input);
    }

    @Override
    public boolean keepScheme() {
        return true;
    }

    @Override
    public CloudResource createSource(Context context, String userName, String password, String uri) {
        return FtpConnections.instance.createRemoteFile(context, userName, password, uri);
    }
}
