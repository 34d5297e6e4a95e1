package android.support.design.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.HintAnimationListener;

/**
 * Stands in for the design library's TextInputLayout: a vertical layout around an EditText whose
 * hint it draws itself, in the field while the field is empty and unfocused and as a smaller
 * label above it otherwise, with the accessors the copied internals call. No error line is shown
 * (nothing sets an error).
 */
public class TextInputLayout extends LinearLayout {
    private EditText editText;
    private TextView errorView;
    private final Hint hint = new Hint();

    public TextInputLayout(Context context) {
        this(context, null);
    }

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setWillNotDraw(false);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // A second EditText is added as a plain child here; the library throws
        // IllegalArgumentException.
        if (child instanceof EditText && editText == null) {
            editText = (EditText) child;
            hint.text = editText.getHint();
            editText.setHint(null);
            hint.paint.setTextSize(editText.getTextSize() * 0.75f);
            setPadding(getPaddingLeft(), getPaddingTop() + Math.round(hint.paint.getFontSpacing()),
                    getPaddingRight(), getPaddingBottom());
            updateLabelState(this, false);
        }
        super.addView(child, index, params);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        updateLabelState(this, true);
    }

    @Override
    public void clearChildFocus(View child) {
        super.clearChildFocus(child);
        updateLabelState(this, true);
    }

    // moves the hint into the field or above it, as the field's text and focus ask
    public static void updateLabelState(TextInputLayout layout, boolean animate) {
        boolean up = layout.editText != null && (layout.editText.length() > 0 || layout.editText.hasFocus());
        float target = up ? 0f : 1f;
        if (animate) {
            // Runs for the platform default of 300 ms; the library animates the hint over 200 ms.
            ValueAnimatorCompat animator = ViewUtils.createAnimator();
            animator.setFloatValues(layout.hint.expansion, target);
            animator.setUpdateListener(new HintAnimationListener(layout));
            animator.start();
        } else {
            layout.hint.setExpansionFraction(target);
        }
    }

    public static Hint getHint(TextInputLayout layout) {
        return layout.hint;
    }

    public static EditText getEditText(TextInputLayout layout) {
        return layout.editText;
    }

    public static TextView getErrorView(TextInputLayout layout) {
        return layout.errorView;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (editText != null && hint.text != null) {
            float fieldSize = editText.getTextSize();
            Paint paint = new Paint(hint.paint);
            paint.setTextSize(fieldSize * (0.75f + 0.25f * hint.expansion));
            paint.setColor(editText.getCurrentHintTextColor());
            float above = getPaddingTop() - hint.paint.descent();
            float inField = editText.getTop() + editText.getBaseline();
            canvas.drawText(hint.text.toString(), editText.getLeft() + editText.getCompoundPaddingLeft(),
                    above + (inField - above) * hint.expansion, paint);
        }
    }

    /**
     * The hint text and how far it is in the field: 1 in the field, 0 above it.
     */
    public class Hint {
        CharSequence text;
        float expansion = 1f;
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public CharSequence getText() {
            return text;
        }

        // sets how far the hint is in the field
        public void setExpansionFraction(float expansion) {
            this.expansion = expansion;
            invalidate();
        }
    }
}
