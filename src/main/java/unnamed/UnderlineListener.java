/*
 * Told when an underline span is set on or removed from the text.
 */
package unnamed;

public interface UnderlineListener {

    void onUnderlineChanged();
}
