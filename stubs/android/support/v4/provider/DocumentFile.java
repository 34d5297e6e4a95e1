// Stand-in for the support library's android.support.v4.provider.DocumentFile (a document inside
// a granted document tree), working through the platform android.provider.DocumentsContract.
package android.support.v4.provider;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;

public class DocumentFile {

    private final Context context;
    private final Uri uri;

    private DocumentFile(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    /**
     * The root document of a tree Uri granted by ACTION_OPEN_DOCUMENT_TREE.
     */
    public static DocumentFile fromTreeUri(Context context, Uri treeUri) {
        return new DocumentFile(context, DocumentsContract.buildDocumentUriUsingTree(treeUri,
                DocumentsContract.getTreeDocumentId(treeUri)));
    }

    public Uri getUri() {
        return uri;
    }

    /**
     * Creates a document in this directory; null when the provider refuses.
     */
    public DocumentFile createFile(String mimeType, String displayName) {
        try {
            Uri result = DocumentsContract.createDocument(context.getContentResolver(), uri, mimeType, displayName);
            return result != null ? new DocumentFile(context, result) : null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The child of this directory with the given display name, or null.
     */
    public DocumentFile findFile(String displayName) {
        Uri children = DocumentsContract.buildChildDocumentsUriUsingTree(uri, DocumentsContract.getDocumentId(uri));
        Cursor cursor = context.getContentResolver().query(children, new String[] {
                DocumentsContract.Document.COLUMN_DOCUMENT_ID, DocumentsContract.Document.COLUMN_DISPLAY_NAME }, (Bundle) null, null);
        if (cursor == null)
            return null;
        try {
            while (cursor.moveToNext()) {
                if (displayName.equals(cursor.getString(1))) {
                    return new DocumentFile(context, DocumentsContract.buildDocumentUriUsingTree(uri, cursor.getString(0)));
                }
            }
        } finally {
            cursor.close();
        }
        return null;
    }
}
