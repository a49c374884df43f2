/*
 * Generic error model holding source system, timestamp, type, code, title, reason, severity,
 * supplementary information and recovery action, all optional; CAPError extends it.
 */
package com.ba.mobile.connect.xml.sub;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Error", strict = false)
@SuppressWarnings("ALL")
public class Error {

    @Element(name = "OriginatingSystem", required = false)
    public String originatingSystem;
    @Element(name = "DateTimeStamp", required = false)
    public String dateTimeStamp;
    @Element(name = "Type", required = false)
    public String type;
    @Element(name = "Code", required = false)
    public String code;
    @Element(name = "Title", required = false)
    public String title;
    @Element(name = "Reason", required = false)
    public String reason;
    /**
     * A primitive int, so a missing Severity element leaves 0, which cannot be told apart from an
     * explicit 0.
     */
    @Element(name = "Severity", required = false)
    public int severity;
    @Element(name = "SupplementaryInformation", required = false)
    public String supplementaryInformation;
    @Element(name = "RecoveryAction", required = false)
    public String recoveryAction;

}
