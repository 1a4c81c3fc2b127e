/*
 * Form field type codes, 1–5 plus 10 for the deal item; 6–9 are unused.
 */
package com.sellatra.commonlib.enums;

public interface FlowListItem{
    int DATA_TYPE_INPUT = 1;
    int DATA_TYPE_INPUT2 = 2;
    int DATA_TYPE_SPINNER = 3;
    int DATA_TYPE_TIME = 4;
    int DATA_TYPE_IMG = 5;
    int DATA_TYPE_DEAL = 10;
}
