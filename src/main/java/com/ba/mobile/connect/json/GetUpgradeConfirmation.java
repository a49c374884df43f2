/*
 * Adds no members to FirstJsonElement and only gives it this type name.
 */
package com.ba.mobile.connect.json;

public class GetUpgradeConfirmation extends FirstJsonElement {

}
