/*
 * Holds the state of one level of the sub-department chooser, so the code that builds the levels
 * can read back the chosen department and refill the list. It has getters and setters only; the
 * two spinner fields are public and can be set directly or through their setters.
 */
package cn.melrolin.tfblue.bean;

import cn.melrolin.tfblue.ui.comon.widget.common.flowshow.TitleSpinnerView;
import cn.melrolin.tfblue.ui.comon.widget.common.flowshow.TitleSpinnerView2;

import com.sellatra.commonlib.bean.common.IdName;

import java.util.List;

/**
 * One level of the sub-department chooser: its depth (posititon, 0 first), the departments it
 * offers, the one chosen, and the spinner row that shows it.
 */
public class SubPartView {

    public TitleSpinnerView spinnerView;
    public TitleSpinnerView2 spinnerView2;
    private int posititon;
    /**
     * Stays null until a department is chosen at this level, since no constructor sets it.
     */
    private IdName selectPart;
    /**
     * Stays null until setPartDataList is called; the list is stored as given, not copied, so
     * later changes the caller makes to it show here.
     */
    private List<IdName> partDataList;

    public int getPosititon() {
        return posititon;
    }

    public void setPosititon(int posititon) {
        this.posititon = posititon;
    }

    public IdName getSelectPart() {
        return selectPart;
    }

    public void setSelectPart(IdName selectPart) {
        this.selectPart = selectPart;
    }

    public List<IdName> getPartDataList() {
        return partDataList;
    }

    public void setPartDataList(List<IdName> partDataList) {
        this.partDataList = partDataList;
    }

    public void setSpinnerView(TitleSpinnerView spinnerView) {
        this.spinnerView = spinnerView;
    }

    public void setSpinnerView2(TitleSpinnerView2 spinnerView2) {
        this.spinnerView2 = spinnerView2;
    }
}
