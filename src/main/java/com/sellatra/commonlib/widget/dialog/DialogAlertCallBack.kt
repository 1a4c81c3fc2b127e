/*
 * Receives which of DialogAlert's two buttons the user pressed.
 */
package com.sellatra.commonlib.widget.dialog

interface DialogAlertCallBack {
     fun onCancel()

     fun onOK()
}
