package unnamed;

import android.support.v7.widget.RecyclerView;

/**
 * Stands in for the support library's RecyclerView.OnScrollListener under its obfuscated name,
 * where onScrolled is a.
 */
public abstract class aiy extends RecyclerView.OnScrollListener {

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        a(recyclerView, dx, dy);
    }

    public void a(RecyclerView recyclerView, int dx, int dy) {
    }
}
