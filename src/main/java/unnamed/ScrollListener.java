/*
 * Receives the new and old left and top scroll offsets when a view scrolls.
 */
package unnamed;

public interface ScrollListener {
	void onScrolled(int l, int t, int oldl, int oldt);
}
