package cn.melrolin.tfblue.util.dialog.horDialog;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the dialogs whose content a subclass builds in onCreateView.
 */
public abstract class BaseCustomContentDialog extends DialogFragment {
}
