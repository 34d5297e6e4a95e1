/*
 * Contract for a path entry: a label plus a view inflated on demand.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface PathItem {
    public String getLabel();

    public View createView(LayoutInflater inflater, ViewGroup parent);
}
