/*
 * Lets a user pick one `UserInfo` in the base choose dialog, keyed on each user's checked flag.
 * The first checked user is preselected, each row shows the user's name, and clicking a row leaves
 * only that user checked.
 */
package cn.melrolin.tfblue.util.dialog.choose;

import com.sellatra.commonlib.bean.user.UserInfo;
import com.sellatra.commonlib.util.SysUtil;

import java.util.List;

public class showUserChooseDialog extends BaseShowChooseDialog<UserInfo> {

    public showUserChooseDialog(List<UserInfo> instances) {
        super(instances);
    }

    @Override
    public int getSelectPosition(List<UserInfo> datas) {
        if (!SysUtil.isListEmpty(datas)) {
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).isChecked())
                    return i;
            }
        }
        // Returned for an empty list or when no user is checked, leaving the dialog with no
        // initial selection.
        return -1;
    }

    @Override
    public void getViewSetData(ViewHolder holder, UserInfo userInfo) {
        holder.rb.setChecked(userInfo.isChecked());
        holder.title.setText(userInfo.getName());
    }

    @Override
    public void onItemClick(int position) {
        // Unchecking every user first keeps the selection to a single user.
        for (UserInfo userinfo : datas) {
            userinfo.setChecked(false);
        }
        datas.get(position).setChecked(true);
    }
}
