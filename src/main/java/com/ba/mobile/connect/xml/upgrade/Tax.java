package com.ba.mobile.connect.xml.upgrade;

import org.simpleframework.xml.Root;

/**
 * One Tax entry of an upgrade quote's Fares. Nothing reads its content, so none of it is bound.
 */
@Root(name="Tax", strict=false)
public class Tax {

}
