/*
 * Builds the same title-plus-value row as TitleSpinnerView, but from widget_title_spinner_view2,
 * where the second child is a plain TextView instead of a NiceSpinner. All four constructors route
 * through initView, which inflates the layout, caches both children and sets the title from XML.
 * Afterwards setTitle changes the title from code, and getSpinnerView exposes the value text.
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

public class TitleSpinnerView2 extends LinearLayout {

    private TextView titleView;
    private TextView spinnerView;

    /**
     * A String is shown as is, and an Integer is treated as a string resource id. Any other type,
     * including null, is ignored. Returns this for chaining.
     */
    public TitleSpinnerView2 setTitle(Object title) {
        if (title instanceof String) {
            titleView.setText((String) title);
        } else if (title instanceof Integer) {
            titleView.setText((int) title);
        }
        return this;
    }

    public TextView getSpinnerView() {
        return spinnerView;
    }

    public TitleSpinnerView2(Context context) {
        super(context);
        initView(context, null);
    }

    public TitleSpinnerView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TitleSpinnerView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public TitleSpinnerView2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        setGravity(Gravity.NO_GRAVITY);
        View rootView = LayoutInflater.from(context).inflate(R.layout.widget_title_spinner_view2, this, true);
        titleView = (TextView) rootView.findViewById(R.id.title);
        spinnerView = (TextView) rootView.findViewById(R.id.spinner);

        // Reads the TitleSpinnerView styleable rather than one of its own, so this view takes the
        // same XML title attribute. Index 0 is its first entry, and the array is recycled once the
        // string is extracted.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleSpinnerView);
        if (ta != null) {
            String label = ta.getString(0);
            ta.recycle();
            titleView.setText(label);
        }
    }

}
