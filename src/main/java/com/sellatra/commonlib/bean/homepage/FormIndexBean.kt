/*
 * Holds a serializable id and name, both strings that default to empty.
 */
package com.sellatra.commonlib.bean.homepage

import java.io.Serializable

class FormIndexBean : Serializable{
    val id = ""
    val name = ""
}
