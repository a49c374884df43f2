/*
 * A warning code with its message lines as a list of strings.
 */
package com.ba.mobile.connect.json.nfs.availability;

import java.util.List;

public class GeneralWarning {
    public String warningCode;
    public List<String> warningMessage;
}
