/*
 * Turns a URI string into a CloudResource by asking each registered provider in order and using
 * the first whose canHandle accepts it. When none accepts it, or the chosen one returns null, the
 * string is treated as a local file path; a null URI gives null.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UriResolver {

    private static List<SourceProvider> providers;

    static {
        providers = new ArrayList<SourceProvider>();

        // Order matters: when several providers accept the same URI, the earlier one wins.
        providers.add(new ContentUriProvider());
        providers.add(new ExternalSourceProvider());
        providers.add(new DriveProvider());
        providers.add(new DropboxProvider());
        providers.add(new OneDriveProvider());
    }


    public static CloudResource resolve(Context context, String uri) {

        if (uri != null) {
            CloudResource source = null;

            for (SourceProvider provider : providers) {
                if (provider.canHandle(context, uri)) {
                    source = provider.createSource(context, uri);
                    break;
                }
            }

            if (source == null) {
                if (uri.startsWith("file://")) {
                    uri = uri.replace("file://", "");
                }

                uri = uri.replaceAll("//", "/");
                source = new LocalFileEntry(new File(uri));
            }

            return source;
        } else {
            return null;
        }
    }
}
