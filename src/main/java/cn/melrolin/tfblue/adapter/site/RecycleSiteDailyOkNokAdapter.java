/*
 * Shows SiteDailyOkNok items as rows with a circle icon, the target name, a description and a
 * coloured status label. The index passed to the constructor tints the icon for the whole list.
 * Each item's status code is matched against the CheckType constants to pick the label colour, and
 * the label text itself comes from the node name.
 */
package cn.melrolin.tfblue.adapter.site;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.comon.widget.CircleProgress2;

import com.sellatra.commonlib.bean.site.SiteDailyOkNok;
import com.sellatra.commonlib.enums.CheckType;
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter;

import java.util.List;

public class RecycleSiteDailyOkNokAdapter extends RecycleBaseAdapter<SiteDailyOkNok> {
    private onFormDataClick formDataClick;

    /**
     * Set only by the int constructor. The other constructors leave it at 0, which selects the
     * colorAccent icon.
     */
    private int index ;

    public void setOnFormDataClick(onFormDataClick formDataClick) {
        this.formDataClick = formDataClick;
    }
    public RecycleSiteDailyOkNokAdapter(){
        super();
    }

    public RecycleSiteDailyOkNokAdapter(Context activity, List<SiteDailyOkNok> dataList,int index) {
        super(activity, dataList);
        this.index = index;
    }

    public RecycleSiteDailyOkNokAdapter(Context activity, List<SiteDailyOkNok> dataList, String id) {
        super(activity, dataList, id);
    }

    @Override
    protected void queryDataList() {

    }



    @Override
    public RecyclerView.ViewHolder mOnCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_site_daily_ok_nok, parent, false);
        return new RecycleViewHolder(view);
    }

    @Override
    public void mOnBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final RecycleViewHolder viewHolder = (RecycleViewHolder) holder;
        if (position < datas.size()) {
            SiteDailyOkNok Instance = datas.get(position);
            // Passes a colour resource id, not a numeric progress: colorAccent when index is 0 and
            // blackLite for any other index.
            viewHolder.icon.setProgress(index==0?R.color.colorAccent:R.color.blackLite);
            viewHolder.title.setText(Instance.getTarget_name());
            viewHolder.subTitle.setText(Instance.getDesc());
            // A status that matches none of the five types below keeps this default, so it gets
            // the CURRENT_STATUS_ASSIGN colour. The chain compares the status with each constant's
            // getType in turn and takes the first match.
            CheckType checkType = CheckType.CURRENT_STATUS_ASSIGN;
            if (Instance.getStatus()==CheckType.CURRENT_STATUS_ASSIGN.getType()){
                checkType =  CheckType.CURRENT_STATUS_ASSIGN;
            }else if (Instance.getStatus()==CheckType.CURRENT_STATUS_CHECK.getType()){
                checkType =  CheckType.CURRENT_STATUS_CHECK;
            }else if (Instance.getStatus()==CheckType.CURRENT_STATUS_REFORM.getType()){
                checkType =  CheckType.CURRENT_STATUS_REFORM;
            }else if (Instance.getStatus()==CheckType.CURRENT_STATUS_PASS.getType()){
                checkType =  CheckType.CURRENT_STATUS_PASS;
            }else if (Instance.getStatus()==CheckType.CURRENT_STATUS_AUDIT.getType()){
                checkType =  CheckType.CURRENT_STATUS_AUDIT;
            }
            // The text always comes from node_name. The status code only decides the colour, so
            // the label and colour can disagree if the two fields do.
            viewHolder.status.setText(Instance.getNode_name());
            viewHolder.status.setTextColor(checkType.getColor());
        }
    }

    @Override
    public boolean needFooterView() {
        // No footer row, so every position is an item from datas.
        return false;
    }

    @Override
    protected void adapterSetNoData() {

    }

    /**
     * Caches the circle icon and three text views looked up once when the row layout is inflated.
     */
    class RecycleViewHolder extends RecyclerView.ViewHolder {
        CircleProgress2 icon;
        TextView title;
        TextView subTitle;
        TextView status;

        RecycleViewHolder(View view) {
            super(view);
            icon = (CircleProgress2) view.findViewById(R.id.icon);
            title = (TextView)view.findViewById(R.id.title);
            subTitle = (TextView)view.findViewById(R.id.subTitle);
            status = (TextView)view.findViewById(R.id.status);
        }
    }

    public interface onFormDataClick {
        void formDataClick(Object Instance);
    }
}
