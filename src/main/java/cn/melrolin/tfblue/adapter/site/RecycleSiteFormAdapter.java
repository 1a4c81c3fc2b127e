/*
 * Shows a list of FormData records as rows of a RecyclerView. Records come in through the base
 * class constructors, and an optional TrashType list is set through setTrashTypeList. When a row
 * is bound, its load type id is turned into a name using that list. Empty number, plate or company
 * fields get fixed placeholder text, and integer flags choose the status icon and the colours. The
 * type list is read only at bind time, so a list set later shows only on rows bound after that.
 */
package cn.melrolin.tfblue.adapter.site;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue.R;

import com.sellatra.commonlib.bean.old.TrashType;
import com.sellatra.commonlib.bean.old.form.FormData;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter;
import com.sellatra.commonlib.widget.common.CircleText;
import com.sellatra.commonlib.widget.common.RoundLayout;

import java.util.List;

public class RecycleSiteFormAdapter extends RecycleBaseAdapter<FormData> {

    /**
     * Lookup table for getTrashType. If it is null or empty, rows show the raw id instead of a
     * name.
     */
    private List<TrashType> trashTypeList;

    /**
     * Stores the listener in the formDataClick field. Passing null clears it.
     */
    public void setOnFormDataClick(onFormDataClick formDataClick) {
        this.formDataClick = formDataClick;
    }

    public RecycleSiteFormAdapter() {
    }

    public RecycleSiteFormAdapter(Context context, List<FormData> list) {
        super(context, list);
    }

    public RecycleSiteFormAdapter(Context context, List<FormData> list, String noResultTip) {
        super(context, list, noResultTip);
    }

    public void setTrashTypeList(List<TrashType> trashTypeList) {
        this.trashTypeList = trashTypeList;
    }

    /**
     * Compares id with each type's id turned into a string and returns the name of the first
     * match. With no match, or with no list, it returns the id as text. For example, with types 1
     * and 3, "3" gives the name of type 3, "7" gives "7", and a null id gives "null", because "" +
     * null is "null".
     */
    private String getTrashType(String id) {
        if (SysUtil.isListEmpty(trashTypeList)) {
            return "" + id;
        }
        String def = "" + id;
        for (TrashType type : trashTypeList) {
            if (SysUtil.equals("" + type.getId(), id)) {
                return type.getName();
            }
        }
        return def;
    }

    /**
     * @功能描述 : 内部viewholder
     */
    class RecycleViewHolder extends RecyclerView.ViewHolder {
        RoundLayout rootView;
        View rootTitleLeft;
        RoundLayout rootTitleRight;
        RelativeLayout rootTitle;
        TextView formNo;
        TextView carNo;
        TextView company;
        CircleText typeName;
        TextView time;
        CircleText formType;
        CircleText formType2;
        ImageView status;
        TextView formNum;
        CircleText formCheck;

        /**
         * Finds every child view once per row so binding never has to search the layout again.
         */
        RecycleViewHolder(View view) {
            super(view);
            rootView = (RoundLayout) view.findViewById(R.id.rootView);
            rootTitleLeft = view.findViewById(R.id.rootTitleLeft);
            rootTitleRight = (RoundLayout) view.findViewById(R.id.rootTitleRight);
            rootTitle = (RelativeLayout) view.findViewById(R.id.rootTitle);
            formNo = (TextView) view.findViewById(R.id.formNo);
            carNo = (TextView) view.findViewById(R.id.carNo);
            company = (TextView) view.findViewById(R.id.company);
            typeName = (CircleText) view.findViewById(R.id.type);
            time = (TextView) view.findViewById(R.id.time);
            formType = (CircleText) view.findViewById(R.id.formType);
            formType2 = (CircleText) view.findViewById(R.id.formType2);
            status = (ImageView) view.findViewById(R.id.status);
            formNum = (TextView) view.findViewById(R.id.formNum);
            formCheck = (CircleText) view.findViewById(R.id.formCheck);
        }
    }

    private onFormDataClick formDataClick;

    @Override
    public RecyclerView.ViewHolder mOnCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while leaving the attaching to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_site_form, parent, false);
        View footview = LayoutInflater.from(context).inflate(R.layout.recycler_footerview, parent, false);
        return new RecycleViewHolder(view);
    }

    @Override
    public void mOnBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only holders made by mOnCreateViewHolder are filled. Any other holder, or a position at
        // or past datas.size(), is left untouched.
        if (holder instanceof RecycleViewHolder) {
            if (position < datas.size()) {
                final RecycleViewHolder viewHolder = (RecycleViewHolder) holder;
                FormData formInfo = datas.get(position);
                viewHolder.formNo.setText(SysUtil.isStrEmpty(formInfo.getUuid()) ? "无联单号" : formInfo.getUuid());
                viewHolder.carNo.setText(SysUtil.isStrEmpty(formInfo.getCar_num()) ? "无车牌" : formInfo.getCar_num());
                viewHolder.company.setText(SysUtil.isStrEmpty(formInfo.getTransport_name()) ? "无公司" : formInfo.getTransport_name());
                viewHolder.typeName.setText(getTrashType(formInfo.getFinally_load_type()));
                viewHolder.time.setText(formInfo.getTime());
                viewHolder.formType.setText(formInfo.getFormTypeStr());
                // Only an is_finish value of 1 shows the finished icon. Every other value shows
                // the unfinished one.
                viewHolder.status.setImageResource(formInfo.getIs_finish() == 1 ? R.drawable.ic_site_form_list_finish : R.drawable.ic_site_form_list_unfinish);
                viewHolder.formNum.setText(formInfo.getTicket_num());
                viewHolder.formType2.setText(formInfo.getDeal_plan());
                // A ticket_category of 0 picks one grey background, and any other value picks the
                // other.
                viewHolder.formType2.setBGcolor(KayoUtils.getColor(formInfo.getTicket_category() == 0 ? R.color.dark_grey_lite : R.color.dark_grey_liteLite));
                // INVISIBLE rather than GONE keeps the badge's space, so the rest of the row does
                // not shift when there is no deal plan.
                viewHolder.formType2.setVisibility(SysUtil.isStrEmpty(formInfo.getDeal_plan()) ? View.INVISIBLE : View.VISIBLE);
                // Only a liangyuan_status of 1 gives yellow text. Every other value gives dark
                // text.
                viewHolder.formCheck.setTextColor(KayoUtils.getColor(1 == formInfo.getLiangyuan_status() ? R.color.colorSiteFormTypeTextColorYellow : R.color.colorSiteFormTypeTextColorDark));
                viewHolder.formCheck.setText(formInfo.getCheckMan());
            }
        }
    }

    @Override
    public void dealWithClick(int position) {
        // The base class handles the click first. The position is then checked against the list
        // size before the record is read.
        super.dealWithClick(position);
        if (position < datas.size()) {
            FormData formInfo = datas.get(position);
        }
    }

    @Override
    protected void queryDataList() {
    }

    @Override
    protected void adapterSetNoData() {
    }

    @Override
    public boolean needFooterView() {
        // Returning false means no footer row is asked for.
        return false;
    }

    /**
     * Callback type for the listener stored by setOnFormDataClick. It receives the record as a
     * plain Object.
     */
    static public interface onFormDataClick {
        void formDataClick(Object formInfo);
    }
}
