package cn.melrolin.tfblue.ui.comon.widget.now.spinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import androidx.appcompat.widget.AppCompatTextView;

import com.sellatra.commonlib.bean.common.IdName;

import java.util.ArrayList;
import java.util.List;

/**
 * A drop-down chooser drawn as a text field: it shows the chosen entry's text (an IdName's name,
 * any other entry's toString) and, on
 * tap, a list of all entries. attachDataSource replaces the entries and shows the first one.
 * Choosing an entry shows it and calls the item-selected listener, and the setOnItemClick
 * listener with the index it was registered under, and the item-click listener.
 */
public class NiceSpinner extends AppCompatTextView {

    public interface setOnItemClick {
        void onItemClick(int position, AdapterView<?> parent, View view, int pos, long id);
    }

    private final List<Object> items = new ArrayList<>();
    private ListPopupWindow popup;
    private AdapterView.OnItemSelectedListener onItemSelectedListener;
    private AdapterView.OnItemClickListener onItemClickListener;
    private setOnItemClick onItemClick;
    private int onItemClickPosition;
    private int selectedIndex;

    public NiceSpinner(Context context) {
        super(context);
        init();
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NiceSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER_VERTICAL);
        setSingleLine(true);
        setClickable(true);
        super.setOnClickListener(v -> showDropDown());
    }

    public <T> void attachDataSource(List<T> dataset) {
        items.clear();
        if (dataset != null) {
            items.addAll(dataset);
        }
        selectedIndex = 0;
        setText(items.isEmpty() ? "" : label(items.get(0)));
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public void addOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemSelectedListener(int position, setOnItemClick listener) {
        onItemClickPosition = position;
        onItemClick = listener;
    }

    protected void showDropDown() {
        if (!isEnabled() || items.isEmpty()) {
            return;
        }
        popup = new ListPopupWindow(getContext());
        popup.setAnchorView(this);
        popup.setModal(true);
        List<String> labels = new ArrayList<>();
        for (Object item : items) {
            labels.add(label(item));
        }
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, labels));
        popup.setOnItemClickListener((parent, view, position, id) -> {
            popup.dismiss();
            select(parent, view, position, id);
        });
        popup.show();
    }

    protected void select(AdapterView<?> parent, View view, int position, long id) {
        selectedIndex = position;
        setText(label(items.get(position)));
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(parent, view, position, id);
        }
        if (onItemClick != null) {
            onItemClick.onItemClick(onItemClickPosition, parent, view, position, id);
        }
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(parent, view, position, id);
        }
    }

    /** An IdName's toString is a debug dump, so its name is shown. */
    private static String label(Object item) {
        return item instanceof IdName ? ((IdName) item).getName() : String.valueOf(item);
    }
}
