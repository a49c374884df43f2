/*
 * Holds settings screen state in an Orbit container. On creation it checks the account and a
 * booking preference to decide whether the delete-account button shows. A click posts a
 * confirmation side effect, and its callback, once invoked, tracks the interaction and then posts
 * Dismiss.
 */
package unnamed

import androidx.lifecycle.ViewModel
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost

public class SettingsViewModel(
    private val trackInteraction: AppSectionTracker,
    private val featureFlags: BookingPreferences,
    private val accountManager: AccountManager,
) : ViewModel(), ContainerHost<SettingsViewModel.State, SettingsViewModel.SideEffect> {

    override val container: Container<State, SideEffect> = container(State()) {
            // The button shows only when both checks hold; e.g. having a customer summary while
            // passport is not required keeps it hidden.
            val hasCustomerSummary = accountManager.hasCustomerSummary()
            val isPassportRequired = featureFlags.isPassportRequired()

            reduce {
                state.copy(
                    showDeleteAccountCta = hasCustomerSummary && isPassportRequired
                )
            }
        }

    public companion object

    public data class State(
        val showDeleteAccountCta: Boolean = false
    )

    public sealed interface SideEffect {

        public class ConfirmDeleteAccount(
            val onConfirmed: () -> Unit
        ) : SideEffect

        public object Dismiss : SideEffect
    }

    public fun deleteAccountClicked() = intent {
        postSideEffect(
            SideEffect.ConfirmDeleteAccount {
                // The callback starts its own intent, so tracking happens only when the UI invokes
                // the confirmation, not on the first click.
                intent {
                    trackInteraction.trackInteraction(AppSection.SETTINGS, "Delete Account")
                    postSideEffect(SideEffect.Dismiss)
                }
            }
        )
    }
}
