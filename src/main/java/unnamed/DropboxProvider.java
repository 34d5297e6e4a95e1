package unnamed;

import android.content.Context;

class DropboxProvider extends AbstractSourceProvider {
    @Override
    public boolean canHandle(Context context, String input) {
        return input != null && input.startsWith("dropbox://");
    }

    @Override
    protected CloudResource createFromParts(Context context, String account, String id, String path) {
        return new DropboxFile(account, path);
    }
}
