package unnamed;

/**
 * Told which tab of a tab strip was clicked.
 */
public interface OnTabClickListener {

    /**
     * position is the index of the clicked tab within its strip.
     */
    void onTabClick(int position);
}
