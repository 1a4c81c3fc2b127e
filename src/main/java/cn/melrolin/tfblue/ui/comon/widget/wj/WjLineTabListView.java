/*
 * Shows the transport lines of a driver plan as a row of numbered tabs above a list. setTab
 * rebuilds the tabs from a list of lines and selects one. Selecting a tab, from setTab or by a
 * click, copies that line's dots into the list the adapter reads and its steps into a second list.
 * The gotoMap button opens WjDriverPlanMapActivity with the steps of the line selected last. Both
 * lists are filled in place because the adapter and the click handler keep reading the same list
 * objects.
 */
package cn.melrolin.tfblue.ui.comon.widget.wj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.adapter.wj.driver.RecycleWjDriverPlanAdapter;
import cn.melrolin.tfblue.ui.wj.driver.WjDriverPlanMapActivity;
import cn.melrolin.tfblue.util.ViewUtils;

import com.sellatra.commonlib.bean.wj.WjDriverPlan;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.widget.CircleClickText;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WjLineTabListView extends LinearLayout implements View.OnClickListener {
    private Context context;
    private GridLayout gridLayout;
    private OnTabClick onTabClick;

    public WjLineTabListView(@NonNull Context context) {
        super(context);
        initView(context, null);
    }

    public WjLineTabListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public WjLineTabListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public WjLineTabListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    private RecycleWjDriverPlanAdapter adapter;
    private RecyclerView recycler;
    private ImageView noData;
    private LinearLayout gotoMap;
    public void setOnTabClick(OnTabClick onTabClick) {
        this.onTabClick = onTabClick;
    }

    private void initView(Context context, @Nullable AttributeSet attrs) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.wj_widget_line_tab_list, this, true);
        recycler = view.findViewById(R.id.recycler);
        noData = view.findViewById(com.sellatra.ocr.R.id.noData);
        gridLayout = view.findViewById(R.id.gridLayout);
        gotoMap = view.findViewById(R.id.gotoMap);
        // The steps are wrapped in an outer list because the activity is started with a list of
        // step lists. listAll is read when the button is clicked, not when the listener is built,
        // so it carries the line selected last, and it is empty if nothing has been selected yet.
        gotoMap.setOnClickListener(v -> {
            List<List<WjDriverPlan.Line.Step>> data = new ArrayList<>();
            data.add(listAll);
            IntentUtils.startActivity(context, WjDriverPlanMapActivity.class, (Serializable) data);
        });

        // The adapter is given the list field itself. Field initializers have already created that
        // list by the time a constructor reaches initView, so it is not null here. dealClick
        // therefore clears and refills this same object; if it assigned a new list, the adapter
        // would keep showing the old data.
        adapter = new RecycleWjDriverPlanAdapter(context, list);
        ViewUtils.initRecycleView(recycler, adapter, true);

    }

    /**
     * Tab views now in the grid, kept so setTab can remove exactly these and onClick can move the
     * check between them.
     */
    private List<CircleClickText> tabList = new ArrayList<>();

    private List<WjDriverPlan.Line> tabs = new ArrayList<>();
    /**
     * Dots of the selected line; this is the list the adapter shows.
     */
    private List<WjDriverPlan.Line.Step> list = new ArrayList<>();
    /**
     * Steps of the selected line; the gotoMap button sends these to the map screen.
     */
    private List<WjDriverPlan.Line.Step> listAll = new ArrayList<>();
    /**
     * Tabs from an earlier call are removed first, so a second call replaces the tabs rather than
     * appending to them. Each tab is labeled 运输线路 with its 1-based number and tagged with its
     * 0-based index for onClick. Only the tab whose index equals check is marked and loaded, while
     * the loop is still adding tabs. Example: three lines with check 1 give tabs 运输线路1 to 运输线路3,
     * with the second one checked and its dots shown. If check is out of range, or the list is
     * null or empty, no line is loaded and the list keeps what the previous selection put there.
     */
    public WjLineTabListView setTab(int check, List<WjDriverPlan.Line> list){
        for (CircleClickText oldTab : tabList) {
            gridLayout.removeView(oldTab);
        }
        tabList.clear();
        tabs = list;
        gridLayout.setVisibility(VISIBLE);
        if (list == null || list.size() == 0){
        }else{
            for (int i = 0; i < list.size(); i++) {
                CircleClickText circleClickText = new CircleClickText(context);
                circleClickText.setText("运输线路" + (i + 1));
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
     * pos must be a valid index into tabs. The noData image is shown exactly when the line has no
     * dots, and the recycler is refreshed in full.
     */
    private void dealClick(int pos){
        WjDriverPlan.Line line = tabs.get(pos);
        list.clear();
        list.addAll(line.getDots());
        listAll.clear();
        listAll.addAll(line.getSteps());
        adapter.notifyDataSetChanged();
        noData.setVisibility(SysUtil.isListEmpty(line.getDots()) ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        // Only Integer tags, which setTab sets, are acted on. Every tab is unchecked, then the one
        // whose tag equals the clicked tag is checked and its line loaded. Clicking the tab that
        // is already selected reloads the same line.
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

    public interface OnTabClick {
        void onTabClick(WjDriverPlan plan);
        void onItemClick(WjDriverPlan plan);
        void onRightClick();
    }

}
