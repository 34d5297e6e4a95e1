package unnamed;

import android.content.Context;
import android.net.Uri;

class ContentUriProvider implements SourceProvider {
    @Override
    public boolean canHandle(Context context, String input) {
        return input != null && input.startsWith("content://");
    }

    @Override
    public CloudResource createSource(Context context, String input) {
        return new UriFile(context, Uri.parse(input));
    }
}
