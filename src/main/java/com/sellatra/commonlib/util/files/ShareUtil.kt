/*
 * ShareUtil is declared as a singleton object with no members or state.
 */
package com.sellatra.commonlib.util.files

object ShareUtil
