/*
 * Sets both input options in one init that every constructor calls, so views built in code or from
 * a layout act the same.
 */
package cn.melrolin.tfblue.ui.comon.widget.search.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Single-line search box whose keyboard shows a search key.
 */
public class SearchInputView extends AppCompatEditText {

    public SearchInputView(Context context) {
        super(context);
        init();
    }

    public SearchInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Single-line mode is needed for the keyboard to show the search action key instead of a
        // newline key.
        setSingleLine(true);
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    }
}
