package cn.melrolin.tfblue.ui.comon.widget.now.spinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

/**
 * A NiceSpinner whose text is set by its owner (for example a title with a count) rather than
 * the chosen entry, and whose choices go to an item-click listener.
 */
public class NiceSpinnerNormal extends NiceSpinner {

    private CharSequence fixedText;

    public NiceSpinnerNormal(Context context) {
        super(context);
    }

    public NiceSpinnerNormal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NiceSpinnerNormal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextInternal(CharSequence text) {
        fixedText = text;
        setText(text);
    }

    @Override
    protected void select(AdapterView<?> parent, View view, int position, long id) {
        super.select(parent, view, position, id);
        if (fixedText != null) {
            setText(fixedText);
        }
    }
}
