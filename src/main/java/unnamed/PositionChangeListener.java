/*
 * Callback interface that is handed a new integer position when it changes.
 */
package unnamed;

public interface PositionChangeListener
{
    void onPositionChanged( int pos );
}
