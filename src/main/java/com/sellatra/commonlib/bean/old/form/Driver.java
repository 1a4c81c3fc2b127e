package com.sellatra.commonlib.bean.old.form;

import java.io.Serializable;

/**
 * A driver of a ticket.
 */
public class Driver implements Serializable {
}
