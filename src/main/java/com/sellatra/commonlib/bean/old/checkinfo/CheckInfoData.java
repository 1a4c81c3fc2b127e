package com.sellatra.commonlib.bean.old.checkinfo;

import java.io.Serializable;

/**
 * A check record of CheckInfo.
 */
public class CheckInfoData implements Serializable {
}
