/*
 * Runnable, posted with a delay, that hides the view's handle and then redraws the view.
 */
package unnamed;

class HideHandleTask implements Runnable {
    final TextSelectionView view;
    HideHandleTask(TextSelectionView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.handleVisible = false;
        view.invalidate();
    }
}
