package unnamed;

/**
 * Told when the editor stack's shown file changed, or the state of one of its files.
 */
public interface FileChangedListener {

    void onFileChanged(DocumentHandle file);
}
