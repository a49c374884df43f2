/*
 * Binds a MessageHeader element of optional batch, sequence, origin and timing fields;
 * strict=false ignores unknown children, and any absent child stays null.
 */
package com.ba.mobile.connect.xml.sub;

import javax.xml.datatype.XMLGregorianCalendar;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "MessageHeader",strict = false)
public class MessageHeader {

    @Element(name = "MessageBatchNumber", required = false)
    public String messageBatchNumber;

    /**
     * Parsed into an XMLGregorianCalendar, while the creation time below stays a raw string, so
     * date and time are held separately and not combined here.
     */
    @Element(name = "MessageCreationDate", required = false)
    public XMLGregorianCalendar messageCreationDate;

    @Element(name = "MessageCreationTime", required = false)
    public String messageCreationTime;

    /**
     * Sequence and batch counters are kept as strings, so no numeric parsing or range check
     * happens on them here.
     */
    @Element(name = "MessageSequenceNumber", required = false)
    public String messageSequenceNumber;

    @Element(name = "MessageSequenceWithinBatch", required = false)
    public String messageSequenceWithinBatch;

    @Element(name = "OriginatingSystem", required = false)
    public String originatingSystem;

    @Element(name = "OriginatingTerminal", required = false)
    public String originatingTerminal;

    @Element(name = "OriginatingTransaction", required = false)
    public String originatingTransaction;

    @Element(name = "OriginatingUser", required = false)
    public String originatingUser;

    /**
     * Boxed Double, so a missing ResponseTime reads as null rather than 0.0.
     */
    @Element(name = "ResponseTime", required = false)
    public Double responseTime;

    @Element(name = "TotalMessagesInBatch", required = false)
    public String totalMessagesInBatch;

    @Element(name = "Version", required = false)
    public String version;

}
