/*
 * Wraps one full-width EditText, built in code, that callers reach through getEdit to read or fill
 * the text.
 */
package cn.melrolin.tfblue.ui.comon.widget.now;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A multi-line text box for an opinion or a reason, filling the row below its title.
 */
public class TitleImputVerticalView extends LinearLayout {

    private EditText edit;

    public TitleImputVerticalView(Context context) {
        super(context);
        initView(context);
    }

    public TitleImputVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        edit = new EditText(context);
        // It is at least three lines tall even when empty, so it reads as a text area.
        edit.setMinLines(3);
        // Top-start gravity puts the cursor and text in the upper left, rather than centred
        // vertically in the taller box.
        edit.setGravity(Gravity.TOP | Gravity.START);
        edit.setHint("请输入");
        edit.setTextColor(Color.parseColor("#333333"));
        addView(edit, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public EditText getEdit() {
        return edit;
    }
}
