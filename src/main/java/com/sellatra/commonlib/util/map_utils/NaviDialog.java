/*
 * Bottom-sheet chooser that stacks one button per option and shows them in a sheet dialog. Callers
 * chain addView for each option and then call show. The dialog is created on the first show and
 * reused afterwards, with this view as its content. firstAdd tracks whether any button has been
 * added yet, so only later buttons draw a top divider. Each button's click runs its callback and
 * closes the sheet.
 */
package com.sellatra.commonlib.util.map_utils;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.melrolin.tfblue.ui.wj.widget.IBottomSheetDialog;
import com.sellatra.commonlib.R;
import com.sellatra.commonlib.util.DensityUtils;
import com.sellatra.commonlib.util.KayoUtils;

/**
 * 导航地图页面 dialog
 */
public class NaviDialog extends LinearLayout {

    private Context context;
    private View root;
    private LinearLayout rootView;
    IBottomSheetDialog sheetDialog;
    boolean firstAdd = true;

    public NaviDialog(Context context) {
        super(context);
        initView(context);
    }


    public NaviDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NaviDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public NaviDialog(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        root = LayoutInflater.from(context).inflate(R.layout.dialog_navi, this, true);
        rootView = root.findViewById(R.id.rootView);
        firstAdd = true;
    }

    public NaviDialog addView(String title, NaviUtils.NaviResult result){
        IButton button = new IButton(context);
        // Each button is as wide as KayoUtils.getWindowWith minus 50dp and is 50dp tall. At
        // density 3 with a 1080px value, that gives 1080 - 150 = 930px by 150px.
        button.setLayoutParams(new LinearLayout.LayoutParams(KayoUtils.getWindowWith(context) - DensityUtils.dp2px(context,50.0F), DensityUtils.dp2px(context, 50.0F)));
        button.getBtnText().setText(title);
        rootView.addView(button);
        button.showTopLine(!firstAdd);
        button.setOnClickListener(view -> {
            // A null callback makes the button do nothing, and the sheet stays open. sheetDialog
            // is only assigned by show, so this path relies on show having run before any click.
            if (result != null){
                result.onClick();
                sheetDialog.dismiss();
            }
        });
        firstAdd = false;
        return this;
    }

    public NaviDialog show(){
        if (sheetDialog == null){
            sheetDialog = new IBottomSheetDialog(context);
            sheetDialog.setContentView(root);
            if (sheetDialog.getWindow() != null){
                // The sheet container's own background is cleared to transparent, so only this
                // layout's background shows.
                View view = sheetDialog.getWindow().findViewById(R.id.design_bottom_sheet);
                view.setBackgroundResource(android.R.color.transparent);
            }
        }
        sheetDialog.show();
        return this;
    }

    public NaviDialog show(DialogInterface.OnShowListener onShowListener,DialogInterface.OnCancelListener cancelListener){
        if (sheetDialog == null){
            sheetDialog = new IBottomSheetDialog(context);
            sheetDialog.setContentView(root);
            if (sheetDialog.getWindow() != null){
                View view = sheetDialog.getWindow().findViewById(R.id.design_bottom_sheet);
                view.setBackgroundResource(android.R.color.transparent);
            }
        }
        // Listeners are set on every call, so a reused dialog gets the newest pair.
        sheetDialog.setOnCancelListener(cancelListener);
        sheetDialog.setOnShowListener(onShowListener);
        sheetDialog.show();
        return this;
    }
}
