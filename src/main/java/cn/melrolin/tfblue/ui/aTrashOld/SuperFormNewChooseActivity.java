/*
 * Screen where the user picks a department and then one workplace inside it, and sends that choice
 * to the server. onCreate shows a progress dialog and requests the department list, and
 * httpCallBackListener fills partDataList from the reply. showPartDialog confirms a department
 * into selectedPart and copies its instances into linkDataList. showSubPositionDialog lists those
 * instances, filtered by the search text through getUsefulLinkDataList, and a click there leaves
 * one item in selectedLinkDataList. Submit uploads that item's department id and id, and the
 * upload reply shows the server message and finishes with RESULT_OK. When the intent type is
 * "noback", cancel is hidden and the back key leads to an exit prompt instead of closing the
 * screen.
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
import com.sellatra.commonlib.bean.user.UserInfo;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.ActivityCollector;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.ThreadManager;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter;
import com.sellatra.commonlib.widget.common.RoundLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 超级表单 --- 选择工作地点界面
 */

public class SuperFormNewChooseActivity
        extends BaseActivity
        implements View.OnClickListener
{
    private TextView part;
    private LinearLayout partRoot;
    private TextView subPart;
    private LinearLayout subPartRoot;
    private RecyclerView recycler;
    private Button cancel;
    private Button submit;
    /**
     * Department confirmed in the department dialog. It stays null until the first confirmation,
     * and while it is null the workplace dialog cannot be opened.
     */
    private PartInstance selectedPart;
    private RecycleSuperFormInstanceAdapter registerSubPositionAdapter;
    /**
     * Set only when the intent type equals "noback". It hides the toolbar back arrow and the
     * cancel button, and it makes onKeyDown take over the back key.
     */
    boolean noBack = false;
    private TextView subPartName;

    private UserInfo userInfo;
    /**
     * Departments from the last MSG_GET_PART_INSTANCE reply. The department dialog's position
     * indexes into this list, and PartAdapter reads it directly.
     */
    private List<PartInstance> partDataList = new ArrayList<>();
    /**
     * The filtered copy of linkDataList shown in the workplace dialog's upper list.
     * getUsefulLinkDataList rebuilds it whenever the department or the search text changes.
     */
    private List<Instance> theLinkDataList = new ArrayList<>();
    /**
     * All workplaces of selectedPart. It is refilled each time a department is confirmed and is
     * empty if that department has none.
     */
    private List<Instance> linkDataList = new ArrayList<>();
    /**
     * Holds at most one workplace, because each click in the workplace dialog clears it first. The
     * main screen adapter and subPositionAdapter2 share this one list, so every change needs both
     * adapters notified. Submit sends its first element.
     */
    private List<Instance> selectedLinkDataList = new ArrayList<>();
    /**
     * Time of the last back press in noBack mode. It starts at 0, so the first press always falls
     * into the toast branch.
     */
    private long mkeyTime;

    @Override
    public IBuryingPointData iBuryingPointData()
    {
        return new IBuryingPointData(TFBAuthEnum.APSuperFormNewChooseActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super_form_new_choose);
        if (SysUtil.equals(IntentUtils.getIntentType(activity), "noback"))noBack = true;
        ViewUtils.initToolbarTFB(activity, "选择工作地点", !noBack);
        // Reads the user info on a worker thread, so userInfo can still be null while the rest of
        // onCreate runs.
        loadDb();
        // The progress dialog is hidden by either httpCallBackListener or
        // httpCallBackListenerError when the department request answers.
        DialogUtils.showProgressDialog(activity);
        HttpQueryUtils.share().queryDustForm.getPartInstance(this);

        initView();

    }

    private void loadDb()
    {
        ThreadManager.runOnThread(new Runnable()
        {
            @Override
            public void run()
            {
                userInfo = taskDB.userInfoTable.getUserInfo();
            }
        });
    }

    private void initView()
    {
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
        cancel.setVisibility(noBack?View.INVISIBLE:View.VISIBLE);

        // The main screen list is bound to selectedLinkDataList itself, so it shows whatever the
        // workplace dialog puts into that list once it is notified.
        registerSubPositionAdapter = new RecycleSuperFormInstanceAdapter(activity, selectedLinkDataList, false);
        ViewUtils.initRecycleView(recycler, registerSubPositionAdapter, true);
        registerSubPositionAdapter.setOnItemClick(new RecycleBaseAdapter.onItemClick()
        {
            @Override
            public void onClick(Object data)
            {
                if (data != null && data instanceof Instance)
                {
                    Instance instance = (Instance) data;
                    for (Instance tmpInstance : linkDataList)
                    {
                        instance.getId();
                        tmpInstance.getId();
                    }
                }
            }
        });

    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.cancel:
                finish();
                break;
            case R.id.partRoot:
                showPartDialog();
                break;
            case R.id.subPartRoot:

                // Opening the workplace dialog needs a confirmed department that has at least one
                // workplace; otherwise a toast explains why it did not open.
                if (selectedPart == null)
                {
                    ToastUtils.showShort(activity, "请先选择部门");
                } else
                {
                    if (SysUtil.isListEmpty(selectedPart.getInstance()))
                    {
                        ToastUtils.showOnceShort(activity, selectedPart.getName() + "下没有数据");
                    } else
                    {
                        showSubPositionDialog();
                    }
                }
                break;
            case R.id.submit:
                // On the empty path the progress dialog is hidden on the UI thread. Otherwise it
                // is hidden by the upload's success or error callback.
                DialogUtils.showProgressDialog(activity);
                ThreadManager.runOnThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // This check runs on the worker thread, so the toast and the dialog hiding
                        // are posted back with runOnUiThread.
                        if (SysUtil.isListEmpty(selectedLinkDataList))
                        {
                            runOnUiThread(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    ToastUtils.showOnceLong(activity, "没有选择工作地点");
                                    DialogUtils.hideProgressDialog(activity);
                                }
                            });
                        } else
                        {
                            // The chosen workplace is sent; its reply hides the dialog and closes
                            // the screen.
                            Instance instance = selectedLinkDataList.get(0);
                            HttpQueryUtils.share().queryDustForm.uploadPartInstance(instance.getDepartment_id(), instance.getId(), SuperFormNewChooseActivity.this);
                        }
                    }
                });

                break;
        }
    }

    /**
     * Shared exit path for the upload reply and ConfirmListener.positive. It sets RESULT_OK before
     * finishing so the caller sees a successful choice.
     */
    final void finishActivity()
    {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void httpCallBackListener(int taskId, int state, Object object)
    {
        switch (taskId)
        {
            case PlatformDefine.MSG_GET_PART_INSTANCE://部门列表
                DialogUtils.hideProgressDialog(activity);
                // The list is cleared before the null and empty checks, so a reply with no data
                // leaves the department dialog with nothing to pick.
                partDataList.clear();
                RetData retData = (RetData) object;
                if (retData != null)
                {
                    List<PartInstance> data = (List<PartInstance>) retData.getData();
                    if (!SysUtil.isListEmpty(data))
                    {
                        partDataList.addAll(data);
                    }
                }
                break;
            // The screen closes after any upload reply; the server text is toasted only when it is
            // a non-empty string.
            case PlatformDefine.MSG_UPLOAD_PART_INSTANCE://提示返回信息并关闭界面

                DialogUtils.hideProgressDialog(activity);
                RetData retData1 = (RetData) object;
                if (retData1 != null)
                {
                    String data = (String) retData1.getData();
                    if (!SysUtil.isStrEmpty(data))
                    {
                        ToastUtils.showOnceLong(activity, data);
                    }
                }
                finishActivity();

                break;

        }

    }

    @Override
    public void httpCallBackListenerError(int taskId, int state, Object object)
    {
        // On any failed request only the progress dialog is hidden. The lists and the screen stay
        // as they were, so the user can try again.
        DialogUtils.hideProgressDialog(activity);

    }

    @Override
    public void handleMsg(Message msg)
    {

    }

    /**
     * Index of the highlighted department. It keeps its value between openings, so the dialog
     * reopens with the last choice checked, and it starts at 0.
     */
    int position;

    private void showPartDialog()
    {
        partAdapter = new PartAdapter();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);
        builder.setTitle("请选择部门");
        // A row click only moves the highlight and the checked flags. The dialog stays open, and
        // nothing is applied until the OK button is pressed.
        builder.setSingleChoiceItems(partAdapter, position, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialogInterface, int i)
            {
                position = i;
                if (!SysUtil.isListEmpty(partDataList))
                {
                    for (PartInstance partInstance : partDataList)
                    {
                        partInstance.setChecked(false);
                    }
                    // Guards an index left over from an earlier, longer department list.
                    if (position < partDataList.size())
                        partDataList.get(position).setChecked(true);
                }
                partAdapter.notifyDataSetChanged();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialogInterface, int i)
            {
                // 没有可选部门时不做处理
                if (position >= partDataList.size())
                    return;
                // Confirming a department clears all three workplace lists, so a workplace from
                // the previous department cannot be submitted. For example, after choosing
                // department A and a workplace, then confirming B, submit shows the "no workplace"
                // toast until a workplace of B is picked.
                selectedPart = partDataList.get(position);
                subPartName.setText(selectedPart.getName());
                subPart.setText("请选择" + selectedPart.getName());
                part.setText(selectedPart.getName());
                linkDataList.clear();
                theLinkDataList.clear();
                selectedLinkDataList.clear();
                registerSubPositionAdapter.notifyDataSetChanged();
                if (!SysUtil.isListEmpty(selectedPart.getInstance()))
                {
                    linkDataList.addAll(selectedPart.getInstance());
                    // Filters with the current keyWords. showSubPositionDialog resets the search
                    // text again when it opens the dialog.
                    getUsefulLinkDataList();
                }
            }
        });
        builder.setNegativeButton("取消", null);
        AlertDialog dialog = builder.create();
        // With both of these off, the dialog can only be closed with its OK or cancel button.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        DialogUtils.setBtnSize(dialog);
    }

    /**
     * Search text of the workplace dialog. It is reset to empty each time the dialog opens, so the
     * list starts unfiltered.
     */
    String keyWords = "";

    private void showSubPositionDialog()
    {
        keyWords = "";
        getUsefulLinkDataList();
        // A new dialog, its lists and its adapters are created on every opening, and the fields
        // below always point at the latest ones.
        dialog = new Dialog(activity, R.style.AlertDialogTheme);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_item_register_sub_position, null);
        recycler1 = (RecyclerView) view.findViewById(R.id.recycler);
        recycler2 = (RecyclerView) view.findViewById(R.id.recycler2);
        Button ok = (Button) view.findViewById(R.id.ok);
        Button cancel = (Button) view.findViewById(R.id.cancel);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView subTitle = (TextView) view.findViewById(R.id.subTitle);
        SearchView search = (SearchView) view.findViewById(R.id.search);
        if (selectedPart != null)search.setQueryHint("输入" + selectedPart.getName() + "名称/地址等查找");
        if (selectedPart != null)title.setText("请选择" + selectedPart.getName());
        if (selectedPart != null)subTitle.setText("选择的" + selectedPart.getName());
        subPositionAdapter1 = new RecycleSuperFormInstanceAdapter(activity, theLinkDataList, true);
        ViewUtils.initRecycleView(recycler1, subPositionAdapter1, true);
        subPositionAdapter2 = new RecycleSuperFormInstanceAdapter(activity, selectedLinkDataList, false);
        ViewUtils.initRecycleView(recycler2, subPositionAdapter2, true);
        subPositionAdapter1.setOnItemClick(new RecycleBaseAdapter.onItemClick()
        {
            @Override
            public void onClick(Object data)
            {
                if (data != null && data instanceof Instance)
                {
                    Instance instance = (Instance) data;
                    for (Instance tmpInstance : linkDataList)
                    {
                        // Only the clicked workplace keeps its checked flag in linkDataList, which
                        // gives single selection. Clicking X and then Y leaves only Y checked.
                        if (instance.getId() == tmpInstance.getId())
                        {
                            tmpInstance.setChecked(true);
                        } else
                            tmpInstance.setChecked(false);

                    }
                    // Replaces the previous choice rather than adding to it, so the list never
                    // holds more than one workplace.
                    selectedLinkDataList.clear();
                    if (!SysUtil.isListEmpty(linkDataList))
                        selectedLinkDataList.add(instance);
                }
                // Both adapters that share selectedLinkDataList are refreshed so the dialog's
                // lower list and the main screen both show the new choice.
                subPositionAdapter2.notifyDataSetChanged();
                registerSubPositionAdapter.notifyDataSetChanged();

            }
        });
        subPositionAdapter2.setOnItemClick(new RecycleBaseAdapter.onItemClick()
        {
            @Override
            public void onClick(Object data)
            {
                if (data != null && data instanceof Instance)
                {
                    Instance instance = (Instance) data;
                }
                subPositionAdapter1.notifyDataSetChanged();
                registerSubPositionAdapter.notifyDataSetChanged();

            }
        });

        // The list is filtered again on every keystroke. Returning false from submit leaves the
        // SearchView's default handling in place.
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener()
        {
            @Override
            public boolean onQueryTextSubmit(String query)
            {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText)
            {
                keyWords = newText;
                getUsefulLinkDataList();
                return false;
            }
        });
        search.setIconifiedByDefault(true);

        dialog.setContentView(view);
        dialog.show();

        // OK and cancel both only dismiss the dialog. A choice has already been applied when it
        // was clicked, so cancel does not undo it.
        ok.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                dialog.dismiss();
            }
        });

    }

    /**
     * Rebuilds theLinkDataList from linkDataList. An empty keyWords copies every workplace.
     * Otherwise a workplace is kept when SysUtil.contains matches keyWords in any one of its
     * address, builder, constructor, supervisor or name fields, so a match on the name alone is
     * enough.
     */
    private void getUsefulLinkDataList()
    {
        theLinkDataList.clear();
        if (!SysUtil.isListEmpty(linkDataList))
        {
            if (SysUtil.isStrEmpty(keyWords))
            {
                theLinkDataList.addAll(linkDataList);
            } else
            {
                for (Instance instance : linkDataList)
                {
                    if (SysUtil.contains(instance.getAddress(), keyWords)
                            || SysUtil.contains(instance.getBuilder(), keyWords)
                            || SysUtil.contains(instance.getC_onstructor(), keyWords)
                            || SysUtil.contains(instance.getSupervisor(), keyWords)
                            || SysUtil.contains(instance.getName(), keyWords))
                    {
                        theLinkDataList.add(instance);
                    }

                }
            }
        }
        // The null check is needed because showPartDialog calls this before the workplace dialog
        // has ever been opened.
        if (subPositionAdapter1 != null) subPositionAdapter1.notifyDataSetChanged();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK && activity instanceof SuperFormNewChooseActivity && noBack)
        {
            // Two back presses within 2500 ms open the exit dialog. For example, a press at time t
            // shows the toast and stores t; a press at t+1000 gives 1000, which is not over 2500,
            // so the dialog opens. A press at t+3000 instead shows the toast again and restarts
            // the window.
            if ((TimeUtils.currentTimeMillis() - mkeyTime) > 2500)
            {
                mkeyTime = TimeUtils.currentTimeMillis();
                ToastUtils.showLong(R.string.toast_app_exit);
            } else
            {
                DialogUtils.showDialog(activity, "退出APP", "只有选择了工作地点才能使用APP", "退出", "取消", new DialogUtils.DialogOKListener()
                {
                    @Override
                    public void positive()
                    {
                        // Closes every activity tracked by ActivityCollector and then this one, so
                        // the user cannot reach the app without a workplace.
                        ActivityCollector.finishAll();
                        finish();
                    }
                });
            }
            // Consuming the key keeps the default back handling from closing the screen.
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean slideBack()
    {
        return false;
    }

    /**
     * Row adapter for the department dialog that reads partDataList live. getItem and getItemId
     * are not used for the selection, which goes through position instead.
     */
    class PartAdapter extends BaseAdapter
    {

        @Override
        public int getCount()
        {
            return partDataList.size();
        }

        @Override
        public Object getItem(int position)
        {
            return null;
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // Rows are reused through the view's tag, so each inflated row looks up its views only
            // once.
            ViewHolder viewHolder = null;
            if (convertView == null)
            {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(activity).inflate(R.layout.widget_spiner_item_layout3, null);
                viewHolder.title = (TextView) convertView.findViewById(R.id.title);
                viewHolder.rb = (RadioButton) convertView.findViewById(R.id.rb);
                convertView.setTag(viewHolder);
            } else
            {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            PartInstance behavior = partDataList.get(position);
            viewHolder.title.setText(behavior.getName());
            // The radio state comes from the checked flag that the single-choice click sets, not
            // from the dialog's own selection.
            viewHolder.rb.setChecked(behavior.isChecked());
            return convertView;
        }
    }

    /**
     * Created again on every showPartDialog call, and used by that dialog's click handler to
     * refresh the rows.
     */
    PartAdapter partAdapter;

    /**
     * 类Spineritem
     */
    class ViewHolder
    {
        public TextView title;
        public RadioButton rb;
    }

    RecyclerView recycler2;
    RecyclerView recycler1;
    /**
     * Stays null until the workplace dialog is first opened, which is why getUsefulLinkDataList
     * checks it before notifying.
     */
    RecycleSuperFormInstanceAdapter subPositionAdapter1;
    RecycleSuperFormInstanceAdapter subPositionAdapter2;
    Dialog dialog;
    RoundLayout subRoot;
}
