/*
 * Callback interface that is handed the new integer index when it changes.
 */
package unnamed;

public interface IndexChangeListener
{
    void onIndexChanged( int newIndex );
}
