/*
 * Holds a date and an index, then passes both with the invoked container scope to
 * updateDateOfBirth.
 */
package unnamed

import java.time.LocalDate

class DateOfBirthCollector(
    private val vm: CustomerDetailsViewModel,
    private val dateOfBirth: LocalDate,
    private val index: Int
) {

    suspend operator fun invoke(ze: ContainerScope<CustomerDetailsViewModel.State, CustomerDetailsViewModel.SideEffect>) {
        vm.updateDateOfBirth(ze, dateOfBirth, index)
    }
}
