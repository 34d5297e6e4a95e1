/*
 * A path entry shown as text: createView inflates the label layout and sets the text, while
 * getLabel returns a separate label string.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class Breadcrumb implements PathItem {
    private String text;
    private String label;

    public Breadcrumb(String text, String label) {
        this.text = text;
        this.label = label;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the caller adds the view to parent.
        TextView view = (TextView) inflater.inflate(LayoutIds.path_label, parent, false);
        view.setText(text);
        return view;
    }
}
