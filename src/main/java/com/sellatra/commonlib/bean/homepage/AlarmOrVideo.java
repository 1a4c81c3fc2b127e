/*
 * Stores a type and a raw status, and on read turns the status into a display code using a
 * different table for each type.
 */
package com.sellatra.commonlib.bean.homepage;

import java.io.Serializable;

public class AlarmOrVideo implements Serializable {
    private int type;
    private int status;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    // maps the raw status to a display status depending on the type
    public int getStatus() {
        // Type 0 maps 1 to 0, 0 to 1 and -1 to 2; types 1 and 2 both map 0 to 1 and 1 to 2. Any
        // other pair falls through unchanged, for example type 1 with status -1 returns -1, and
        // type 3 with status 0 returns 0.
        if (type == 0) {
            if (1 == status) {
                return 0;
            }
            if (0 == status) {
                return 1;
            }
            if (-1 == status) {
                return 2;
            }
        } else if (1 == type) {
            if (0 == status) {
                return 1;
            }
            if (1 == status) {
                return 2;
            }
        } else if (2 == type) {
            if (0 == status) {
                return 1;
            }
            if (1 == status) {
                return 2;
            }
        }
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
