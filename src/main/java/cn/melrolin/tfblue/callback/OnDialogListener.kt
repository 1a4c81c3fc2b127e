package cn.melrolin.tfblue.callback

/**
 * confirm receives what the dialog collected (a reason typed in, an option picked).
 */
interface OnDialogListener {

    fun confirm(result: String?)

}
