// Stand-in for SmartRefreshLayout 1.x: a layout around one content view. Pulling down while the content is at
// its top refreshes, pulling up while it is at its end loads more (until setNoMoreData(true)); each calls the
// code's listener, and finishRefresh/finishLoadMore end the state (after the given delay and the header's own
// finish time). A child that is a RefreshHeader is shown above the content and told the state changes.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Unlike the library, nothing moves with the finger and nothing animates: the header snaps to its
 * full height only while Refreshing, and there is no footer or nested-scrolling support.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private RefreshState state = RefreshState.None;
    private boolean noMoreData;
    private float downY;
    private int offset;
    private final int touchSlop;
    private final int triggerDistance;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshState getState() {
        return state;
    }

    public RefreshLayout setNoMoreData(boolean noMoreData) {
        // Only a flag that blocks load-more here; there is no footer to show the no-more-data
        // state.
        this.noMoreData = noMoreData;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0, true, false);
    }

    public RefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0, success, false);
    }

    public RefreshLayout finishRefresh(int delayed, final boolean success, final boolean noMoreData) {
        handler.postDelayed(() -> {
            if (state != RefreshState.Refreshing) return;
            setState(RefreshState.RefreshFinish);
            RefreshHeader header = header();
            int wait = header == null ? 0 : header.onFinish(this, success);
            handler.postDelayed(() -> {
                if (state == RefreshState.RefreshFinish) setState(RefreshState.None);
                setNoMoreData(noMoreData);
            }, Math.max(0, wait));
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0, true, false);
    }

    public RefreshLayout finishLoadMore(int delayed, final boolean success, final boolean noMoreData) {
        handler.postDelayed(() -> {
            if (state != RefreshState.Loading) return;
            setState(RefreshState.LoadFinish);
            // Passes through LoadFinish straight to None, with no footer to show the result or to
            // delay the close.
            setState(RefreshState.None);
            setNoMoreData(noMoreData);
        }, Math.max(0, delayed));
        return this;
    }

    private void setState(RefreshState newState) {
        RefreshState old = state;
        if (old == newState) return;
        state = newState;
        RefreshHeader header = header();
        if (header != null) header.onStateChanged(this, old, newState);
        offset = newState == RefreshState.Refreshing ? headerHeight() : 0;
        requestLayout();
    }

    private RefreshHeader header() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RefreshHeader) return (RefreshHeader) getChildAt(i);
        }
        return null;
    }

    private int headerHeight() {
        RefreshHeader header = header();
        return header == null ? 0 : ((View) header).getMeasuredHeight();
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (!(getChildAt(i) instanceof RefreshHeader)) return getChildAt(i);
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec), height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }
        }
        View content = content();
        int w = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY || content == null ? width : content.getMeasuredWidth();
        int h = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY || content == null ? height : content.getMeasuredHeight();
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int h = child.getMeasuredHeight();
            if (child instanceof RefreshHeader) {
                // Children are placed at x 0 with their measured width, so padding and margins are
                // ignored here, unlike the library.
                child.layout(0, offset - h, child.getMeasuredWidth(), offset);
            } else {
                child.layout(0, offset, child.getMeasuredWidth(), offset + h);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && state == RefreshState.None) {
            float dy = ev.getY() - downY;
            View content = content();
            if (dy > touchSlop && (content == null || !content.canScrollVertically(-1))) return true;
            if (dy < -touchSlop && (content == null || !content.canScrollVertically(1))) return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - downY;
                if (state == RefreshState.None || state == RefreshState.PullDownToRefresh || state == RefreshState.ReleaseToRefresh) {
                    // The pull is halved and compared with a fixed 60 dp, and it only changes the
                    // state; the content does not follow the finger.
                    if (dy > 0) setState(dy / 2 >= triggerDistance ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                }
                if (state == RefreshState.None || state == RefreshState.PullUpToLoad || state == RefreshState.ReleaseToLoad) {
                    if (dy < 0) setState(-dy / 2 >= triggerDistance ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == RefreshState.ReleaseToRefresh) {
                    setState(RefreshState.Refreshing);
                    if (refreshListener != null) refreshListener.onRefresh(this);
                } else if (state == RefreshState.ReleaseToLoad && !noMoreData && loadMoreListener != null) {
                    setState(RefreshState.Loading);
                    loadMoreListener.onLoadMore(this);
                } else if (state != RefreshState.Refreshing && state != RefreshState.Loading) {
                    setState(RefreshState.None);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
