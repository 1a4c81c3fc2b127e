/*
 * Wraps a map in a frame that asks its parent not to intercept touches while a finger is down, so
 * pans reach the map instead of a scrolling parent. The request is withdrawn when the finger
 * lifts.
 */
package cn.melrolin.tfblue.common.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * 地图容器：触摸期间禁止父布局拦截事件
 */
public class MapScrollContainerView extends FrameLayout {
    public MapScrollContainerView(Context context) {
        super(context);
    }

    public MapScrollContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapScrollContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(ev.getAction() == MotionEvent.ACTION_DOWN){ //按下，禁止父布局拦截
            // This is set on the parent before the event is passed on, so the parent does not take
            // the later MOVE events of this gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
        }else if(ev.getAction() == MotionEvent.ACTION_UP){ //抬起，恢复
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.dispatchTouchEvent(ev);
    }
}
