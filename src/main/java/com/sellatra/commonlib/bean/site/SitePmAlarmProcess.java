/*
 * Declares an empty Serializable class, with no fields or methods, kept from removal by @Keep.
 */
package com.sellatra.commonlib.bean.site;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SitePmAlarmProcess implements Serializable {
}
