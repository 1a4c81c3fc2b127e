/*
 * Renders one labelled drop-down row. The constructors inflate a layout holding a subtitle and a
 * NiceSpinner, and setOnItemClickListener then fills the spinner and wires selection. Each
 * selection goes to the caller's listener with the row position and index given at setup, and the
 * chosen entry is remembered. getDealResult turns that remembered entry into a position counted
 * from the end of the list, so setOnItemClickListener must run first for any answer other than the
 * empty-list default.
 */
package cn.melrolin.tfblue.ui.comon.widget.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.comon.widget.now.spinner.NiceSpinner;
import cn.melrolin.tfblue.util.ToastUtils;

import com.sellatra.commonlib.util.SysUtil;

import java.util.List;

public class FlowViewDeal extends RelativeLayout implements View.OnClickListener {
    private TextView subTitle;
    private NiceSpinner spinner;
    private int position;
    private int index;
    OnItemClickListener listener;

    private List<String> datas;

    private String result;

    public void setOnItemClickListener(int position,int index, List<String> datas, OnItemClickListener listener) {
        this.datas = datas;
        this.position = position;
        this.index = index;
        this.listener = listener;

            spinner.attachDataSource(datas);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (listener!=null){
                        // The callback's own position parameter shadows the field, so the row
                        // position and index are read through FlowViewDeal.this while the
                        // callback's position is the chosen entry.
                        listener.onFlowDealCallBack(FlowViewDeal.this.position,FlowViewDeal.this.index,position, datas);

                        // Entry 0 counts as no choice and is stored as null. The result is only
                        // recorded while a listener is set, since this line sits inside the null
                        // check.
                        result = position==0?null:datas.get(position);

                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

    }

    /**
     * Finds the remembered entry and returns its distance from the end of the list as text. With
     * datas [A, B, C], a result of C gives "0" and B gives "1". A null result returns on the first
     * pass with "2", the same answer as entry 0. An empty or null list, or a result that is not
     * found, gives "0".
     */
    public String getDealResult(){
        if (!SysUtil.isListEmpty(datas)){
            int index = 0;
            for (String data :datas) {
                if (SysUtil.equals(data,result)){
                    return (datas.size()-index-1)+"";
                }
                if (result==null){
                    return (datas.size()-1)+"";
                }
                index ++;

            }
        }
        return "0";
    }


    public interface OnItemClickListener {
        public void onFlowDealCallBack(int position,int index,int posiion, List<String> datas);
    }

    public FlowViewDeal setSubTitle(Object object) {
        if (object instanceof String) {
            subTitle.setText((String) object);
        } else if (object instanceof Integer) {
            subTitle.setText((int) object);

        }
        return this;
    }


    public FlowViewDeal(Context context) {
        super(context);
        initView(context, null);
    }

    public FlowViewDeal(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public FlowViewDeal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public FlowViewDeal(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    private FlowViewDeal initView(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.widget_flow_view_deal, this, true);
        subTitle = view.findViewById(R.id.subTitle);
        spinner = view.findViewById(R.id.spinner);


        return this;
    }

    @Override
    public void onClick(View v) {
        // Only a click whose view id is titleRootView shows the fixed short toast; other ids fall
        // through with no effect.
        switch (v.getId()) {
            case R.id.titleRootView:
                ToastUtils.showShort("查看全部");
                break;
        }
    }
}
