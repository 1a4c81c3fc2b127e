/*
 * Shows three count blocks, named pending, pass and refuse by their view ids, each with two
 * clickable views and a label. Labels and click results come from a list of IdName entries, and
 * only the constructor that takes a list supplies one. With the other constructors the layout's
 * own labels stay and taps are never reported. setCount fills the count text of one block, and a
 * registered OnClick receives the list entry of the tapped block.
 */
package cn.melrolin.tfblue.ui.comon.widget.wj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melrolin.tfblue.R;

import com.sellatra.commonlib.bean.common.IdName;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.widget.common.RoundLayout;

import java.util.List;

public class WjHomeFormAppealView extends RelativeLayout implements View.OnClickListener {
    private Context context;

    /**
     * Listener for block taps, also settable through setOnClick. While it is null, taps are
     * dropped.
     */
    public OnClick onClick;
    private RoundLayout onPendingRoot;
    private RoundLayout onPassRoot;
    private RoundLayout onRefuseRoot;
    private LinearLayout onPendingRoot2;
    private LinearLayout onPassRoot2;
    private LinearLayout onRefuseRoot2;
    /**
     * Entries for the three blocks in order. It stays null unless passed to the list constructor.
     */
    private List<IdName> list;
    private TextView onPendingCount;
    private TextView onPassCount;
    private TextView onRefuseCount;

    public void setOnClick(OnClick onClick){
        this.onClick=onClick;
    }
    public WjHomeFormAppealView(Context context) {
        super(context);
        initView(context,null);
    }
    public WjHomeFormAppealView(Context context,List<IdName> list) {
        super(context);
        // Assigned before initView because initView reads it to fill the labels.
        this.list=list;
        initView(context,null);
    }

    public WjHomeFormAppealView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }
    public WjHomeFormAppealView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }

    public WjHomeFormAppealView(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context,attrs);
    }

    private void initView(Context context, AttributeSet attrs){
        this.context=context;
        setGravity(4);
        View view= LayoutInflater.from(context).inflate(R.layout.wj_widget_home_form_appeal_view,this,true);
        onPendingRoot=view.findViewById(R.id.onPendingRoot);
        onPassRoot=view.findViewById(R.id.onPassRoot);
        onRefuseRoot=view.findViewById(R.id.onRefuseRoot);

        onPendingRoot2=view.findViewById(R.id.onPendingRoot2);
        onPassRoot2=view.findViewById(R.id.onPassRoot2);
        onRefuseRoot2=view.findViewById(R.id.onRefuseRoot2);

        onPendingCount=view.findViewById(R.id.onPendingCount);
        onPassCount=view.findViewById(R.id.onPassCount);
        onRefuseCount=view.findViewById(R.id.onRefuseCount);
        onPendingRoot.setOnClickListener(this);
        onPendingRoot2.setOnClickListener(this);
        onPassRoot.setOnClickListener(this);
        onPassRoot2.setOnClickListener(this);
        onRefuseRoot.setOnClickListener(this);
        onRefuseRoot2.setOnClickListener(this);
        // Labels are filled only when the list holds at least three entries; with fewer, all three
        // keep the layout's text.
        if (SysUtil.isListEmpty(list)||list.size()<3){
            return;
        }
        TextView tt1=findViewById(R.id.tt1);
        tt1.setText(list.get(0).getName());
        TextView tt2=findViewById(R.id.tt2);
        tt2.setText(list.get(1).getName());
        TextView tt3=findViewById(R.id.tt3);
        tt3.setText(list.get(2).getName());
    }

    @Override
    public void onClick(View view) {
        // Both views of a block report the same entry. A click with a listener set reads list at
        // that block's index, and is ignored when list does not hold that entry.
        if (view.getId()==R.id.onPendingRoot||view.getId()==R.id.onPendingRoot2){
            if (onClick!=null&&list!=null&&list.size()>0){
                onClick.onClick(list.get(0));
            }
        }else if (view.getId()==R.id.onPassRoot||view.getId()==R.id.onPassRoot2){
            if (onClick!=null&&list!=null&&list.size()>1){
                onClick.onClick(list.get(1));
            }
        }else if (view.getId()==R.id.onRefuseRoot||view.getId()==R.id.onRefuseRoot2){
            if (onClick!=null&&list!=null&&list.size()>2){
                onClick.onClick(list.get(2));
            }
        }
    }

    /**
     * Caps count at 999, so 1200 shows "999". Index 0, 1 and 2 select the pending, pass and refuse
     * block, and any other index is ignored.
     */
    public void setCount(int index,int count){
        if (count>999){
            count=999;
        }
        if (index==0){
            onPendingCount.setText(count+"");
        }else if (1==index){
            onPassCount.setText(count+"");
        }else if (2==index){
            onRefuseCount.setText(count+"");
        }
    }

    /**
     * Receives the IdName taken from list for the tapped block.
     */
    public interface OnClick{
        void onClick(IdName idName);
    }
}
