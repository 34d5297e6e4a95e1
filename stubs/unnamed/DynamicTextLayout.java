package unnamed;

import android.text.DynamicLayout;
import android.text.Layout;
import android.text.TextPaint;

/**
 * Stand-in for the project's copy of android.text.DynamicLayout, which takes no alignment: the
 * platform class, laid out with the normal alignment. It follows later edits of the text.
 */
public class DynamicTextLayout extends DynamicLayout {

    public DynamicTextLayout(CharSequence text, TextPaint paint, int width, float spacingMult, float spacingAdd, boolean includePad) {
        super(text, paint, width, Layout.Alignment.ALIGN_NORMAL, spacingMult, spacingAdd, includePad);
    }
}
