/*
 * A card with a colored title strip and a horizontal bar whose width shows a volume relative to a
 * maximum. setValue(IdName) sets the title and derives lighter shades of one color for the strip,
 * the bar, the card and the subtitle. setValue(double, int) sizes the bar against the screen width
 * and writes the formatted volume beside it. The two setters touch different properties, so they
 * can be called in either order.
 */
package cn.melrolin.tfblue.ui.comon.widget.wj;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import cn.melrolin.tfblue.R;

import com.sellatra.commonlib.bean.common.IdName;
import com.sellatra.commonlib.util.DensityUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.widget.common.RoundLayout;
import com.sellatra.commonlib.widget.common.RoundLayoutAll;

public class WjSIInOutView extends LinearLayout {
    private Context context;
    private CardView rootView;

    public WjSIInOutView(@NonNull Context context) {
        super(context);
        initView(context, null);
    }

    public WjSIInOutView(@NonNull Context context,@Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public WjSIInOutView(@NonNull Context context,@Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public WjSIInOutView(@NonNull Context context,@Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    private TextView title;
    private TextView barSubTitle;
    private TextView barIcon;
    /**
     * barLine is the bar that setValue(double, int) resizes. barLineLite gets the lightest shade,
     * and whether it has layout params decides if the width margin is subtracted.
     */
    private RoundLayoutAll barLine;
    private RoundLayout barLineLite;
    private RoundLayoutAll titleRoot;

    private void initView(Context context, @Nullable AttributeSet attrs) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.wj_widget_si_in_out, this, true);
        titleRoot = view.findViewById(R.id.titleRoot);
        title = view.findViewById(R.id.title);
        barLineLite = view.findViewById(R.id.barLineLite);
        barLine = view.findViewById(R.id.barLine);
        barIcon = view.findViewById(R.id.barIcon);
        barSubTitle = view.findViewById(R.id.barSubTitle);
        rootView = view.findViewById(R.id.rootView);
    }

    /**
     * A color of 0 skips all tinting. barSubTitle's color is set twice, and the second call wins,
     * so the subtitle ends up with the lighter shade. The card uses a shade derived again from the
     * lightest one.
     */
    public WjSIInOutView setValue(IdName idName){
        if (idName != null){
            int color = idName.getColor();
            String name = idName.getName();
            if (color != 0){
                titleRoot.setBackgroundColor(color);
                barLine.setBackgroundColor(color);
                barIcon.setTextColor(color);
                barSubTitle.setTextColor(color);
                int colorLiteLite = KayoUtils.getColorLiteLite(color);
                barLineLite.setBackgroundColor(colorLiteLite);
                barSubTitle.setTextColor(KayoUtils.getColorLite(color));
                rootView.setCardBackgroundColor(ColorStateList.valueOf(KayoUtils.getColorLite(colorLiteLite)));
            }
            if (name != null){
                title.setText(idName.getName());
            }
        }
        return this;
    }
        public WjSIInOutView setValue(double count, int max) {
            // bar length is capped at max, the text shows the real count
            double d = count > max ? max : count;
            int maxWeight = 0;
            String unit = "方";
            // Below 10000 the count shows with one decimal and 方. From 10000 up it is divided by
            // 10000 and shows with two decimals and 万方, for example 25000 gives 2.50万方.
            String countText = count < 10000 ? String.format("%.1f", count) : "0";
                if (count >= 10000){
                countText = String.format("%.2f", count / 10000);
                unit = "万方";
            }

            // The usable width is the window width less 98dp. The margin is only subtracted when
            // barLineLite has layout params.
            int windowWith = KayoUtils.getWindowWith(context);
            ViewGroup.LayoutParams layoutParams = barLineLite.getLayoutParams();
            if (layoutParams != null){
                maxWeight = layoutParams.width;
                windowWith = windowWith - DensityUtils.dp2px(context, 98);
            }
            // The width is the usable width times the capped share d/max. Example: 786px usable,
            // count 50 and max 100 give 393px. With a max of 0 the ratio is NaN or negative
            // infinity, which casts to 0 or Integer.MIN_VALUE, and the clamp below turns both into
            // 0.
            int length = (int) (windowWith * (d / max));
            if (length <= 0){
                length = 0;
            }
            // The 2dp added after clamping keeps a sliver of bar visible even for a zero count.
            length = length + DensityUtils.dp2px(context, 2);
            ViewGroup.LayoutParams layoutParams1 = barLine.getLayoutParams();
            layoutParams1.width = length;
            barLine.setLayoutParams(layoutParams1);
            barSubTitle.setText(countText + unit);
            return this;

        }
}
