package com.sellatra.commonlib.bean.old.register;

import java.io.Serializable;

/**
 * Registration choices, as the server returns them.
 */
public class RegisterPositionPartData implements Serializable {
}
