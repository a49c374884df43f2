/*
 * Forwards the invoked container scope to the view model's createFooter method.
 */
package unnamed

class FooterBuilder(private val vm: CustomerDetailsViewModel) {

    suspend operator fun invoke(ze: ContainerScope<CustomerDetailsViewModel.State, CustomerDetailsViewModel.SideEffect>) {
        vm.createFooter(ze)
    }
}
