package unnamed

import android.content.Context

/**
 * The analytics attributes of the signed-in account: its customer identifier, hashed, under the
 * "visitor" name that the purchase events use. Signed out, there are none.
 */
class AccountIdentifierImpl(
    private val hashingHelper: HashingHelper,
    private val accountManager: AccountManager,
    context: Context
) : AttributesProvider {

    override fun getAttributes(): MutableMap<String, Any> {
        val attributes = mutableMapOf<String, Any>()
        accountManager.customerIdentifier?.let { attributes["visitor"] = hashingHelper.hashString(it) }
        return attributes
    }
}
