/*
 * Shows a single-choice list dialog over `datas` and reports the pick to an `OnDialogChoose`
 * callback. Subclasses supply three hooks: the initial index, how one element is drawn on a row,
 * and how the elements change when a row is clicked. The constructor stores the list and asks
 * `getSelectPosition` for the starting index. `show` then builds the adapter and buttons around
 * the shared `position` field, which each row click updates and which the OK button reads.
 */
package cn.melrolin.tfblue.util.dialog.choose;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.util.dialog.DialogUtils;

import com.sellatra.commonlib.util.SysUtil;

import java.util.List;

/**
 * 获取 selectItem 以及相应数据的样式的实体类
 */
public abstract class BaseShowChooseDialog<T> {

    /**
     * Rows are bound from this list by index, and the OK button returns the element at `position`.
     */
    public List<T> datas;

    /**
     * Index of the selected row, or -1 when none is selected. It outlives a single `show` call, so
     * showing the same instance again starts from the last clicked row.
     */
    public int position;

    public BaseShowChooseDialog(List<T> datas) {
        this.datas = datas;
        // Runs the subclass hook during construction, so the hook can rely only on the list passed
        // to it.
        this.position = getSelectPosition(datas);
    }

    public void show(Activity activity, String title, final OnDialogChoose<T> dialogChoose) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);
        builder.setTitle(title);
        // The row count follows `datas`. Each row inflates its layout once and keeps its views in
        // a `ViewHolder` stored in the view tag for reuse.
        final BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return datas.size();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                BaseShowChooseDialog.ViewHolder holder;
                if (convertView == null) {
                    holder = new ViewHolder();
                    convertView = LayoutInflater.from(activity).inflate(R.layout.widget_spiner_item_layout3, null);
                    holder.title = (TextView) convertView.findViewById(R.id.title);
                    holder.rb = (RadioButton) convertView.findViewById(R.id.rb);
                    convertView.setTag(holder);
                } else {
                    holder = (BaseShowChooseDialog.ViewHolder) convertView.getTag();
                }

                T data = datas.get(position);
                getViewSetData(holder, data);
                return convertView;
            }
        };
        // An initial index of -1 leaves no radio button checked.
        builder.setSingleChoiceItems(adapter, position, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Store the index first so `onItemClick` and the OK button see it. Then redraw so
                // every radio button shows the flags the subclass just changed. For example,
                // clicking row 2 of 3 sets `position` to 2, the subclass marks only element 2, and
                // the redraw checks its button.
                position = which;
                if (!SysUtil.isListEmpty(datas)) {
                    onItemClick(position);
                }
                adapter.notifyDataSetChanged();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // When no element was checked at construction and no row was clicked, `position`
                // is still -1, and OK reports nothing.
                if (null != dialogChoose && -1 != position) {
                    dialogChoose.onChoose(datas.get(position));
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                if (null != dialogChoose)
                    dialogChoose.onCancel();
            }
        });

        AlertDialog addDialog = builder.create();
        addDialog.setCancelable(false);
        addDialog.setCanceledOnTouchOutside(true);

        // A failure to show is printed and not rethrown, and `setBtnSize` is still called
        // afterward.
        try {
            addDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        DialogUtils.setBtnSize(addDialog);
    }

    /**
     * Holds the title and radio button of one row, and is handed to `getViewSetData`.
     */
    class ViewHolder {
        public TextView title;
        public RadioButton rb;
    }

    /**
     * `onChoose` receives the selected element on OK, and `onCancel` runs on the cancel button.
     */
    public interface OnDialogChoose<T> {
        void onChoose(T o);

        void onCancel();
    }

    /**
     * Returns the index of the element to preselect, or -1 for none.
     */
    public abstract int getSelectPosition(List<T> datas);

    public abstract void getViewSetData(ViewHolder holder, T t);

    /**
     * Called with the clicked index before the list redraws, so it should update whatever state
     * `getViewSetData` reads.
     */
    public abstract void onItemClick(int position);
}
