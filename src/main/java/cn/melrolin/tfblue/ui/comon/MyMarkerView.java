/*
 * Chart marker that locates the first TextView of its inflated layout once, in the constructor,
 * and writes the highlighted entry's value into it each time the chart calls refreshContent.
 */
package cn.melrolin.tfblue.ui.comon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * The bubble over a tapped point of the ledger line charts: it shows the point's count in the
 * first TextView of its layout.
 */
public class MyMarkerView extends MarkerView {

    private final TextView tvContent;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = firstTextView(this);
    }

    /**
     * Depth-first search in child order: the view itself, then each child's subtree, returning the
     * first TextView reached, or null when the layout holds none.
     */
    private static TextView firstTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = firstTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // With no TextView in the layout the marker still draws, only without text.
        if (tvContent != null) {
            // The cast truncates toward zero, so a y of 12.9 shows as 12.
            tvContent.setText(String.valueOf((int) e.getY()));
        }
        // The library's refreshContent measures and lays out the marker, so it runs after the text
        // is set to size the bubble to the new value.
        super.refreshContent(e, highlight);
    }
}
