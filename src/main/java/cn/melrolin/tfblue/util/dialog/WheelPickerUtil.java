/*
 * Shows a titled, non-cancelable AlertDialog holding a WheelPicker that lists the names of
 * PlayMultiple items. It reports each wheel selection through ClickListener.onClick(position) and
 * the confirm button through onClickBtn. The picker field is assigned only when show inflates the
 * layout and initView binds it. So setData must run after show to fill the wheel; called earlier
 * it only stores the lists and returns null.
 */
package cn.melrolin.tfblue.util.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.bean.PlayMultiple;

import com.itheima.wheelpicker.WheelPicker;
import com.sellatra.commonlib.util.SysUtil;

import java.util.ArrayList;
import java.util.List;

public class WheelPickerUtil implements View.OnClickListener {
    private Activity activity;
    private AlertDialog alertDialog;
    private WheelPicker picker;
    List<String> theData;
    List<PlayMultiple> data;

    public WheelPickerUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * theData holds each item's name at the same index as in data, so the position later passed to
     * onClick can index data directly. A list that SysUtil.isListEmpty reports as empty leaves the
     * wheel with no entries. The listener is replaced on every call, even while picker is still
     * null.
     */
    public WheelPicker setData(List<PlayMultiple> data, int theCurSelection, ClickListener listener) {
        theData = new ArrayList<>();
        this.data = data;
        if (!SysUtil.isListEmpty(data)) {
            for (int i = 0; i < data.size(); i++) {
                theData.add(data.get(i).getName());
            }
        }
        this.listener = listener;
        if (picker != null) {
            picker.setData(theData);
            picker.setSelectedItemPosition(theCurSelection);
        }
        return picker;
    }

    public AlertDialog show() {
        LayoutInflater inflater = activity.getLayoutInflater();
        View no_title_alertdialog = inflater.inflate(R.layout.widget_wheel_picker, null);
        alertDialog = new AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                .setTitle("请选择播放倍率")
                .setView(no_title_alertdialog)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null)
                            listener.onClickBtn();
                    }
                }).show();
        // Set on the dialog that show returned: back presses and outside touches then do nothing,
        // so the confirm button is the way to close it.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        initView(no_title_alertdialog);
        return alertDialog;
    }

    public interface ClickListener {
        void onClick(int position);

        void onClickBtn();
    }

    protected void initView(View view) {
        picker = view.findViewById(R.id.picker);
        picker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                listener.onClick(position);
            }
        });
    }

    public ClickListener listener;

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
