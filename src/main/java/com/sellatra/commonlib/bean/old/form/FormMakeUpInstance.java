package com.sellatra.commonlib.bean.old.form;

import java.io.Serializable;

/**
 * A site for which a ticket can be made up.
 */
public class FormMakeUpInstance implements Serializable {
}
