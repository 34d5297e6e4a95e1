package unnamed;

import android.content.Context;

/**
 * Splits percent-encoded user info out of a URI before handing it to the subclass.
 */
abstract class UriParser implements SourceProvider {

    @Override
    public final CloudResource createSource(Context context, String uri) {
        int schemeEnd = uri.indexOf("://");
        String scheme = null;

        if (schemeEnd >= 0) {
            scheme = uri.substring(0, schemeEnd + "://".length());
            uri = uri.substring(schemeEnd + "://".length());

            // trim the leading "/"
            while (uri.startsWith("/")) {
                uri = uri.substring(1);
            }
        }

        String userName = null;
        String password = null;

        // A %40 separates user info when it comes before the path, or when the user name before
        // the first %3A holds no '/' (a '/' in the password); otherwise it belongs to a name.
        int atPos = uri.indexOf("%40");
        int slashPos = uri.indexOf('/');
        if (atPos >= 0 && (slashPos < 0 || atPos < slashPos || uri.substring(0, slashPos).contains("%3A"))) {
            String userInfo = uri.substring(0, atPos);
            uri = uri.substring(atPos + "%40".length());

            int colonPos = userInfo.indexOf("%3A");
            if (colonPos >= 0) {
                userName = userInfo.substring(0, colonPos);
                password = userInfo.substring(colonPos + "%3A".length());
            } else {
                userName = userInfo;
            }
        }


        // The scheme is put back only when the subclass asks for it and the URI had one.
        return createSource(context, userName, password, keepScheme() && scheme != null ? scheme + uri : uri);
    }

    public abstract CloudResource createSource(Context context, String userName, String password, String uri);

    public abstract boolean keepScheme();

}
