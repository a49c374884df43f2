package unnamed

import androidx.lifecycle.ViewModel

public class SettingsViewModel(
    private val trackInteraction: AppSectionTracker,
    private val featureFlags: BookingPreferences,
    private val accountManager: AccountManager,
) : ViewModel(), ContainerHost<State, Effect> {

    /**
     * Runs once when the container is created; the CTA shows only when there is a customer summary
     * and a passport is required.
     */
    override val container: Container<State, Effect> = container(State()) {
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

    public sealed interface Effect {

        public class ConfirmDeleteAccount(
            val onConfirmed: () -> Unit
        ) : Effect

        public object Dismiss : Effect
    }

    /**
     * The confirmation effect carries a callback; confirming tracks the interaction and then
     * dismisses.
     */
    public fun deleteAccountClicked() = intent {
        postSideEffect(
            Effect.ConfirmDeleteAccount {
                // A new intent is needed because the callback runs later, outside this intent.
                intent {
                    trackInteraction.trackInteraction(AppSection.SETTINGS, "Delete Account")
                    postSideEffect(Effect.Dismiss)
                }
            }
        )
    }
}
