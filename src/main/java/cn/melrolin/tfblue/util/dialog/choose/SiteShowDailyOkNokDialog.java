/*
 * Lets a user pick one `SiteDailyOkNokType` in the base choose dialog, using each item's checked
 * flag as the selection. The first checked item is preselected, each row shows the item's name,
 * and a click leaves only the clicked item checked.
 */
package cn.melrolin.tfblue.util.dialog.choose;

import com.sellatra.commonlib.bean.site.SiteDailyOkNokType;
import com.sellatra.commonlib.util.SysUtil;

import java.util.List;

public class SiteShowDailyOkNokDialog extends BaseShowChooseDialog<SiteDailyOkNokType> {

    public SiteShowDailyOkNokDialog(List<SiteDailyOkNokType> types) {
        super(types);
    }

    @Override
    public int getSelectPosition(List<SiteDailyOkNokType> datas) {
        if (!SysUtil.isListEmpty(datas)) {
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).isChecked())
                    return i;
            }
        }
        // Returned for an empty list or when no item is checked, so the dialog opens with nothing
        // selected.
        return -1;
    }

    @Override
    public void getViewSetData(ViewHolder holder, SiteDailyOkNokType type) {
        holder.rb.setChecked(type.isChecked());
        holder.title.setText(type.getName());
    }

    @Override
    public void onItemClick(int position) {
        // Clear every flag before setting the clicked one, so exactly one item stays checked.
        for (SiteDailyOkNokType type : datas) {
            type.setChecked(false);
        }
        datas.get(position).setChecked(true);
    }
}
