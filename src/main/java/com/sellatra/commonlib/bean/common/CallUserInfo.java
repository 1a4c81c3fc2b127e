package com.sellatra.commonlib.bean.common;

import java.io.Serializable;

/**
 * The user a video call reaches, as the server returns it.
 */
public class CallUserInfo implements Serializable {
}
