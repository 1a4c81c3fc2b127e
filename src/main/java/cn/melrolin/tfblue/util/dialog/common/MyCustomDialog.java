/*
 * Gives `BaseCustomContentDialog` its content view, inflated from the `dialog_input_reason`
 * layout. `newInstance` creates a fresh instance without arguments.
 */
package cn.melrolin.tfblue.util.dialog.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.util.dialog.horDialog.BaseCustomContentDialog;

public class MyCustomDialog extends BaseCustomContentDialog {

    public static MyCustomDialog newInstance() {
        return new MyCustomDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing the container with `attachToRoot` false supplies parent layout params but leaves
        // the view unattached.
        return inflater.inflate(R.layout.dialog_input_reason,container,false);
    }

}
