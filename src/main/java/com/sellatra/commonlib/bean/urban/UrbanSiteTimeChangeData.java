/*
 * Declares a Serializable type with no fields or methods of its own.
 */
package com.sellatra.commonlib.bean.urban;

import java.io.Serializable;

public class UrbanSiteTimeChangeData implements Serializable {
}
