/*
 * Resolves plan-audit request codes to endpoint paths and response types wrapped in a new TypeUrl.
 * Three list codes, three detail codes and two status-update codes cover the dinas, concrete and
 * interim plan paths, and unknown codes return null. The dinas detail path is chosen on each call
 * from KayoUtils.isTest(), so the same code can yield different paths.
 */
package com.sellatra.commonlib.util.http.http.url;

import com.google.gson.reflect.TypeToken;
import com.sellatra.commonlib.bean.wj.trans.WjTPTransAuditData;
import com.sellatra.commonlib.bean.wj.trans.WjTPTransAuditDetail;
import com.sellatra.commonlib.bean.wj.trans.WjTPTransAuditTempDetail;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.bean.TypeUrl;

import java.lang.reflect.Type;

public class TypeUrlWjTrashTransAudit {


    /**
     * TRANS_DINAS, TRANS_HETONG, TRANS_LINSHI and their _DETAIL codes are numbered consecutively
     * from 655390, right after SERVER_STATISTICS.
     */
    public static final int TRANS_DINAS = 655390;
    public static final int TRANS_HETONG = 655391;
    public static final int TRANS_LINSHI = 655392;
    public static final int TRANS_DINAS_DETAIL = 655393;
    public static final int TRANS_HETONG_DETAIL = 655394;
    public static final int TRANS_LINSHI_DETAIL = 655395;

    public static final int SERVER_UPDATE_STATUS_DINAS = 655396;
    public static final int SERVER_UPDATE_STATUS_CONCRETE = 655397;

    public static TypeUrl getTypeUrl(int type) {
        String url = null;
        Type T = null;
        switch (type) {
            // Status updates parse the payload as Object, so Gson builds generic maps, lists or
            // primitives instead of a bean, and callers get only untyped data back.
            case SERVER_UPDATE_STATUS_DINAS:
                url = "app/plan/updateDinasPlanAuditStatus";
                T = new TypeToken<RetData<Object>>() {}.getType();
                break;
            case SERVER_UPDATE_STATUS_CONCRETE:
                url = "app/plan/updateConcretePlanAuditStatus";
                T = new TypeToken<RetData<Object>>() {
                }.getType();
                break;
            // All three plan lists share WjTPTransAuditData.
            case TRANS_DINAS:
                url = "app/plan/getDinasPlanLists";
                T = new TypeToken<RetData<WjTPTransAuditData>>() {
                }.getType();
                break;
            case TRANS_HETONG:
                url = "app/plan/getConcretePlanLists";
                T = new TypeToken<RetData<WjTPTransAuditData>>() {
                }.getType();
                break;
            case TRANS_LINSHI:
                url = "app/plan/getInterimPlanLists";
                T = new TypeToken<RetData<WjTPTransAuditData>>() {
                }.getType();
                break;
            case TRANS_DINAS_DETAIL:
                // isTest() is called on every lookup rather than cached, so the next call reflects
                // its current value. No other detail code has a test path.
                url = KayoUtils.isTest() ? "app/web/test/getDinasPlanDetails" : "app/plan/getDinasPlanDetails";
                T = new TypeToken<RetData<WjTPTransAuditDetail>>() {
                }.getType();
                break;
            case TRANS_HETONG_DETAIL:
                url = "app/plan/getConcretePlanDetails";
                T = new TypeToken<RetData<WjTPTransAuditDetail>>() {
                }.getType();
                break;
            // Interim details use WjTPTransAuditTempDetail, unlike the dinas and concrete details,
            // which share WjTPTransAuditDetail.
            case TRANS_LINSHI_DETAIL:
                url = "app/plan/getInterimPlanDetails";
                T = new TypeToken<RetData<WjTPTransAuditTempDetail>>() {
                }.getType();
                break;

            default:
                break;

        }
        if (url != null && T != null) {
            TypeUrl typeUrl = new TypeUrl();
            typeUrl.setJsonType(T);
            typeUrl.setUrlDo(url);
            return typeUrl;
        }
        return null;
    }


}
