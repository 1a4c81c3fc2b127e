/*
 * Shows one CarMapData per row, using the list_item_urban_car_map layout. Binding does three
 * things: it turns the item's time in seconds into display text, joins latitude and longitude into
 * one string, and picks each text colour from the checked flag. The two stop flags then choose the
 * icon label and its background colour. A tap on a row's nextRoot view passes that row's item to
 * the listener set through setOnFormDataClick. Taps do nothing while no listener is set.
 */
package cn.melrolin.tfblue.adapter.urban;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue.R;

import com.sellatra.commonlib.bean.urban.car.CarMapData;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter;
import com.sellatra.commonlib.widget.common.RoundLayout;

import java.sql.Timestamp;
import java.util.List;

public class RecycleUrbanCarMapAdapter extends RecycleBaseAdapter<CarMapData> {

    /**
     * Null until setOnFormDataClick is called. The click handler reads this field when the tap
     * happens, so a listener set after rows are bound still receives taps.
     */
    private onFormDataClick formDataClick;

    public void setOnFormDataClick(onFormDataClick formDataClick) {
        this.formDataClick = formDataClick;
    }

    public RecycleUrbanCarMapAdapter() {}

    public RecycleUrbanCarMapAdapter(Context context, List<CarMapData> datas) {
        super(context, datas);
    }

    public RecycleUrbanCarMapAdapter(Context context, List<CarMapData> datas, String searchText) {
        super(context, datas, searchText);
    }

    /**
     * Receives the exact CarMapData whose row's nextRoot was tapped.
     */
    public interface onFormDataClick {
        void formDataClick(CarMapData data);
    }

    @Override
    public RecyclerView.ViewHolder mOnCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot applies the parent's layout params but leaves adding the
        // view to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_urban_car_map, parent, false);
        return new RecycleViewHolder(view);
    }

    /**
     * Looks up every child view once, so binding a recycled row does no findViewById calls.
     */
    class RecycleViewHolder extends RecyclerView.ViewHolder {

        TextView carNo;
        TextView time;
        TextView location;
        TextView carArea;
        TextView carCompany;
        LinearLayout nextRoot;
        TextView locationTitle;
        TextView nextColor;
        TextView stopTime;
        RoundLayout iconRoot;
        TextView iconText;

        RecycleViewHolder(View itemView) {
            super(itemView);
            carNo = itemView.findViewById(R.id.carNo);
            time = itemView.findViewById(R.id.time);
            location = itemView.findViewById(R.id.location);
            carArea = itemView.findViewById(R.id.carArea);
            carCompany = itemView.findViewById(R.id.carCompany);
            nextRoot = itemView.findViewById(R.id.nextRoot);
            locationTitle = itemView.findViewById(R.id.locationTitle);
            nextColor = itemView.findViewById(R.id.nextColor);
            stopTime = itemView.findViewById(R.id.stopTime);
            iconRoot = itemView.findViewById(R.id.iconRoot);
            iconText = itemView.findViewById(R.id.iconText);
        }
    }

    @Override
    public void mOnBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecycleViewHolder realHolder = (RecycleViewHolder) holder;
        // A position at or past datas.size() binds nothing, and the row keeps whatever the
        // previous bind set.
        if (position < datas.size()) {
            CarMapData data = datas.get(position);
            long javaTimesTamp = data.getTime();
            String timeText = "";
            // A zero or negative time leaves the time text empty instead of formatting the epoch;
            // for example, 1500 seconds becomes 1,500,000 ms before formatting.
            if (javaTimesTamp > 0) {
                // the time field is in seconds
                Timestamp ts = new Timestamp(javaTimesTamp * 1000L);
                timeText = TimeUtils.TimestampToStr(ts);
            }
            // Latitude and longitude are joined by a single comma in their default string forms,
            // with no rounding or space.
            String locationText = data.getLat() + "," + data.getLng();

            // Every text colour is set in both branches on every bind, so a recycled row that last
            // showed a checked item does not keep the highlight colour.
            realHolder.carNo.setTextColor(data.isChecked() ? KayoUtils.getColor(R.color.redLite) : KayoUtils.getColor(R.color.blackLite));
            realHolder.nextColor.setTextColor(data.isChecked() ? KayoUtils.getColor(R.color.redLite) : KayoUtils.getColor(R.color.colorBlackLite));
            realHolder.carArea.setTextColor(data.isChecked() ? KayoUtils.getColor(R.color.redLite) : KayoUtils.getColor(R.color.dark_grey));
            realHolder.carCompany.setTextColor(data.isChecked() ? KayoUtils.getColor(R.color.redLite) : KayoUtils.getColor(R.color.dark_grey));
            realHolder.locationTitle.setTextColor(data.isChecked() ? KayoUtils.getColor(R.color.redLite) : KayoUtils.getColor(R.color.blackLite));
            realHolder.location.setTextColor(data.isChecked() ? KayoUtils.getColor(R.color.redLite) : KayoUtils.getColor(R.color.dark_grey));
            realHolder.time.setTextColor(data.isChecked() ? KayoUtils.getColor(R.color.redLite) : KayoUtils.getColor(R.color.colorBlack));

            realHolder.carNo.setText(data.getPlate_num());
            realHolder.time.setText(timeText);
            realHolder.location.setText(locationText);
            realHolder.carArea.setText(data.getArea());
            realHolder.carCompany.setText(data.getInfoStr());
            // The prefix is joined directly to getStopTime() with no separator.
            realHolder.stopTime.setText("停靠"+data.getStopTime());
            // The label depends on isIs_stop, so it is the same when either stop flag is set.
            realHolder.iconText.setText(isIs_stop(data)? "停" : "经");
            realHolder.iconText.setTextColor(getIconColor(data));
            realHolder.iconRoot.setBackgroundColor(getIconBGColor(data));

            // A new listener is made on each bind and captures this bind's data, so a recycled row
            // reports its current item rather than an earlier one.
            realHolder.nextRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (formDataClick != null)
                        formDataClick.formDataClick(data);
                }
            });
        }
    }

    /**
     * Returns the same colour for every item.
     */
    private int getIconColor(CarMapData data) {
        return KayoUtils.getColor(R.color.windowColorWhite);
    }

    /**
     * is_stop is checked first: both flags set gives red, only is_stop2 gives yellow, and neither
     * gives green.
     */
    private int getIconBGColor(CarMapData data) {
        if(data.isIs_stop()) {
            return KayoUtils.getColor(R.color.colorRed);
        }
        if(data.isIs_stop2()) {
            return KayoUtils.getColor(R.color.colorYellow);
        }
        return KayoUtils.getColor(R.color.colorGreen);
    }

    private boolean isIs_stop(CarMapData data) {
        return data.isIs_stop() || data.isIs_stop2();
    }

    /**
     * Only delegates to the base class; row taps reach the listener through the nextRoot handler,
     * not through this method.
     */
    @Override
    public void dealWithClick(int position) {
        super.dealWithClick(position);
    }

    /**
     * No footer row is added under the list.
     */
    @Override
    public boolean needFooterView() {
        return false;
    }

    /**
     * Loads nothing; the rows come only from datas.
     */
    @Override
    protected void queryDataList() {}

    /**
     * No empty-list handling is done here.
     */
    @Override
    protected void adapterSetNoData() {}
}
