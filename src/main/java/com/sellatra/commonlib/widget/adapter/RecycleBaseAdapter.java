/*
 * Base RecyclerView adapter for paged lists that can show a load-more footer row after the data. A
 * subclass supplies the row holders, decides whether the footer exists, and implements
 * queryDataList to fetch page logPagePosition. Fetched pages pass through dealMoreData, which
 * fills datas, advances the page and moves loadMoreState. The footer holder from the last bind is
 * kept so later state calls can update its text and spinner directly. dealWithPush adds a scroll
 * listener that asks for the next page when the last row is fully in view.
 */
package com.sellatra.commonlib.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellatra.commonlib.R;
import com.sellatra.commonlib.base.router.ARouterIntent;
import com.sellatra.commonlib.bean.site.SiteDailyOkNok;
import com.sellatra.commonlib.bean.site.check.CheckDaily;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.ToastUtils;

import java.io.Serializable;
import java.util.List;

/**
 * @Description recyclerView基类
 */
public abstract class RecycleBaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Passed as the extra argument of each routed start in dealWithClick; it stays null with the
     * two-argument constructor unless setIntentType is called.
     */
    public String type;                         //  意图跳转携带的参数
    /**
     * The paging methods clear and append to this list in place, so the list passed in must
     * support clear and addAll.
     */
    public List<T> datas;
    public Context context;                     //  当前上下文

    public RecycleBaseAdapter(Context context, List<T> datas, String type) {     //  自定义构造函数
        this.context = context;
        this.datas = datas;
        this.type = type;
    }
    public RecycleBaseAdapter(Context context, List<T> datas) {     //  自定义构造函数
        this.context = context;
        this.datas = datas;
    }

    /**
     * Leaves context and datas null; both must be assigned before any row is created or typed.
     */
    public RecycleBaseAdapter() {

    }

    /**
     * @param type 可以给一批列表做点击处理 比如详情
     */
    public void setIntentType(String type) {
        this.type = type;
    }

    /**
     * 子类需要覆盖该方法来提供创建自己的ViewHolder
     */
    public abstract RecyclerView.ViewHolder mOnCreateViewHolder(ViewGroup parent, int viewType);    //  抽象方法 ViewHolder

    /**
     * 子类需要覆盖该方法来提供视图
     */
    public abstract void mOnBindViewHolder(RecyclerView.ViewHolder holder, final int position);


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            // The footer layout is inflated on every call but returned only for view type 99 when
            // the subclass wants a footer. Every other case goes to mOnCreateViewHolder.
            View view = LayoutInflater.from(context).inflate(R.layout.recycler_footerview, parent, false);
            if (needFooterView()) {
                if (99 == viewType) {    //  footerView 的类型
                    return new FooterHolder(view);
                } else {
                    return mOnCreateViewHolder(parent, viewType);
                }
            } else {
                return mOnCreateViewHolder(parent, viewType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (!SysUtil.isListEmpty(datas)) {
            // The listener captures the bound position. A click is acted on only when
            // KayoUtils.isFirstClick(1) allows it and that position still holds data, which also
            // keeps the footer row from routing.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (KayoUtils.isFirstClick(1)) {
                        if (position < datas.size()) {
                            dealWithClick(position);
                        }
                    }
                }
            });
        }
        if (needFooterView()) {
            // A footer holder, or any position past the data, goes to the footer binder.
            if ((holder instanceof FooterHolder) || position >= datas.size()) {
                //加载更多布局处理
                bindFooterView((FooterHolder) holder, position);
            } else {
                mOnBindViewHolder(holder, position);
            }
        } else {
            mOnBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // With a footer the count is size + 1, so even an empty list shows the footer. For
        // example, 12 items with page size 20 give 13 rows, and the spinner is hidden because a
        // full page was not reached.
        int cuont = SysUtil.isListEmpty(datas) ? 0 : datas.size();
        if (datas != null) {
            if (needFooterView()) {
                cuont = datas.size() + 1;
                if (taskPageSize > datas.size()) {
                    hideLoadMore();
                }
            }
        }
        return cuont;
    }


    //路由参数
    public void dealWithClick(int position) {
        // The registered callback runs first. CheckDaily items are then routed as they are, and
        // SiteDailyOkNok items are wrapped in a new CheckDaily that carries only their id and a
        // fixed name. Other item types are not routed.
        if (position < datas.size()) {
            T t = datas.get(position);
            if (t == null) {
                return;
            }
            if (null != onItemClick) {
                onItemClick.onClick(t);
            }
            if (t instanceof CheckDaily) {
                ARouterIntent.startActivity("/tfblue_home_mvc/SiteCheckProcessActivity", (Serializable) datas.get(position), type);
            } else if (t instanceof SiteDailyOkNok) {
                CheckDaily checkDaily = new CheckDaily();
                checkDaily.setId(((SiteDailyOkNok) t).getId());
                checkDaily.setName("点检");
                ARouterIntent.startActivity("/tfblue_home_mvc/SiteCheckProcessActivity", checkDaily, type);
            }
        }
    }

    public onItemClick onItemClick;

    public void setOnItemClick(RecycleBaseAdapter.onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface onItemClick {
        void onClick(Object object);
    }


    /**
     * ==============================下面是关于加载更多部分================================
     * 根据布局判断
     */
    public static class FooterHolder extends RecyclerView.ViewHolder {

        TextView tvLoading;
        ProgressBar pbLoading;
        RelativeLayout rlLoading;

        /**
         * Looks up the footer's text, spinner and container views, which bindFooterView and the
         * hide methods change later.
         */
        FooterHolder(View view) {
            super(view);
            tvLoading = view.findViewById(R.id.tvLoading);
            pbLoading = view.findViewById(R.id.pbLoading);
            rlLoading = view.findViewById(R.id.rlLoading);
        }
    }

    //加载更多布局处理
    private FooterHolder footerHolder;

    @Override
    public int getItemViewType(int position) {
        // 最后一个item设置为footerView
        if (position == datas.size()) {
            // 99 marks the row right after the last data item. onCreateViewHolder treats it as the
            // footer only when needFooterView is true.
            return 99;

        } else {
            return super.getItemViewType(position);
        }
    }

    private void bindFooterView(FooterHolder holder, int position) {
        // Remembers the most recently bound footer so that loadMoreNoData and the hide methods can
        // reach it without a rebind.
        this.footerHolder = holder;
        switch (loadMoreState) {
            case loadMoreInit:
                holder.tvLoading.setText("");
                footerHolder.pbLoading.setVisibility(View.GONE);
                break;
            case loadMoreMsg:
                holder.tvLoading.setText("上拉加载更多...");
                footerHolder.pbLoading.setVisibility(View.GONE);
                break;
            case loadMore:
                holder.tvLoading.setText("正在加载更多数据...");
                footerHolder.pbLoading.setVisibility(View.VISIBLE);
                break;
            case LoadMoreNo:
                // The no-data state writes its message through loadMoreNoData into the stored
                // holder.
                loadMoreNoData();
                break;
        }
    }

    /**
     * 隐藏加载中
     */
    public void hideLoadMore() {
        // Does nothing until a footer has been bound at least once.
        if (null != footerHolder) {
            footerHolder.pbLoading.setVisibility(View.GONE);
        }
    }


    /**
     * 隐藏加载中
     */
    public void hideLoadMore2() {
        if (null != footerHolder) {
            // Unlike hideLoadMore, this also hides the footer text.
            footerHolder.tvLoading.setVisibility(View.GONE);
            footerHolder.pbLoading.setVisibility(View.GONE);
        }
    }


    /**
     * 提示没有更多数据了
     */
    public void loadMoreNoData() {
        if (null != footerHolder) {
            footerHolder.tvLoading.setText("没有更多数据了");
            footerHolder.pbLoading.setVisibility(View.GONE);
            // The state changes only when a footer holder exists.
            loadMoreState = LoadMoreNo;
        }
    }

    /**
     * 加载更多数据到列表中
     */
    public void addMoreItem(List<T> newDatas) {
        // An empty page, or one shorter than taskPageSize, marks the end, but its items are still
        // appended. For example, 7 new items with page size 20 end paging.
        if (SysUtil.isListEmpty(newDatas) || newDatas.size() < taskPageSize) {
            changeMoreStatus(LoadMoreNo);
            loadMoreNoData();
        }
        datas.addAll(newDatas);
        notifyDataSetChanged();
    }

    /**
     * 改变加在更多的状态
     */
    public void changeMoreStatus(int status) {
        // Every state change redraws the whole list, so the footer rebinds with the new state.
        loadMoreState = status;
        notifyDataSetChanged();
    }


    /**
     * 是否需要加载更多，子类需要覆盖该方法来确定是否加载更多
     */
    public abstract boolean needFooterView();


    /**
     * ==============================下面是关于分页查询部分================================
     * 找到最后一条数据展示的下标，距离 满一页的值
     */
    public int lastVisibleItemPosition;

    /**
     * Instance constants used as switch labels in bindFooterView. loadMore means a request is in
     * flight, so the scroll listener will not start another.
     */
    public final int loadMoreInit = -1;            //  初始状态值
    public final int loadMoreMsg = 0;              //  显示"上拉加载更多"
    public final int loadMore = 1;                 //  显示"加载更多"
    public final int LoadMoreNo = 2;               //  显示"无更多数据"
    public int loadMoreState = loadMoreInit;       //  加载更多状态初始值

    protected abstract void adapterSetNoData();      //  adapterSetNoData() 必须实现的方法

    /**
     * Next page to request, starting at 1; dealMoreData increments it after each page.
     */
    public int logPagePosition = 1;                 //页码

    /**
     * A page of exactly this size signals that more data may exist; a shorter one ends paging.
     */
    public int taskPageSize = 20;                   //默认页

    /**
     * Set by queryDataList(boolean) and read by dealMoreData to choose between replacing the list
     * and appending to it.
     */
    public boolean firstLoadData = false;          //是否初始化重新加载第一页的数据

    protected abstract void queryDataList();        //查询第某一页的数据

    /**
     * true restarts at page 1 so the next result replaces the list; false fetches the page in
     * logPagePosition and appends it.
     */
    public void queryDataList(boolean first) {
        firstLoadData = first;
        if (first) {
            logPagePosition = 1;
        }
        queryDataList();
    }

    public void dealMoreData(List<T> list) {
        if (firstLoadData) {
            logPagePosition = 1;
            datas.clear();
            notifyDataSetChanged();
        }
        if (SysUtil.isListEmpty(list)) {
            if (firstLoadData) {
                changeMoreStatus(loadMoreInit);
            } else {
                changeMoreStatus(LoadMoreNo);
            }
        }
        // First load: 20 items move the page to 2 with state loadMoreMsg, while 7 items give
        // LoadMoreNo. Under 4 items, the footer text and spinner are also hidden. An empty first
        // page leaves the list empty in the initial state.
        if (firstLoadData) {
            datas.clear();
            notifyDataSetChanged();
            if (!SysUtil.isListEmpty(list)) {
                datas.addAll(list);
                notifyDataSetChanged();
                logPagePosition++;
                if (SysUtil.isListEmpty(list)) {
                    changeMoreStatus(LoadMoreNo);
                } else if (list.size() < taskPageSize) {
                    changeMoreStatus(LoadMoreNo);
                } else {
                    changeMoreStatus(loadMoreMsg);
                }
                if (list.size() < 4) {
                    hideLoadMore2();
                }
            }
        } else {
            // Later pages: a toast reports the outcome, and addMoreItem repeats the short-page
            // check. The page number advances even when the result is empty.
            if (SysUtil.isListEmpty(list)) {
                changeMoreStatus(LoadMoreNo);
                ToastUtils.showOnceShort("没有更多数据了");
            } else if (list.size() < taskPageSize) {
                changeMoreStatus(LoadMoreNo);
                ToastUtils.showOnceShort("上拉加载了" + list.size() + "条数据...");
            } else {
                changeMoreStatus(loadMoreMsg);
                ToastUtils.showOnceShort("上拉加载了" + list.size() + "条数据...");
            }
            if (!SysUtil.isListEmpty(list)) {
                addMoreItem(list);
            }
            logPagePosition++;
        }
        // Runs after every page, empty or not, so the subclass can update its empty view.
        adapterSetNoData();
    }


    /**
     * recyclerview 的上拉监听处理
     */
    public void dealWithPush(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires when scrolling stops with the last adapter row fully visible. With 20
                // items plus a footer there are 21 rows, so position 20 must be in view. A request
                // also needs at least a full page loaded and no load that is running or finished.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition + 1 == getItemCount()) {
                    if (loadMoreState != LoadMoreNo && loadMoreState != loadMore && datas.size() >= taskPageSize) {
                        loarmoreData();
                    }
                }
            }


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The cast requires the RecyclerView to use a LinearLayoutManager or a subclass of
                // it.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                        .getLayoutManager();
                //获取最后一个完全显示的itemposition
                int lastItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                lastVisibleItemPosition = lastItemPosition;
            }
        });
    }

    private void loarmoreData() {
        if (loadMoreState == LoadMoreNo) {
            return;
        }
        // Setting loadMore before the query blocks repeat requests from the scroll listener until
        // dealMoreData sets a new state.
        changeMoreStatus(loadMore);
        if (loadMoreState != LoadMoreNo) {
            queryDataList(false);
        }
    }
}
