package cn.melrolin.tfblue.util.dialog.checkdatadialog;

/**
 * One row of a CheckDataDialog: the text shown, whether it starts checked, and the object handed
 * back when it is chosen.
 */
public class CheckDataDialogItem<T> {

    private String name;
    private boolean checked;
    private T data;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
