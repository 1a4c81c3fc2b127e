/*
 * Builds a header row with the title text and a check box, above a horizontal photo list; the
 * owner reads the check state through getCheckbox. The title is kept in titleStr so
 * setOnItemClickListener can add the number in front. setTitle must therefore come first: a later
 * setTitle replaces the numbered text with the bare title.
 */
package cn.melrolin.tfblue.ui.comon.widget.now;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue.adapter.site.RecyvleHorizontalBigPhotoAdapter;

import com.sellatra.commonlib.bean.old.PhotoData;

import java.util.List;

/**
 * An audit row: a numbered title with a check box (合格) and the item's photos, which open
 * enlarged on tap.
 */
public class TitleImgCheckView extends LinearLayout {

    private TextView title;
    private CheckBox checkbox;
    private RecyclerView recycler;
    /**
     * Starts empty, so numbering before any title gives just the number, for example "3. ".
     */
    private String titleStr = "";

    public TitleImgCheckView(Context context) {
        super(context);
        initView(context);
    }

    public TitleImgCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        setPadding(24, 16, 24, 16);
        LinearLayout head = new LinearLayout(context);
        title = new TextView(context);
        title.setTextColor(Color.parseColor("#333333"));
        head.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        checkbox = new CheckBox(context);
        checkbox.setText("合格");
        head.addView(checkbox);
        addView(head);
        recycler = new RecyclerView(context);
        recycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        addView(recycler, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitle(String text) {
        // Null becomes empty so the numbered title never reads "null".
        titleStr = text == null ? "" : text;
        title.setText(titleStr);
    }

    public CheckBox getCheckbox() {
        return checkbox;
    }

    /** Numbers the title with position and shows the photos. */
    public void setOnItemClickListener(int position, List<PhotoData> photos) {
        title.setText(position + ". " + titleStr);
        // Each call builds a new adapter over the given list, replacing any earlier one.
        recycler.setAdapter(new RecyvleHorizontalBigPhotoAdapter(getContext(), photos, false));
    }
}
