package unnamed;

import android.content.Context;

class DriveProvider extends AbstractSourceProvider {
    @Override
    public boolean canHandle(Context context, String input) {
        return input != null && input.startsWith("drive://");
    }

    @Override
    protected CloudResource createFromParts(Context context, String account, String id, String path) {
        return new DriveFile(context, account, id, path);
    }
}
