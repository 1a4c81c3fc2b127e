/*
 * Sorts lists of several bean types in place with Collections.sort, each through its own
 * comparator. Most comparators negate a String compareTo or swap their arguments to give
 * descending order. The car-info comparator instead sorts ascending by time, with empty times
 * first. Collections.sort is stable, so items with equal keys keep their input order.
 */
package cn.melrolin.tfblue.util;

import com.sellatra.commonlib.bean.old.PayData;
import com.sellatra.commonlib.bean.old.appeal.AppealData;
import com.sellatra.commonlib.bean.old.carinfo.CarInfoLine;
import com.sellatra.commonlib.bean.old.form.FormData;
import com.sellatra.commonlib.bean.site.questionreport.SiteQuestionReport;
import com.sellatra.commonlib.bean.urban.exhaust.ExhaustItem;
import com.sellatra.commonlib.util.SysUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SortUtils {
    static class SiteQuestionReportComparator implements Comparator<SiteQuestionReport> {
        @Override
        public int compare(SiteQuestionReport left, SiteQuestionReport right) {
            // Negating the result puts larger create_time values first.
            return -left.getCreate_time().compareTo(right.getCreate_time());
        }
    }

    static class CarInfoLineComparator implements Comparator<CarInfoLine> {
        @Override
        public int compare(CarInfoLine left, CarInfoLine right) {
            // Items with an empty time come before items with a time; two empty times compare as
            // equal, so that pair is left in its input order.
            if (SysUtil.isStrEmpty(left.getTime()) || SysUtil.isStrEmpty(right.getTime())) {
                return Boolean.compare(!SysUtil.isStrEmpty(left.getTime()), !SysUtil.isStrEmpty(right.getTime()));
            }
            // Both times are present here, so plain ascending string order applies.
            return left.getTime().compareTo(right.getTime());
        }
    }

    static class AppealComparator implements Comparator<AppealData> {
        @Override
        public int compare(AppealData left, AppealData right) {
            // Descending uuid order by string comparison.
            return -left.getUuid().compareTo(right.getUuid());
        }
    }

    static class PayDataComparator implements Comparator<PayData> {
        @Override
        public int compare(PayData left, PayData right) {
            // Descending title order by string comparison.
            return -left.getTitle().compareTo(right.getTitle());
        }
    }

    static class FormDataComparator implements Comparator<FormData> {
        @Override
        public int compare(FormData left, FormData right) {
            return -left.getUuid().compareTo(right.getUuid());
        }
    }

    static class ExhaustItemComparator implements Comparator<ExhaustItem> {
        @Override
        public int compare(ExhaustItem left, ExhaustItem right) {
            // Swapped arguments put the highest pm_10 first. Double.compare ranks NaN above every
            // number, so NaN items land at the front.
            return Double.compare(right.getPm_10(), left.getPm_10());
        }
    }

    /**
     * Sorts the caller's list in place, so the list must be modifiable.
     */
    public static void sortSiteQuestionReport(List<SiteQuestionReport> list) {
        Collections.sort(list, new SiteQuestionReportComparator());
    }

    public static void sortCarInfoLine(List<CarInfoLine> list) {
        Collections.sort(list, new CarInfoLineComparator());
    }

    public static void sortAppeal(List<AppealData> list) {
        Collections.sort(list, new AppealComparator());
    }

    public static void sortPayData(List<PayData> list) {
        Collections.sort(list, new PayDataComparator());
    }

    public static void sortFormDataData(List<FormData> list) {
        Collections.sort(list, new FormDataComparator());
    }

    public static void sortExhaustItem(List<ExhaustItem> list) {
        Collections.sort(list, new ExhaustItemComparator());
    }
}
