package unnamed;

/**
 * Called by UndoManager after the history or the saved mark changes.
 */
public interface UndoStateListener {

    void onChanged();
}
