/*
 * Receives each edit's start offset with the removed and inserted text.
 */
package unnamed;

public interface TextChangeListener {

    void onTextChanged(int position, String oldContent, String newContent);
}
