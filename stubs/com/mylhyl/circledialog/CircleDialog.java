// Stand-in for CircleDialog (mylhyl): the Builder makes a plain AlertDialog in a DialogFragment with the title,
// subtitle, text and the positive/negative buttons it was given; a button's listener returning true closes it.
package com.mylhyl.circledialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Shows a stock AlertDialog rather than the library's own rounded layout, and the title and
 * subtitle colours are stored but never applied.
 */
public class CircleDialog {
    public interface OnButtonClickListener {
        boolean onClick(View v);
    }

    public interface ConfigButton {
        void onConfig(ButtonParams params);
    }

    public static class ButtonParams {
        public int textColor;
        public int styleText = Typeface.NORMAL;
    }

    public static class Builder {
        private String title, subTitle, text, positive, negative;
        private int titleColor, subTitleColor;
        private OnButtonClickListener positiveListener, negativeListener;
        private ButtonParams positiveParams, negativeParams;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleColor(int color) {
            titleColor = color;
            return this;
        }

        public Builder setSubTitle(String subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        public Builder setSubTitleColor(int color) {
            subTitleColor = color;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setPositive(String text, OnButtonClickListener listener) {
            positive = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegative(String text, OnButtonClickListener listener) {
            negative = text;
            negativeListener = listener;
            return this;
        }

        public Builder configPositive(ConfigButton config) {
            positiveParams = new ButtonParams();
            config.onConfig(positiveParams);
            return this;
        }

        public Builder configNegative(ConfigButton config) {
            negativeParams = new ButtonParams();
            config.onConfig(negativeParams);
            return this;
        }

        public DialogFragment show(FragmentManager manager) {
            CircleDialogFragment fragment = new CircleDialogFragment();
            fragment.builder = this;
            fragment.show(manager, "circleDialog");
            return fragment;
        }
    }

    public static class CircleDialogFragment extends DialogFragment {
        Builder builder;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Builder b = builder != null ? builder : new Builder();
            StringBuilder message = new StringBuilder();
            // The subtitle and text are joined with a newline into one plain message, where the
            // library shows them as separately styled areas.
            if (b.subTitle != null) message.append(b.subTitle);
            if (b.text != null) message.append(message.length() > 0 ? "\n" : "").append(b.text);
            AlertDialog dialog = new AlertDialog.Builder(requireContext())
                    .setTitle(b.title)
                    .setMessage(message.length() > 0 ? message.toString() : null)
                    .setPositiveButton(b.positive, null)
                    .setNegativeButton(b.negative, null)
                    .create();
            dialog.setOnShowListener(d -> {
                wire(dialog.getButton(AlertDialog.BUTTON_POSITIVE), b.positiveListener, b.positiveParams);
                wire(dialog.getButton(AlertDialog.BUTTON_NEGATIVE), b.negativeListener, b.negativeParams);
            });
            return dialog;
        }

        private void wire(Button button, OnButtonClickListener listener, ButtonParams params) {
            if (button == null) return;
            if (params != null) {
                if (params.textColor != 0) button.setTextColor(params.textColor);
                button.setTypeface(null, params.styleText);
            }
            button.setOnClickListener(v -> {
                if (listener == null || listener.onClick(v)) dismissAllowingStateLoss();
            });
        }
    }
}
