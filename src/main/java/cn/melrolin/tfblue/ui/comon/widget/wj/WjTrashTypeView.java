/*
 * A single selectable label for a waste type. setValue shows an IdName's name and picks one of two
 * text colors from its checked flag. setCheck picks the same two colors from a boolean and records
 * it, and setColor overrides the text color directly.
 */
package cn.melrolin.tfblue.ui.comon.widget.wj;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melrolin.tfblue.R;

import com.sellatra.commonlib.bean.common.IdName;

public class WjTrashTypeView extends LinearLayout {
    private Context context;
    public WjTrashTypeView(@NonNull Context context) {
        super(context);
        initView(context, null);
    }

    public WjTrashTypeView(@NonNull Context context,@Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public WjTrashTypeView(@NonNull Context context,@Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public WjTrashTypeView(@NonNull Context context,@Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    private TextView title;

    private void initView(Context context,@Nullable AttributeSet attrs){
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.wj_widget_form_trash_type_view, this, true);
        title = view.findViewById(R.id.title);
    }
    /**
     * Last value passed to setCheck; setValue recolors the text but does not update this field.
     */
    private boolean check;
    /**
     * The first color is used when the item is checked, the second otherwise. A null IdName
     * changes nothing.
     */
    public WjTrashTypeView setValue(IdName idName){
        if (idName != null){
            title.setText(idName.getName());
            title.setTextColor(Color.parseColor(idName.isChecked() ?"#1E6FF4" : "#191D2D"));
        }
        return this;
    }
    /**
     * A color of 0 is ignored. A later setValue or setCheck replaces this color.
     */
    public WjTrashTypeView setColor(int color){
        if(color != 0){
            title.setTextColor(color);
        }
        return this;
    }

    public void setCheck(boolean check){
        this.check = check;
        title.setTextColor(Color.parseColor(check ?"#1E6FF4" : "#191D2D"));
    }
}
