/*
 * Holds one application record's id, status, creation time, target name and two department names,
 * as private fields with no methods.
 */
package com.sellatra.commonlib.bean.urban;

import java.io.Serializable;

public class CarListApplication implements Serializable {
    private int id;
    private int status;
    private String create_time;

    private String target_name;

    private String checked_department_name;

    private String checking_department_name;
}
