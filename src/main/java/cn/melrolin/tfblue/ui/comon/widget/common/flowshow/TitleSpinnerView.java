/*
 * Builds a labelled row by inflating widget_title_spinner_view, which holds a title TextView and a
 * NiceSpinner, into this LinearLayout. Every constructor funnels into initView, which inflates the
 * layout, caches both children and then applies a label read from XML attributes. Afterwards
 * setTitle can replace that label from code, and getSpinnerView hands out the spinner so callers
 * configure it directly.
 */
package cn.melrolin.tfblue.ui.comon.widget.common.flowshow;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.comon.widget.now.spinner.NiceSpinner;

public class TitleSpinnerView extends LinearLayout {

    private TextView titleView;
    private NiceSpinner spinnerView;

    /**
     * Accepts a String as literal text, or an Integer as a string resource id passed to
     * setText(int). Any other type, including null, leaves the title unchanged. Returns this so
     * calls can be chained.
     */
    public TitleSpinnerView setTitle(Object title) {
        if (title instanceof String) {
            titleView.setText((String) title);
        } else if (title instanceof Integer) {
            titleView.setText((int) title);
        }
        return this;
    }

    public NiceSpinner getSpinnerView() {
        return spinnerView;
    }

    public TitleSpinnerView(Context context) {
        super(context);
        initView(context, null);
    }

    public TitleSpinnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TitleSpinnerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public TitleSpinnerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        setGravity(Gravity.NO_GRAVITY);
        // Attaching to this makes inflate return this view itself, so the lookups below search
        // only the freshly inflated children.
        View rootView = LayoutInflater.from(context).inflate(R.layout.widget_title_spinner_view, this, true);
        titleView = (TextView) rootView.findViewById(R.id.title);
        spinnerView = (NiceSpinner) rootView.findViewById(R.id.spinner);

        // Index 0 is the first attribute of the TitleSpinnerView styleable. The array is recycled
        // before setText because only the extracted string is kept.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleSpinnerView);
        if (ta != null) {
            String label = ta.getString(0);
            ta.recycle();
            titleView.setText(label);
        }
    }

}
