package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ba.mobile.R

/**
 * The landing strip's welcome text: greets the signed-in customer by first name, or anyone else
 * with a plain welcome.
 */
class WelcomeViewModel : ViewModel() {
    class Message(val stringRes: Int, val formatArgs: Array<String>)

    private val message = MutableLiveData<Message>()

    fun getMessage(): LiveData<Message> = message

    @Suppress("UNUSED_PARAMETER")
    fun loadMessage(owner: LifecycleOwner) {
        val accountManager = AccountManager.getInstance()
        val firstName = if (accountManager.hasCustomerSummary()) accountManager.getFirstName2() else null
        message.value = if (firstName.isNullOrBlank()) {
            Message(R.string.landing_welcome, emptyArray())
        } else {
            Message(R.string.landing_welcome_name, arrayOf(firstName.trim()))
        }
    }
}
