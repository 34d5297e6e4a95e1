/*
 * Single-method callback that receives an int position when notified of a change.
 */
package unnamed;

public interface OnPositionChangedListener {
    void onPositionChanged(int position);
}
