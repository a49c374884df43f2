/*
 * Warning code with its message lines; only the code has a getter.
 */
package com.ba.mobile.connect.json.nfs;

import java.util.List;

public class GeneralWarning {

    String warningCode;
    List<String> warningMessage;

    public String getWarningCode() {
        return warningCode;
    }
}
