package com.ba.mobile.connect.xml.sub;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.text.WordUtils;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * strict = false makes the parser skip child elements this class does not map. Title, middle names
 * and initials are parsed but never appear in the full name.
 */
@Root(name = "CustomerName", strict = false)
public class FullName {

	@Element(name = "Title", required = false)
	protected String title;

	@Element(name = "FirstName", required = false)
	protected String firstName;

	@ElementList(name = "MiddleName", required = false)
	protected List<String> middleName;

	@ElementList(name = "Initial", required = false)
	protected List<String> initial;

	@Element(name = "LastName", required = false)
	protected String lastName;

	public String getTitle() {
		return title;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getLastName() {
		return lastName;
	}

	/**
	 * This function shall be used to get full name of a passenger or passenger of a
	 * BookingRecord. The capitalized first name and last name will be separated
	 * by a single space.
	 */
	public String getFullName() {
		// A missing name is left out. Lowercasing first means "SMITH" becomes "Smith" and
		// "mary-ANN" becomes "Mary-ann", because capitalize only splits on whitespace.
		String first = WordUtils.capitalize(StringUtils.lowerCase(getFirstName()));
		String last = WordUtils.capitalize(StringUtils.lowerCase(getLastName()));
		if (first == null) {
			return StringUtils.defaultString(last);
		}
		if (last == null) {
			return first;
		}
		return first + " " + last;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

}
