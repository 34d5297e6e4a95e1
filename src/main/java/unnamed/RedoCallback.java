/*
 * Finishes a redo. On success the command returns to the undo stack and the listener is told; on
 * error it goes back onto the redo stack so it can be tried again. busy is cleared in both cases.
 */
package unnamed;

class RedoCallback implements EditCallback {

    final UndoManager manager;
    final EditCommand command;

    RedoCallback(UndoManager manager, EditCommand command) {
        this.manager = manager;
        this.command = command;
    }

    @Override
    public void onSuccess() {
        manager.undoStack.push(command);

        manager.busy = false;
        manager.notifyListener();
    }

    @Override
    public void onError(Throwable exception) {
        FileUtils.showError(manager.editor.getContext(), StringRes.operation_failed, exception, true);

        manager.redoStack.push(command);

        manager.busy = false;
    }
}
