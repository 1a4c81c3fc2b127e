/*
 * Handles the two buttons of an OK/cancel dialog for a SuperFormNewChooseActivity. Both buttons
 * hide that activity's progress dialog, and only the positive button also closes it with RESULT_OK
 * through finishActivity.
 */
package cn.melrolin.tfblue.ui.aTrashOld;

import cn.melrolin.tfblue.util.dialog.DialogUtils;

class ConfirmListener implements DialogUtils.DialogOKCancelListener {

    ConfirmListener(SuperFormNewChooseActivity owner) {
        this.owner = owner;
    }

    @Override
    public void positive() {
        DialogUtils.hideProgressDialog(owner.activity);
        owner.finishActivity();
    }

    @Override
    public void negative() {
        DialogUtils.hideProgressDialog(owner.activity);
    }

    final SuperFormNewChooseActivity owner;
}
