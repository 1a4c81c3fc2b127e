/*
 * Resolves this module's five data-binding layouts. getDataBinder turns a layout resource id into
 * a small local id through INTERNAL_LAYOUT_ID_LOOKUP, checks that the view's tag names the same
 * layout, and builds the matching binding class. getLayoutId runs the reverse path from tag string
 * to resource id, and convertBrIdToString turns a BR number into its name. All tables are filled
 * once in static initializers and only read afterwards. collectDependencies lists mapper instances
 * from six other packages.
 */
package cn.melrolin.tfblue;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.melrolin.tfblue.databinding.ActivityMapSearchRaBindingImpl;
import cn.melrolin.tfblue.databinding.ActivityVideoInspectionBindingImpl;
import cn.melrolin.tfblue.databinding.FragmentInspectionMendBindingImpl;
import cn.melrolin.tfblue.databinding.FragmentVideoInspectionBindingImpl;
import cn.melrolin.tfblue.databinding.WidgetMapSearchRlBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
     * mean the layout is not one of these five. Renumbering one of them to 0 would make
     * getDataBinder ignore that layout.
     */
    private static final int LAYOUT_ACTIVITYMAPSEARCHRA = 1;
    private static final int LAYOUT_ACTIVITYVIDEOINSPECTION = 2;
    private static final int LAYOUT_FRAGMENTINSPECTIONMEND = 3;
    private static final int LAYOUT_FRAGMENTVIDEOINSPECTION = 4;
    private static final int LAYOUT_WIDGETMAPSEARCHRL = 5;
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_map_search_ra, LAYOUT_ACTIVITYMAPSEARCHRA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_inspection, LAYOUT_ACTIVITYVIDEOINSPECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_inspection_mend, LAYOUT_FRAGMENTINSPECTIONMEND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_inspection, LAYOUT_FRAGMENTVIDEOINSPECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_map_search_rl, LAYOUT_WIDGETMAPSEARCHRL);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, a layout id that was never put in the table yields 0, the check below
        // fails, and the method returns null at the end.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The generated tag, not the layout id alone, decides the binding. A view that reaches
            // here without a tag is an error and throws rather than returning null.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
            case LAYOUT_ACTIVITYMAPSEARCHRA:
                // Each case accepts only its own layout's tag, such as
                // layout/activity_map_search_ra_0 here. Any other tag throws
                // IllegalArgumentException quoting the tag received, so a mismatched view never
                // gets a binding.
                if ("layout/activity_map_search_ra_0".equals(tag)) {
                    return new ActivityMapSearchRaBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_map_search_ra is invalid. Received: " + tag);
            case LAYOUT_ACTIVITYVIDEOINSPECTION:
                if ("layout/activity_video_inspection_0".equals(tag)) {
                    return new ActivityVideoInspectionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_video_inspection is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTINSPECTIONMEND:
                if ("layout/fragment_inspection_mend_0".equals(tag)) {
                    return new FragmentInspectionMendBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_inspection_mend is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTVIDEOINSPECTION:
                if ("layout/fragment_video_inspection_0".equals(tag)) {
                    return new FragmentVideoInspectionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_video_inspection is invalid. Received: " + tag);
            case LAYOUT_WIDGETMAPSEARCHRL:
                if ("layout/widget_map_search_rl_0".equals(tag)) {
                    return new WidgetMapSearchRlBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for widget_map_search_rl is invalid. Received: " + tag);
            }
        }
        // Reached only for layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP. Every known id either
        // returns a binding or throws above.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array yields null before any lookup, so views[0] below always exists.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag is checked. A known layout with an untagged first view
            // throws; in every other case the method ends in null, since no binding is built here.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Null and unknown tags both give 0, the same not-found value the layout table uses.
        if (tag == null) {
            return 0;
        }
        // For example, layout/fragment_inspection_mend_0 gives R.layout.fragment_inspection_mend.
        // Checking for null before returning avoids unboxing a null Integer, which would throw.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Ids 0 to 53 give the matching BR name, for example 53 gives vm. Any other id is absent
        // from the SparseArray and gives null.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 6 matches the six mappers added. Each call builds new instances rather
        // than reusing earlier ones.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new cn.melrolin.tfblue_carmap.DataBinderMapperImpl());
        result.add(new cn.melrolin.tfblue_home.DataBinderMapperImpl());
        result.add(new cn.melrolin.tfblue_ticket.DataBinderMapperImpl());
        result.add(new com.sellatra.commonlib.DataBinderMapperImpl());
        result.add(new com.sellatra.ocr.DataBinderMapperImpl());
        return result;
    }

    /**
     * This table sits in a nested class, so its 54 strings are loaded only when
     * convertBrIdToString first reads sKeys, not when the outer mapper loads.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(54);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "IDCardAdapter");
            sKeys.put(2, "activity");
            sKeys.put(3, "adapter");
            sKeys.put(4, "alarmAdapter");
            sKeys.put(5, "areaAdapter");
            sKeys.put(6, "beianLineAdapter");
            sKeys.put(7, "call");
            sKeys.put(8, "companyAdapter");
            sKeys.put(9, "complete");
            sKeys.put(10, "contact");
            sKeys.put(11, "contactAdapter");
            sKeys.put(12, "countryAdapter");
            sKeys.put(13, "data");
            sKeys.put(14, "driverAdapter");
            sKeys.put(15, "entity");
            sKeys.put(16, "filingAuditAdapter");
            sKeys.put(17, "filingAuditTransportAdapter");
            sKeys.put(18, "filingLineAdapter");
            sKeys.put(19, "goByAdapter");
            sKeys.put(20, "hideMore");
            sKeys.put(21, "historySearchAdapter");
            sKeys.put(22, "illegalAccidentAdapter");
            sKeys.put(23, "illegalCarAdapter");
            sKeys.put(24, "imgPath");
            sKeys.put(25, "imgUrl");
            sKeys.put(26, "inTransportAdapter");
            sKeys.put(27, "infoAdapter");
            sKeys.put(28, "listHistoryAdapter");
            sKeys.put(29, "localPhotoAdapter");
            sKeys.put(30, "localPhotoDetailAdapter");
            sKeys.put(31, "mapGlobalTaskdapter");
            sKeys.put(32, "mapSearchRAAdapter");
            sKeys.put(33, "outTransportAdapter");
            sKeys.put(34, "patrolHistoryAdapter");
            sKeys.put(35, "photoAdapter");
            sKeys.put(36, "photoFullAdapter");
            sKeys.put(37, "pointAdapter");
            sKeys.put(38, "queryLogAdapter");
            sKeys.put(39, "selectId");
            sKeys.put(40, "selectProvinceAdapter");
            sKeys.put(41, "selected");
            sKeys.put(42, "takePhotoAdapter");
            sKeys.put(43, "ticketAdapter");
            sKeys.put(44, "tmcCatData");
            sKeys.put(45, "tmcCatTitle");
            sKeys.put(46, "tmcHideLine");
            sKeys.put(47, "tmcHideMsg");
            sKeys.put(48, "tmcMsg");
            sKeys.put(49, "tmcMsgColor");
            sKeys.put(50, "tmcTitle");
            sKeys.put(51, "transportAdapter");
            sKeys.put(52, "videoInspectionAdapter");
            sKeys.put(53, "vm");
        }
    }

    /**
     * The keys are the same tag strings getDataBinder compares against. A layout added or renamed
     * must be updated in the tag switch, in INTERNAL_LAYOUT_ID_LOOKUP and here together.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

        static {
            sKeys.put("layout/activity_map_search_ra_0", R.layout.activity_map_search_ra);
            sKeys.put("layout/activity_video_inspection_0", R.layout.activity_video_inspection);
            sKeys.put("layout/fragment_inspection_mend_0", R.layout.fragment_inspection_mend);
            sKeys.put("layout/fragment_video_inspection_0", R.layout.fragment_video_inspection);
            sKeys.put("layout/widget_map_search_rl_0", R.layout.widget_map_search_rl);
        }
    }
}
