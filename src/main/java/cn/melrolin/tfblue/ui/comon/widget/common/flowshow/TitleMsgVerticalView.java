/*
 * A two-text row that inflates a vertical layout holding a title, a message and a divider line,
 * with a chaining setter for each. It reads no styled attributes, so a row declared in XML starts
 * as the layout defines it and is filled in through setTitle, setMsg and setShowLine. The ShowType
 * constants repeat those of TitleMsgAllView, and nothing in this class reads them.
 */
package cn.melrolin.tfblue.ui.comon.widget.common.flowshow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import cn.melrolin.tfblue.R;

public  class TitleMsgVerticalView extends LinearLayout {

    private Context context;
    private AppCompatTextView titleView;
    private AppCompatTextView msgView;
    private View line;

    /**
     * A String is shown as is, an Integer is treated as a string resource id, and any other value
     * leaves the title unchanged.
     */
    public TitleMsgVerticalView setTitle(Object title) {
        if (title instanceof String) {
            this.titleView.setText((String) title);
        } else if (title instanceof Integer) {
            this.titleView.setText((Integer) title);
        }
        return this;
    }

    public AppCompatTextView getTitleView() {
        return titleView;
    }

    public AppCompatTextView getMsgView() {
        return msgView;
    }


    /**
     * Null becomes an empty string before it is shown and stored.
     */
    public  TitleMsgVerticalView setMsg(String msg) {
        if (msg == null) {
            msg = "";
        }
        this.msgView.setText(msg);
        this.msg = msg;

        return this;
    }

    /**
     * The null check covers a layout without a line view. Hiding uses GONE, so the line's space is
     * released.
     */
    public TitleMsgVerticalView setShowLine(boolean showLine) {
        if (line !=  null) {
            line.setVisibility(showLine? View.VISIBLE : View.GONE);
        }

        return this;
    }




    public void setMsgColor(int color) {
        this.msgView.setTextColor(color);
    }
    /**
     * Vertical centring keeps the text in the middle of the taller box.
     */
    public void setMiniH (int miniH) {
        this.msgView.setMinimumHeight(miniH);
        this.msgView.setGravity(Gravity.CENTER_VERTICAL);
    }

    public  View getLine() {
        return line;
    }
    /**
     * The last text passed to setMsg; it is never null once setMsg has run.
     */
    private String msg;


    public TitleMsgVerticalView(Context context) {
        super(context);
        initView(context, null);
    }

    public TitleMsgVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TitleMsgVerticalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }


    /**
     * Inflates with this row as parent so the title, message and line attach to it before the
     * setters use them.
     */
    private void initView(Context context, AttributeSet attrs) {
        this.context = context;


        View view = LayoutInflater.from(context).inflate(R.layout.widget_title_msg_vertical_view, this);
        this.titleView = view.findViewById(R.id.title);
        this.msgView = view.findViewById(R.id.msg);
        this.line = view.findViewById(R.id.line);

    }

    public interface ShowType {
        int SHOW_TEXT       =     0;
        int SHOW_EDIT       =     1;
        int SHOW_SPINNER    =     3;
        /**
         * 大图
         */
        int SHOW_PHOTO      =     5;
        /**
         * 小图
         */
        int SHOW_PHOTO2     =     103;
        int SHOW_TIME       =     4;

        int SHOW_TEXT_SHORT =     101;
        int SHOW_TEXT_LONG  =     102;
        int SHOW_PHONE      =     99;
        int SHOW_EDIT_VERTICAL  = 9;
    }
}
