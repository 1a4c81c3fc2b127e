/*
 * Lets a user pick one `Instance` in the base choose dialog. Each item's checked flag marks the
 * selection, and each row shows the value of `getChecked_instance_name`. The first checked
 * instance is preselected, and clicking a row makes it the only checked instance.
 */
package cn.melrolin.tfblue.util.dialog.choose;

import com.sellatra.commonlib.bean.old.partInstance.Instance;
import com.sellatra.commonlib.util.SysUtil;

import java.util.List;

public class showInstanceChooseDialog extends BaseShowChooseDialog<Instance> {

    public showInstanceChooseDialog(List<Instance> instances) {
        super(instances);
    }

    @Override
    public int getSelectPosition(List<Instance> datas) {
        if (!SysUtil.isListEmpty(datas)) {
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).isChecked())
                    return i;
            }
        }
        // Returned for an empty list or when no instance is checked, so OK does nothing until a
        // row is clicked.
        return -1;
    }

    @Override
    public void getViewSetData(ViewHolder holder, Instance instance) {
        holder.rb.setChecked(instance.isChecked());
        holder.title.setText(instance.getChecked_instance_name());
    }

    @Override
    public void onItemClick(int position) {
        // Reset every flag so only the clicked instance ends up checked.
        for (Instance instance : datas) {
            instance.setChecked(false);
        }
        datas.get(position).setChecked(true);
    }
}
