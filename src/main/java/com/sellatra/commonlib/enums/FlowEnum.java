/*
 * Integer flow states: 0 hidden, then pending, deal and turn (1–3).
 */
package com.sellatra.commonlib.enums;

public interface FlowEnum {
    int HIDDEN = 0;
    int PEND = 1;
    int DEAL = 2;
    int TURN = 3;
}
