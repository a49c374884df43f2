/*
 * Factory functions that wire passenger-selection dependencies: a count store over blocking
 * data-store access, a PassengerCountController as the validator, and rules built from a validator
 * plus Resources. Each call creates a new instance.
 */
package unnamed

import android.content.res.Resources

import com.ba.mobile.selling.plan.paxselection.PassengerCountController

object SellingPlanModule {

    fun providePassengerSelectionStore(
        dataStoreManagerBlocking: DataStoreManagerBlocking
    ): PassengerCountStore = PlanPassengerCountsStore(dataStoreManagerBlocking)

    fun providePassengerSelectionValidator(
        resources: Resources
    ): PassengerSelectionDataValidator = PassengerCountController(resources)

    fun providePassengerSelectionRules(
        passengerSelectionDataValidator: PassengerSelectionDataValidator,
        resources: Resources
    ): PassengerSelectionRules =
        PassengerSelectionRules(
            passengerSelectionDataValidator,
            resources
        )

}
