package cn.melrolin.tfblue.ui.comon.widget.now.spinner;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A NiceSpinner whose text its owner may also set (for example the chosen entry's title with a
 * count); a choice shows the chosen entry and goes to an item-click listener.
 */
public class NiceSpinnerNormal extends NiceSpinner {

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
        setText(text);
    }
}
