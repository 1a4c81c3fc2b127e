/*
 * A toolbar bar that combines a date-range label with a search field. Tapping the date opens a
 * picker, and a confirmed range updates the label and reports start, end and the upper-cased query
 * through OnCallback. Tapping the search field launches SearchShopActivity for a result with
 * request code 3111. It goes through the fragment if setFragment was called, otherwise through the
 * host activity. The host must forward results to onActivityResult_2, which fills the field and
 * reports again. Until setOnCallback supplies a range, it defaults to today.
 */
package cn.melrolin.tfblue.ui.wj.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.comon.search.SearchShopActivity;
import cn.melrolin.tfblue.util.dialog.DateTimePickDialogTools2;

import com.sellatra.commonlib.util.DensityUtils;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.widget.common.FullToolbarView;

/**
 * 时间区间选择与搜索栏
 */
public class TimeSearchView extends FullToolbarView {

    /**
     * The constructor's context is cast to Activity for the picker and for the non-fragment
     * launch, so it needs to be an Activity.
     */
    private Context context;
    private FullToolbarView fullToolbarView;
    private LinearLayout rootView;
    private LinearLayout dateViewRoot;
    private TextView dateView;
    private TextView searchVIew;

    /**
     * When set, search results are requested through this fragment, so they arrive in the
     * fragment's onActivityResult.
     */
    private Fragment fragment;


    public TimeSearchView(Context context) {
        super(context);
        initView(context, null);
    }

    public TimeSearchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TimeSearchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public TimeSearchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    /**
     * Field initializers run before the constructor body calls initView, so the first setTime()
     * already sees today's range.
     */
    private String startTime = TimeUtils.getTodayStart();
    private String endTime = TimeUtils.getTodayEnd();
    private String searchHint;

    private OnCallback onCallback;

    /**
     * Replaces the range, hint and listener together and refreshes the label. The listener is not
     * invoked here.
     */
    public void setOnCallback(String startTime, String endTime, String searchHint, OnCallback onCallback) {
        this.onCallback = onCallback;
        this.startTime = startTime;
        this.endTime = endTime;
        this.searchHint = searchHint;
        if (searchVIew != null) {
            searchVIew.setHint(searchHint);
        }
        setTime();
    }

    private void initView(Context context, @Nullable AttributeSet attrs) {
        this.context = context;
        // Inflates with attachToRoot true, so the returned view is this widget and the lookups
        // below search its children.
        View view = LayoutInflater.from(context).inflate(R.layout.wj_widget_time_search_view, this, true);

        dateViewRoot = view.findViewById(R.id.dateViewRoot);
        dateView = view.findViewById(R.id.dateView);
        searchVIew = view.findViewById(R.id.searchVIew);
        rootView = view.findViewById(R.id.rootView);
        fullToolbarView = view.findViewById(cn.melrolin.tfblue_home.R.id.fullToolbarView);

        setTime();

        // Starts in the back-visible layout.
        showBack(true);

        dateViewRoot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                DateTimePickDialogTools2 dateTimePicKDialog = new DateTimePickDialogTools2((Activity) context, startTime, endTime);
                dateTimePicKDialog.dateTimePicKDialog(false, null, TimeUtils.getTodayEnd(), new DateTimePickDialogTools2.onDateClickListener() {
                    @Override
                    public void ok(String start, String end) {
                        // Only the two-string ok overload is handled. The six-argument one is left
                        // empty.
                        startTime = start;
                        endTime = end;
                        setTime();

                        if (onCallback != null) {
                            // The query is trimmed and upper-cased before reporting, e.g. " ab1 "
                            // becomes "AB1".
                            onCallback.callback(startTime, endTime, searchVIew.getText().toString().trim().toUpperCase());
                        }
                    }

                    @Override
                    public void ok(String a, String b, String c, String d, String e, String f) {

                    }
                });
            }
        });


        searchVIew.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fragment != null) {
                    // The field's current text is passed to the search screen. The request code
                    // 3111 must match the check in onActivityResult_2.
                    IntentUtils.startActivityFroResult(fragment, SearchShopActivity.class, 3111, searchVIew.getText().toString().trim(), null);
                } else {
                    IntentUtils.startActivityFroResult((Activity) context, SearchShopActivity.class, 3111, searchVIew.getText().toString().trim(), null);
                }
            }
        });
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * With inner true, the side padding is 50dp and the back button shows. Otherwise the padding
     * is 14dp and the back button is GONE, which frees its space.
     */
    public void showBack(boolean inner) {
        int inset = DensityUtils.dp2px(context, 14);
        if (inner) {
            inset = DensityUtils.dp2px(context, 50);
        }
        rootView.setPadding(inset, 0, inset, 0);
        fullToolbarView.getBack().setVisibility(inner ? View.VISIBLE : View.GONE);
    }

    private void setTime() {
        // Both dates are shown as MM.dd joined by a dash, e.g. a range from March 1 to March 7
        // reads "03.01-03.07".
        dateView.setText(TimeUtils.getTime(startTime, "MM.dd") + "-" + TimeUtils.getTime(endTime, "MM.dd"));
    }

    public interface OnCallback {
        void callback(String startTime, String endTime, String query);
    }

    /**
     * Returns true only after consuming a successful 3111 result, so the caller can stop
     * dispatching. Any other code, or a cancel, leaves the view untouched.
     */
    public boolean onActivityResult_2(int requestCode, int resultCode, Intent data) {
        if (requestCode == 3111 && resultCode == Activity.RESULT_OK) {
            // The "data" extra replaces the field text, and the trimmed, upper-cased value is then
            // reported with the current range.
            String json = data.getStringExtra("data");
            searchVIew.setText(json);
            if (onCallback != null) {
                onCallback.callback(startTime, endTime, searchVIew.getText().toString().trim().toUpperCase());
            }
            return true;
        }
        return false;
    }

}
