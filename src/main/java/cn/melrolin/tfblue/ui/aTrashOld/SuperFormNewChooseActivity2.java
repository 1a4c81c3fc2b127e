/*
 * Lets the user pick one part from a list loaded over HTTP, then pick any number of that part's
 * instances in a searchable dialog, and closes with RESULT_OK on submit. onCreate shows a progress
 * dialog and sends the request, and httpCallBackListener fills partDataList. Confirming a part in
 * the single-choice dialog loads its instances into linkDataList. The instance dialog lists a
 * keyword-filtered copy of those instances, theLinkDataList, and edits selectedLinkDataList
 * directly. That selection list and the checked flags on linkDataList are shared by three
 * adapters, so each click handler updates both and refreshes every adapter that shows them.
 */
package cn.melrolin.tfblue.ui.aTrashOld;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.adapter.old.RecycleSuperFormInstanceAdapter;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.util.ToastUtils;
import cn.melrolin.tfblue.util.ViewUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;

import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.old.partInstance.Instance;
import com.sellatra.commonlib.bean.old.partInstance.PartInstance;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.ThreadManager;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter;
import com.sellatra.commonlib.widget.common.RoundLayout;

import java.util.ArrayList;
import java.util.List;

public class SuperFormNewChooseActivity2 extends BaseActivity implements View.OnClickListener {
    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.TEST);
    }

    private TextView part;//bu men
    private LinearLayout partRoot;//bu men

    private LinearLayout subPartRoot;

    private TextView subPartName;
    private TextView subPart;


    private RecyclerView recycler;

    private Button cancel;
    private Button submit;
    /**
     * Set from the intent type "noback". When true, the toolbar back arrow and the cancel button
     * are hidden, the back key is swallowed, and submitting an empty selection only shows a toast
     * instead of offering to finish.
     */
    boolean noBack = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super_form_new_choose);
        noBack = SysUtil.equals(IntentUtils.getIntentType(activity), "noback");
        ViewUtils.initToolbarTFB(activity, "选择工作地点", !noBack);
        // The progress dialog is hidden by both the success and error callbacks. Running initView
        // after the request is fine because the success callback touches only partDataList, not
        // views.
        DialogUtils.showProgressDialog(activity);
        HttpQueryUtils.share().queryDustForm.getPartInstance(this);
        initView();
    }

    RecyclerView recycler1;
    RecyclerView recycler2;
    RoundLayout subRoot;


    private void initView() {
        part = (TextView) findViewById(R.id.part);
        partRoot = (LinearLayout) findViewById(R.id.partRoot);
        subPartRoot = (LinearLayout) findViewById(R.id.subPartRoot);
        subPartName = (TextView) findViewById(R.id.subPartName);
        subPart = (TextView) findViewById(R.id.subPart);
        recycler = (RecyclerView) findViewById(R.id.recycler);
        cancel = (Button) findViewById(R.id.cancel);
        submit = (Button) findViewById(R.id.submit);
        partRoot.setOnClickListener(this);
        subPartRoot.setOnClickListener(this);
        cancel.setOnClickListener(this);
        submit.setOnClickListener(this);

        // INVISIBLE rather than GONE keeps the cancel button's space, so the submit button stays
        // where it is.
        cancel.setVisibility(noBack ? View.INVISIBLE : View.VISIBLE);


        // Main-screen list of the chosen entries. A click clears the checked flag on entries
        // in linkDataList with the same id and removes the entry from the selection.
        registerSubPositionAdapter = new RecycleSuperFormInstanceAdapter(activity, selectedLinkDataList, false);
        ViewUtils.initRecycleView(recycler, registerSubPositionAdapter, true);
        registerSubPositionAdapter.setOnItemClick(new RecycleBaseAdapter.onItemClick() {
            @Override
            public void onClick(Object o) {
                if (o != null && (o instanceof Instance)) {
                    Instance td = (Instance) o;
                    for (Instance e : linkDataList) {
                        if (td.getId() == e.getId()) {
                            e.setChecked(false);
                        }
                    }
                    selectedLinkDataList.remove(td);
                }
                registerSubPositionAdapter.notifyDataSetChanged();
            }
        });
    }

    PartAdapter partAdapter;

    /**
     * Index last picked in the part dialog. It is kept between openings so the dialog preselects
     * the previous choice, and it starts at 0.
     */
    int position;
    private PartInstance selectedPart;
    private RecycleSuperFormInstanceAdapter registerSubPositionAdapter;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The emptiness check runs on a worker thread and every UI step is posted back with
            // runOnUiThread. A non-empty selection finishes at once. An empty one either shows a
            // toast (noBack) or asks for confirmation, where positive finishes and negative only
            // hides the progress dialog. setResult passes no Intent, so the caller gets only
            // RESULT_OK.
            case R.id.submit:
                DialogUtils.showProgressDialog(activity);
                ThreadManager.runOnThread(new Runnable() {
                    @Override
                    public void run() {
                        if (SysUtil.isListEmpty(selectedLinkDataList)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (noBack) {
                                        ToastUtils.showOnceLong(activity, "没有选择工作地点");
                                        DialogUtils.hideProgressDialog(activity);
                                    } else {
                                        DialogUtils.showDialog(activity, "没有选择工作地点", "确定要提交?", new DialogUtils.DialogOKCancelListener() {
                                            @Override
                                            public void positive() {
                                                DialogUtils.hideProgressDialog(activity);
                                                setResult(RESULT_OK);
                                                finish();
                                            }

                                            @Override
                                            public void negative() {
                                                DialogUtils.hideProgressDialog(activity);
                                            }
                                        });
                                    }
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtils.hideProgressDialog(activity);
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            });
                        }
                    }
                });
                break;
            case R.id.cancel:
                finish();
                break;
            case R.id.partRoot:
                showPartDialog();
                break;
            // The instance dialog opens only after a part is confirmed and only if that part has
            // instances; otherwise a toast explains why.
            case R.id.subPartRoot:
                if (selectedPart == null) {
                    ToastUtils.showShort(activity, "请先选择部门");
                } else if (SysUtil.isListEmpty(selectedPart.getInstance())) {
                    ToastUtils.showOnceShort(activity, selectedPart.getName() + "下没有数据");
                } else {
                    showSubPositionDialog();
                }
                break;
        }
    }

    /**
     * Parts from the server, one of which the user picks.
     */
    private List<PartInstance> partDataList = new ArrayList<>();
    /**
     * Filtered copy of linkDataList shown in the instance dialog; rebuilt by getUsefulLinkDataList
     * from the same Instance objects, not copies.
     */
    private List<Instance> theLinkDataList = new ArrayList<>();
    /**
     * Every instance of the selected part; the checked flags kept here are what the dialog rows
     * display.
     */
    private List<Instance> linkDataList = new ArrayList<>();
    /**
     * Chosen instances, newest first; shared by the main-screen adapter and the dialog's second
     * list.
     */
    private List<Instance> selectedLinkDataList = new ArrayList<>();

    @Override
    public void httpCallBackListener(int whatHttp, int arg1, Object obj) {
        switch (whatHttp) {
            case PlatformDefine.MSG_GET_PART_INSTANCE:
                DialogUtils.hideProgressDialog(activity);
                // Clearing first makes a repeated response replace the list instead of appending.
                // A null RetData or empty data leaves the list empty.
                partDataList.clear();
                RetData retData = (RetData) obj;
                if (retData != null) {
                    List<PartInstance> list = (List<PartInstance>) retData.getData();
                    if (!SysUtil.isListEmpty(list)) {
                        partDataList.addAll(list);
                    }
                }
                break;
        }
    }

    @Override
    public void httpCallBackListenerError(int whatHttp, int arg1, Object obj) {
        // On error the part list stays empty, so the part dialog opens with no rows and its
        // confirm button does nothing.
        DialogUtils.hideProgressDialog(activity);
    }


    private void showPartDialog() {
        partAdapter = new PartAdapter();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);
        builder.setTitle("请选择部门");
        // Clicking a row does not close an AlertDialog with single-choice items; the choice is
        // kept in position and applied only by the positive button.
        builder.setSingleChoiceItems(partAdapter, position, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                position = which;
                if (!SysUtil.isListEmpty(partDataList)) {
                    // All flags are reset before one is set, because PartAdapter draws each radio
                    // button from isChecked, and only one may show as checked.
                    for (PartInstance buildYear : partDataList) {
                        buildYear.setChecked(false);
                    }
                    if (position < partDataList.size()) {
                        partDataList.get(position).setChecked(true);
                    }
                }
                partAdapter.notifyDataSetChanged();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Guards the empty-list case: with no parts, position 0 is out of range and
                // confirming does nothing.
                if (position >= partDataList.size()) {
                    return;
                }
                selectedPart = partDataList.get(position);
                subPartName.setText(selectedPart.getName());
                subPart.setText("请选择" + selectedPart.getName());
                part.setText(selectedPart.getName());

                // Changing the part drops the whole previous selection and refills linkDataList
                // from the new part. getUsefulLinkDataList then rebuilds the filtered list using
                // the current keyWords.
                linkDataList.clear();
                theLinkDataList.clear();
                selectedLinkDataList.clear();
                registerSubPositionAdapter.notifyDataSetChanged();
                if (!SysUtil.isListEmpty(selectedPart.getInstance())) {
                    linkDataList.addAll(selectedPart.getInstance());
                    getUsefulLinkDataList();
                }
            }
        });
        builder.setNegativeButton("取消", null);
        AlertDialog dialog = builder.create();
        // The dialog can be closed only through its two buttons, not by back or an outside touch.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        DialogUtils.setBtnSize(dialog);
    }

    String keyWords = "";


    Dialog dialog;

    private void showSubPositionDialog() {
        // Resets the filter on each opening, so the new, empty SearchView matches a list that
        // shows every instance of the part.
        keyWords = "";
        getUsefulLinkDataList();

        dialog = new Dialog(activity, R.style.AlertDialogTheme);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_item_register_sub_position, null);
        recycler1 = (RecyclerView) view.findViewById(R.id.recycler);
        recycler2 = (RecyclerView) view.findViewById(R.id.recycler2);
        Button ok = (Button) view.findViewById(R.id.ok);
        Button cancel = (Button) view.findViewById(R.id.cancel);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView subTitle = (TextView) view.findViewById(R.id.subTitle);
        SearchView search = (SearchView) view.findViewById(R.id.search);
        search.setIconifiedByDefault(true);
        search.setFocusable(true);
        // setIconified(false) expands the search field at once instead of showing only its icon.
        search.setIconified(false);
        search.requestFocusFromTouch();
        if (selectedPart != null) {
            search.setQueryHint("输入" + selectedPart.getName() + "名称/地址等查找");
        }
        if (selectedPart != null) {
            title.setText("请选择" + selectedPart.getName());
        }
        if (selectedPart != null) {
            subTitle.setText("选择的" + selectedPart.getName());
        }


        subPositionAdapter1 = new RecycleSuperFormInstanceAdapter(activity, theLinkDataList, true);
        ViewUtils.initRecycleView(recycler1, subPositionAdapter1, true);

        subPositionAdapter2 = new RecycleSuperFormInstanceAdapter(activity, selectedLinkDataList, false);
        ViewUtils.initRecycleView(recycler2, subPositionAdapter2, true);


        //在此处设置setOnItemclickListener
        subPositionAdapter1.setOnItemClick(new RecycleBaseAdapter.onItemClick() {//设置点击事件
            @Override
            public void onClick(Object o) {
                if (o != null && o instanceof Instance) {
                    // The handler treats supplier.isChecked() as the state after the click.
                    // Because theLinkDataList holds the same objects as linkDataList, the loop
                    // mainly syncs any other entry sharing the id.
                    Instance supplier = (Instance) o;
                    for (Instance e : linkDataList) {
                        if (e.getId() == supplier.getId()) {
                            e.setChecked(supplier.isChecked());
                        }
                    }
                    if (supplier.isChecked()) {
                        // Inserting at index 0 puts the newest choice at the top of both selection
                        // lists.
                        selectedLinkDataList.add(0, supplier);
                    } else {
                        selectedLinkDataList.remove(supplier);
                    }
                }
                subPositionAdapter2.notifyDataSetChanged();
                registerSubPositionAdapter.notifyDataSetChanged();
            }
        });

        subPositionAdapter2.setOnItemClick(new RecycleBaseAdapter.onItemClick() {//设置点击事件
            @Override
            public void onClick(Object o) {
                // Clears the checked flag on matching entries in linkDataList and removes the entry
                // from the selection. All lists are then redrawn.
                if (o != null && o instanceof Instance) {
                    Instance supplier = (Instance) o;
                    for (Instance e : linkDataList) {
                        if (supplier.getId() == e.getId()) {
                            e.setChecked(false);
                        }
                    }
                    selectedLinkDataList.remove(supplier);
                }
                // The first list is redrawn here as well, since its row for this entry has just
                // lost its checked flag.
                subPositionAdapter1.notifyDataSetChanged();
                subPositionAdapter2.notifyDataSetChanged();
                registerSubPositionAdapter.notifyDataSetChanged();
            }
        });

        //设置回调监听
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit handling to SearchView; filtering already happens
                // on each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The list is refiltered on every keystroke, not only on submit.
                keyWords = newText;
                getUsefulLinkDataList();
                return false;
            }
        });
        search.setIconifiedByDefault(true);
        dialog.setContentView(view);
        dialog.show();
        // Both buttons only dismiss: selection changes were applied live, so cancel does not undo
        // them.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    RecycleSuperFormInstanceAdapter subPositionAdapter1;
    RecycleSuperFormInstanceAdapter subPositionAdapter2;


    /**
     * Rebuilds theLinkDataList from linkDataList. An empty keyword copies every entry, so three
     * instances give three rows. Otherwise an entry is kept when SysUtil.contains matches the
     * keyword in any one of address, builder, constructor, supervisor or name. The null check is
     * needed because confirming a part calls this before the instance dialog has ever created
     * subPositionAdapter1.
     */
    private void getUsefulLinkDataList() {
        theLinkDataList.clear();
        if (!SysUtil.isListEmpty(linkDataList)) {
            if (SysUtil.isStrEmpty(keyWords)) {
                theLinkDataList.addAll(linkDataList);
            } else {
                for (Instance e : linkDataList) {
                    if (SysUtil.contains(e.getAddress(), keyWords)
                            || SysUtil.contains(e.getBuilder(), keyWords)
                            || SysUtil.contains(e.getC_onstructor(), keyWords)
                            || SysUtil.contains(e.getSupervisor(), keyWords)
                            || SysUtil.contains(e.getName(), keyWords)) {
                        theLinkDataList.add(e);
                    }
                }
            }
        }
        if (subPositionAdapter1 != null) {
            subPositionAdapter1.notifyDataSetChanged();
        }
    }

    /**
     * Caches the title and radio button of a reused part-dialog row, so findViewById runs only
     * when a row is first inflated.
     */
    class ViewHolder {
        public TextView title;
        public RadioButton rb;
    }

    /**
     * Reads partDataList live, so notifyDataSetChanged shows the current checked flags. getItem
     * and getItemId return placeholders because the dialog works only with row indexes.
     */
    class PartAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return partDataList.size();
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
            ViewHolder vh = null;
            // A row is inflated only when the list has none to recycle; otherwise its holder comes
            // from the tag set here.
            if (convertView == null) {
                vh = new ViewHolder();
                convertView = LayoutInflater.from(activity).inflate(R.layout.widget_spiner_item_layout3, null);
                vh.title = (TextView) convertView.findViewById(R.id.title);
                vh.rb = (RadioButton) convertView.findViewById(R.id.rb);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            PartInstance temp = partDataList.get(position);
            vh.title.setText(temp.getName());
            // The radio state comes from the model's checked flag, not from the view, so recycled
            // rows stay correct.
            vh.rb.setChecked(temp.isChecked());
            return convertView;
        }
    }

    @Override
    public void handleMsg(Message msg) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In noBack mode the back key is consumed and a toast is shown, so the page can be left
        // only by submitting.
        if (keyCode == KeyEvent.KEYCODE_BACK && activity instanceof SuperFormNewChooseActivity2 && noBack) {
            ToastUtils.showOnceLong(activity, "只有选择了工作地点才能退出此页面");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean slideBack() {
        return false;
    }
}
