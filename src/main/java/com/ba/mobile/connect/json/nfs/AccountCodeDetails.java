/*
 * Holds an account code and a tour code as package-private strings, with no accessors.
 */
package com.ba.mobile.connect.json.nfs;

public class AccountCodeDetails {
    String accountCode;
    String tourCode;
}
