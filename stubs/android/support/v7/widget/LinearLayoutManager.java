package android.support.v7.widget;

import android.content.Context;

/**
 * Stands in for the support library's LinearLayoutManager: it makes a RecyclerView list its items
 * one below the other, which the RecyclerView stand-in does itself once a layout manager is set.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
    }
}
