/*
 * Displays a table of vehicle entries in a RecyclerView and takes vertical drags away from its
 * children. initView hands the carInfoList field to RecycleTPCarInfoAdapter once, so setData
 * clears and refills that list in place and then notifies the adapter. onInterceptTouchEvent
 * compares each move against the press position recorded on ACTION_DOWN to decide when to take
 * over the gesture.
 */
package cn.melrolin.tfblue.ui.comon.widget.wj.trans_audit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.adapter.wj.traffic_police.RecycleTPCarInfoAdapter;
import cn.melrolin.tfblue.util.ViewUtils;

import com.sellatra.commonlib.bean.wj.trans.WjTPTransAuditDetail;
import com.sellatra.commonlib.util.SysUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 交警 查看 运输审批详情。
 * <p>
 * 表格显示
 */
public class WjTPTransAuditExcelView extends LinearLayout {

    private Context context;
    private RecycleTPCarInfoAdapter adapter ;

    private List<WjTPTransAuditDetail.CarInfoBean> carInfoList = new ArrayList<>() ;

    public WjTPTransAuditExcelView(Context context) {
        super(context);
        initView(context, null);
    }

    public WjTPTransAuditExcelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public WjTPTransAuditExcelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public WjTPTransAuditExcelView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.wj_widget_trans_audit_excel, this, true);
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView) ;
        adapter = new RecycleTPCarInfoAdapter(context, carInfoList) ;
        ViewUtils.initRecycleView(recyclerView, adapter, true);
        adapter.notifyDataSetChanged();
    }

    /**
     * A null or empty argument leaves the table empty, because the clear and the notify run before
     * the emptiness check.
     */
    public void setData(List<WjTPTransAuditDetail.CarInfoBean> carInfoList) {
        this.carInfoList.clear();
        adapter.notifyDataSetChanged();
        if(!SysUtil.isListEmpty(carInfoList)) {
            this.carInfoList.addAll(carInfoList);
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Raw screen coordinates of the last ACTION_DOWN, kept between calls so that later moves are
     * measured against them.
     */
    int downX = 0 ;
    int downY = 0 ;
    /**
     * 上下滑动超过20像素时拦截事件，其余情况交给父类处理
     * @param ev 触摸事件
     * @return 是否拦截
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                // Raw coordinates measure the drag on screen, independent of this view's position.
                // For example, a press at y=300 followed by a move to y=325 gives 25, which passes
                // the 20-pixel threshold, while a sideways move with little vertical change is not
                // intercepted here.
                int moveY = (int) ev.getRawY() - downY ;

                //进行了上下滑动
                if (Math.abs(moveY) > 20) {
                    // Returning true makes Android send ACTION_CANCEL to the touched child and
                    // deliver the rest of the gesture to this view's onTouchEvent.
                    return true;
                }
                break;
            }
        }

        return super.onInterceptTouchEvent(ev);
    }


}
