/*
 * Implemented by BaseCommonFragment, whose concrete subclasses must return an IBuryingPointData
 * instance.
 */
package com.sellatra.commonlib.base;

import com.sellatra.commonlib.bean.common.IBuryingPointData;

interface IBuryingPoint {
    IBuryingPointData iBuryingPointData();
}
