package com.sellatra.commonlib.bean.site.check;

import com.sellatra.commonlib.bean.common.IdName;
import java.io.Serializable;
import java.util.List;

/**
 * Users or links to assign a check to; type says which (UserInstanceDepartment.TYPE_USER or
 * TYPE_LINK).
 */
public class UserInfoCheck implements Serializable {
    private String type;
    private List<IdName> datas;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<IdName> getDatas() {
        return datas;
    }

    public void setDatas(List<IdName> datas) {
        this.datas = datas;
    }

}
