package com.sellatra.commonlib.bean.old.board;

import java.io.Serializable;

/**
 * The leader board's data, as the server returns it.
 */
public class BoardData implements Serializable {
}
