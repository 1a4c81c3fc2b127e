/*
 * Builds a list dialog over CheckDataDialogItem rows in single or multiple choice mode. build and
 * filter fill a ListView with the names of the rows that match a keyword, and record those rows in
 * shown, so list positions map back to items through shown. wrap optionally adds a search box that
 * reruns filter on every edit. Item taps read shown, while the multiple-choice 确定 reads the full
 * items list, so ticks on rows hidden by a search still count. shown belongs to the instance, and
 * each show or filter call replaces it.
 */
package cn.melrolin.tfblue.util.dialog.checkdatadialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list to choose from. With a CheckDataDialogCallBack one row is chosen and the dialog closes
 * at once; with a CheckDataDialogMultCallBack rows are ticked and 确定 hands back all ticked ones.
 * Rows marked checked start selected. showSearch adds a box that narrows the rows to those whose
 * name contains the text. 取消 or closing the single-choice dialog calls onCallCancel.
 */
public class CheckDataDialog<T> {

    public interface CheckDataDialogCallBack<T> {
        void onCallBack(T t);

        void onCallCancel();
    }

    public interface CheckDataDialogMultCallBack<T> {
        void onCallBack(List<T> list);
    }

    /**
     * The rows currently visible, in list order: ListView position i is shown.get(i). Every filter
     * call clears and rebuilds it.
     */
    private final List<CheckDataDialogItem<T>> shown = new ArrayList<>();

    public void show(Activity activity, String title, boolean showSearch, List<? extends CheckDataDialogItem> rows,
                     final CheckDataDialogCallBack<T> callBack) {
        // No copy is made, so the caller's own row objects are the ones read and ticked.
        final List<CheckDataDialogItem<T>> items = typed(rows);
        final ListView listView = build(activity, items, ListView.CHOICE_MODE_SINGLE);
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(wrap(activity, showSearch, items, listView))
                .setNegativeButton("取消", (d, w) -> d.cancel())
                .create();
        // Also runs when the dialog is closed with the back key, not only on 取消.
        dialog.setOnCancelListener(d -> {
            if (callBack != null) {
                callBack.onCallCancel();
            }
        });
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The dialog closes before the callback runs, and in single mode the row's own checked
            // flag is left unchanged.
            dialog.dismiss();
            if (callBack != null) {
                // position indexes shown, not items, so the right row is picked after a search:
                // with rows A, B and C and the keyword C, position 0 is C.
                callBack.onCallBack(shown.get(position).getData());
            }
        });
        dialog.show();
    }

    public void show(Activity activity, String title, boolean showSearch, List<? extends CheckDataDialogItem> rows,
                     final CheckDataDialogMultCallBack<T> callBack) {
        final List<CheckDataDialogItem<T>> items = typed(rows);
        final ListView listView = build(activity, items, ListView.CHOICE_MODE_MULTIPLE);
        // Each tap copies the list's tick into the row itself, so the tick survives a later
        // filter, which rebuilds the list from the rows' flags. 取消 does not undo these writes.
        listView.setOnItemClickListener((parent, view, position, id) ->
                shown.get(position).setChecked(listView.isItemChecked(position)));
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(wrap(activity, showSearch, items, listView))
                .setPositiveButton("确定", (d, w) -> {
                    List<T> result = new ArrayList<>();
                    // Walks all items rather than shown, so rows ticked and then hidden by a
                    // search are still returned, in their original order.
                    for (CheckDataDialogItem<T> item : items) {
                        if (item.isChecked()) {
                            result.add(item.getData());
                        }
                    }
                    if (callBack != null) {
                        callBack.onCallBack(result);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /** Callers may hand in rows built without a type argument; their data is of type T. */
    @SuppressWarnings("unchecked")
    private List<CheckDataDialogItem<T>> typed(List<? extends CheckDataDialogItem> rows) {
        // Casts through List<?> with no copy and no check of the data's type.
        return (List<CheckDataDialogItem<T>>) (List<?>) rows;
    }

    private ListView build(Activity activity, List<CheckDataDialogItem<T>> items, int choiceMode) {
        ListView listView = new ListView(activity);
        listView.setChoiceMode(choiceMode);
        // The empty keyword shows every row.
        filter(activity, listView, items, "");
        return listView;
    }

    private LinearLayout wrap(Activity activity, boolean showSearch, final List<CheckDataDialogItem<T>> items, final ListView listView) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        if (showSearch) {
            EditText search = new EditText(activity);
            search.setHint("搜索");
            search.setSingleLine(true);
            search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The text is trimmed, so a box holding only spaces shows every row.
                    filter(activity, listView, items, s.toString().trim());
                }
            });
            root.addView(search);
        }
        root.addView(listView);
        return root;
    }

    /** Shows the rows whose name contains keyword, with their checked state. */
    private void filter(Activity activity, ListView listView, List<CheckDataDialogItem<T>> items, String keyword) {
        shown.clear();
        List<String> names = new ArrayList<>();
        if (items != null) {
            for (CheckDataDialogItem<T> item : items) {
                // A null name is shown as empty text, and it matches only the empty keyword.
                String name = item.getName() == null ? "" : item.getName();
                // String.contains is case-sensitive, so a keyword must match the name's letters
                // exactly.
                if (keyword.isEmpty() || name.contains(keyword)) {
                    shown.add(item);
                    names.add(name);
                }
            }
        }
        int layout = listView.getChoiceMode() == ListView.CHOICE_MODE_MULTIPLE
                ? android.R.layout.simple_list_item_multiple_choice : android.R.layout.simple_list_item_single_choice;
        listView.setAdapter(new ArrayAdapter<>(activity, layout, names));
        // Old choices are cleared first because positions now refer to different rows.
        listView.clearChoices();
        for (int i = 0; i < shown.size(); i++) {
            // Restores ticks from the rows, so a row ticked before a search is ticked again when
            // it becomes visible.
            listView.setItemChecked(i, shown.get(i).isChecked());
        }
    }
}
