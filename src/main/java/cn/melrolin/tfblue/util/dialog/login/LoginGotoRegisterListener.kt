/*
 * Callbacks for the register prompt: onCancel when declined, onDone when the user goes on.
 */
package cn.melrolin.tfblue.util.dialog.login

interface LoginGotoRegisterListener {
    fun onCancel()   // 取消只代表不去注册了
    fun onDone() //去注册逻辑
}
