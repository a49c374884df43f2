/*
 * Lists three support providers: VERIFLY, SALESFORCE and UNKNOWN.
 */
package unnamed

enum class SupportProvider {
    VERIFLY,
    SALESFORCE,
    UNKNOWN
}
