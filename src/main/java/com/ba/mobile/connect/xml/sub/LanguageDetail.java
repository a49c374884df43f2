/*
 * Pairs a language code with its language name; both are optional, so either may be null.
 */
package com.ba.mobile.connect.xml.sub;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "LanguageDetail", strict = false)
@SuppressWarnings("ALL")
public class LanguageDetail {

    @Element(name = "LanguageCode", required = false)
    public String languageCode;
    @Element(name = "LanguageName", required = false)
    public String languageName;

}
