package unnamed;

import com.draravel.edit.fragment.RecentFragment;

/**
 * Runnable that redraws the fragment's opened-recent list, skipping the call when that adapter is
 * null.
 */
public class NotifyDataRunnable implements Runnable {
    final RecentFragment fragment;

    public NotifyDataRunnable(RecentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (RecentFragment.getOpenedAdapter(fragment) != null) {
            RecentFragment.getOpenedAdapter(fragment).notifyDataSetChanged();
        }
    }
}
