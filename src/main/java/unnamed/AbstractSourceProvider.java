/*
 * Splits an input string into account, id and path and passes them to the subclass's
 * createFromParts, so each scheme provider only has to build its resource.
 */
package unnamed;

import android.content.Context;

abstract class AbstractSourceProvider implements SourceProvider {
    @Override
    public final CloudResource createSource(Context context, String input) {
        int index = input.indexOf("://");
        String value = input;
        if (index >= 0) {
            value = input.substring(index + "://".length());
            // Extra leading slashes are dropped so they are not read as an empty account.
            while (value.startsWith("/")) {
                value = value.substring(1);
            }
        }

        String path = "/";
        index = value.indexOf("/");
        if (index >= 0) {
            path = value.substring(index);
            value = value.substring(0, index);
        }

        // id stays null when there is no encoded colon; here "acct%3Aid7" gives account "acct" and
        // id "id7".
        String id = null;
        index = value.indexOf("%3A");
        if (index >= 0) {
            id = value.substring(index + "%3A".length());
            value = value.substring(0, index);
        }

        return createFromParts(context, value, id, path);
    }

    protected abstract CloudResource createFromParts(Context context, String account, String id, String path);
}
