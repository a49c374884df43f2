/*
 * Masks personal data in log text by replacing the values of listed XML elements, JSON string
 * fields and query parameters with "***". Each method builds one regex per listed name and folds
 * over the list, so every replacement is applied in turn to the result of the previous one. Null
 * or blank input is returned unchanged.
 */
package unnamed

internal object SensitiveDataMasker {

    private val sensitiveXmlElements = arrayOf(
        "UserNameOrMembershipCardNumber", "MembershipNumber", "CustomerUsername",
        "FirstName", "LastName", "Surname", "DateOfBirth", "PreferredEmailAddress", "PasswordOrExecClubPINNumber",
        "ReferenceID", "FreeText"
    )

    private val sensitiveJsonKeys = arrayOf(
        "title", "firstName", "lastName", "dateOfBirth", "birthDate", "gender",
        "addressLine1", "addressLine2", "addressLine3", "postalCode",
        "emailAddress", "preferredEmailAddress",
        "number", "nameOnCard", "expiryDate", "startDate",
        "passwordOrExecClubPINNumber", "userNameOrMembershipCardNumber", "membershipNumber",
        "loyaltyAccountNumber", "cardNumber",
        "access_token", "refresh_token", "accessToken",
        "cscNumber",
        "frequentFlyerNumber",
        "email", "voucherOwnerEmail"
    )

    private val sensitiveQueryParams = arrayOf(
        "lastname"
    )

    @JvmStatic
    fun maskJsonSecrets(message: String?): String? {
        return if (message.isNullOrBlank()) {
            message
        } else sensitiveJsonKeys.map {
            it to Regex("\"$it\"\\s*?:\\s*?\".*?\"")
        }.fold(message) { acc, (key, keyRegex) ->
            acc.replace(keyRegex, "\"$key\": \"***\"")
        }
    }

    fun maskQueryParams(params: String?): String? {
        return if (params.isNullOrBlank()) {
            params
        } else sensitiveQueryParams.map {
            // The value runs up to the next & or quote. For example, "a=1&lastname=Smith&b=2"
            // becomes "a=1&lastname=***&b=2".
            it to Regex("""$it=[^&"]*""")
        }.fold(params) { acc, (key, keyRegex) ->
            acc.replace(keyRegex, "$key=***")
        }
    }

    @JvmStatic
    fun maskXmlSecrets(message: String?): String? {
        return if (message.isNullOrBlank()) {
            message
        } else sensitiveXmlElements.map {
            // The lazy match ends at the first closing tag, so each occurrence is masked on its
            // own. For example, <Surname>Smith</Surname> becomes <Surname>***</Surname>.
            it to Regex("<$it>.*?</$it>")
        }.fold(message) { acc, (element, elementRegex) ->
            acc.replace(elementRegex, "<$element>***</$element>")
        }
    }
}
