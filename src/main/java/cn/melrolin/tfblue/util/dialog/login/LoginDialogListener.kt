/*
 * Declares one callback, ok(), for a login dialog's positive action.
 */
package cn.melrolin.tfblue.util.dialog.login

interface LoginDialogListener {
    fun ok()
}
