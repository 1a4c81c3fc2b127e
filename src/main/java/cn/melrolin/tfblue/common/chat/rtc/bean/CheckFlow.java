/*
 * Holds six construction-site inspection items (road hardening, site tidiness, vehicle washing,
 * spray misting, fog cannon, bare-soil covering) in one static list that every caller shares. init
 * rebuilds that list, getCheckFlow returns the same list object, and getTheCheckItme searches it,
 * so init must run before the other two find anything. getContent returns a prompt naming the same
 * six items in the order init adds them.
 */
package cn.melrolin.tfblue.common.chat.rtc.bean;

import com.sellatra.commonlib.util.SysUtil;

import java.util.ArrayList;
import java.util.List;

public class CheckFlow {


    /**
     * Shared mutable state: init clears and refills it in place, so any list already returned by
     * init or getCheckFlow shows the new contents.
     */
    static List<CheckItem> checkItemList = new ArrayList<>();

    public static List<CheckItem> init(){
        // Clearing first stops repeated init calls from duplicating entries; without it, a second
        // call would leave twelve items.
        checkItemList.clear();
        CheckItem dlhhjc = new CheckItem("道路硬化检查","道路硬化检查","道路硬化检查",
                "  1、大门出入口道路和场内主要道路应进行硬化，使用期超过3个月的马道应进行硬化；\n  2、没有大门的水务工地和交通工地，应在主要出入口采取铺设钢板，钢板长度应大于8米。",
                "");

        CheckItem zdzlkchj = new CheckItem("工地整洁检查","工地整洁检查","工地整洁检查",
                "  1、大门应保持整洁，保持无积尘，无积水，无淤泥；\n  2、对于污染大门外的道路，工地应冲洗干净，保持无车辙印；\n  3、施工现场必须将各种材料应分类有序堆码；\n  4、总平面施工阶段绿化作业时，运转耕植土须设置防污染路面措施；",
                "");

        CheckItem cxbhjc = new CheckItem("冲洗设备检查","冲洗设备检查","冲洗设备检查",
                "  1、施工现场大门内侧应设置高压立体冲洗设备，洗车槽内洗车水应及时更换；\n  2、确无条件设置立体冲洗设施的市政工地，应在1公里施工区间内设置出场车辆固定冲洗点，采用移动冲洗设备，确保车辆不带泥出场。",
                "");

        CheckItem pwsbjc = new CheckItem("喷淋设备检查","喷淋设备检查","喷淋设备检查",
                "  1、房建工地场内主要道路两侧应设置雾状喷淋装置；\n  2、房建工地进行主体、装饰施工时，应在楼层周边设置雾状喷淋装置，高度50米以下建筑物，设置不少于1道雾状喷淋装置。高度50米以上的建筑物，应设置不少于2道雾状喷淋装置；\n  3、喷头水平间隔应不大于5米，喷淋喷雾高度应不低于50厘米；\n  4、工地进行基坑土石方开挖作业时，基坑周边应设置雾状喷淋装置；\n  5、在重污染天气预警后，工地在扬尘作业期间，喷淋必须24小时开启。",
                "");
        CheckItem wqsbjc = new CheckItem("雾炮设备检查","雾炮设备检查","雾炮设备检查",
                "  1、对于基坑周边固定喷淋装置无法覆盖的中心区域，应增设移动式雾炮，施工现场每500米施工路段应设置一个移动式雾炮；\n  2、土方作业、清扫作业、破碎作业、切割作业、总坪作业时，必须开启雾炮；\n  3、根据风向调整雾炮作业方向，确保雾炮有效工作。",
                "");
        CheckItem lmgg = new CheckItem("裸土覆盖检查","裸土覆盖检查","裸土覆盖检查",
                "  1、施工现场内堆放超过8个小时不扰动的裸土和泥沙应使用不低于800目的密目网进行覆盖；\n  2、密目网明显破损时，应及时更换。",
                "");


        checkItemList.add(dlhhjc);
        checkItemList.add(zdzlkchj);
        checkItemList.add(cxbhjc);
        checkItemList.add(pwsbjc);
        checkItemList.add(wqsbjc);
        checkItemList.add(lmgg);

        return checkItemList;
    }

    public static List<CheckItem> getCheckFlow(){
        return checkItemList;
    }


    /**
     * Linear search that returns the first item whose address equals the argument. It returns null
     * when init was never run, the list is empty or nothing matches.
     */
    public static CheckItem getTheCheckItme(String address){
        List<CheckItem> checkFlow = CheckFlow.getCheckFlow();
        if (!SysUtil.isListEmpty(checkFlow)){
            for (CheckItem checkItem : checkFlow) {
                if (SysUtil.equals(address,checkItem.getAddress())){
                    return checkItem;
                }
            }
        }
        return null;
    }

    public static String getContent()
    {
        return "此次巡检主要检查以下事项："
                + " 1.道路硬化检查、  2.工地整洁检查、"
                + " 3.冲洗设备检查、 4.喷淋设备检查、"
                + " 5.雾炮设备检查、 6.裸土覆盖检查。。"
                + "请选择任意检查项开始进行巡检";
    }
}
