/*
 * A generic row of numbered tabs, one per list element, that reports the chosen element to a
 * listener. setTab rebuilds the tabs and selects one, and a click moves the check to the clicked
 * tab. Both paths end in dealClick, which looks up the element by the tab's index and passes it to
 * OnTabClick. The listener has to be set before setTab, or the initial selection is not reported.
 */
package cn.melrolin.tfblue.ui.comon.widget.wj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melrolin.tfblue.R;

import com.sellatra.commonlib.widget.CircleClickText;

import java.util.ArrayList;
import java.util.List;

public class WjTabTabView<T> extends LinearLayout implements View.OnClickListener {
    private Context context;
    private GridLayout gridLayout;
    private OnTabClick onTabClick;

    /**
     * Receives the list element behind the selected tab.
     */
    public interface OnTabClick<T>{
        void onItemClick(T t);
    }

    public void setOnTabClick(OnTabClick onTabClick) {
        this.onTabClick = onTabClick;
    }

    public WjTabTabView(@NonNull Context context) {
        super(context);
        initView(context, null);
    }

    public WjTabTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public WjTabTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public WjTabTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    private void initView(Context context, @Nullable AttributeSet attrs) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.wj_widget_tab_tab, this, true);
        gridLayout = view.findViewById(R.id.gridLayout);
    }

    private List<CircleClickText> tabList = new ArrayList<>();

    private List<T> tabs = new ArrayList<>();
    /**
     * Tabs from an earlier call are removed first. Each tab is labeled 备案线路 with its 1-based
     * number and tagged with its 0-based index. Only the tab at check is marked and reported, and
     * this happens while the loop is still adding tabs. A check outside the list selects nothing,
     * and a null or empty list leaves the grid empty.
     */
    public WjTabTabView setTab(int check, List<T> list){
        for (CircleClickText oldTab : tabList){
            gridLayout.removeView(oldTab);
        }
        tabList.clear();
        tabs = list;
        gridLayout.setVisibility(VISIBLE);
        if (list == null || list.size() == 0){
        }else{
            for (int i = 0; i < list.size(); i++) {
                CircleClickText circleClickText = new CircleClickText(context);
                circleClickText.setText("备案线路" + (i + 1));
                circleClickText.setTag(i);
                if (i == check){
                    circleClickText.setCheck(true);
                    dealClick(i);
                }
                circleClickText.setOnClickListener(this);
                gridLayout.addView(circleClickText);
                tabList.add(circleClickText);
            }
        }
        return this;
    }

    /**
     * pos must index tabs. If no listener is set, the selection is only visual.
     */
    private void dealClick(int pos){
        T t = tabs.get(pos);
        if (onTabClick != null) {
            onTabClick.onItemClick(t);
        }
    }

    @Override
    public void onClick(View v) {
        // Tags are the Integer indexes set in setTab, and views with any other tag are ignored.
        // Example: clicking the third tab unchecks all tabs, checks the one tagged 2 and reports
        // tabs.get(2).
        Object tag = v.getTag();
        if (tag != null && tag instanceof Integer){
            int pos = (int) tag;
            for (CircleClickText circleClickText : tabList){
                circleClickText.setCheck(false);
                if (circleClickText.getTag() != null && tag.equals(circleClickText.getTag())){
                    circleClickText.setCheck(true);
                }
            }
            dealClick(pos);

        }

    }

}
