/*
 * Copies the type and title of a TFBAuthEnum into public fields, keeping -1 and an empty string
 * when the enum is null.
 */
package com.sellatra.commonlib.bean.common;

import com.sellatra.commonlib.enums.TFBAuthEnum;

public class IBuryingPointData {
    public int bpId = -1;
    public String bpName = "";
    public IBuryingPointData(TFBAuthEnum tfbAuthEnum){
        bpId = null != tfbAuthEnum ? tfbAuthEnum.getType() : -1;
        bpName = null != tfbAuthEnum ? tfbAuthEnum.getTitle() : "";
    }
}
