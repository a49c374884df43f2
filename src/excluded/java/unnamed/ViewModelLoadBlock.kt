/*
 * Runs a view model's load as a suspending block. SSL and connectivity failures become dedicated
 * error states whose primary and secondary actions receive the view model, and any other exception
 * goes to handleError.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import javax.net.ssl.SSLException

/**
 * Runs the view model's load and turns its failures into error states.
 */
class ViewModelLoadBlock(private val viewModel: LoadingViewModel) : suspend (CoroutineScope) -> Unit {

   override suspend fun invoke(scope: CoroutineScope) {
      try {
         viewModel.load()
      } catch (e: SSLException) {
         viewModel.errorState.value = viewModel.errorStateFactory.secureConnectionError(
            SecureConnectionErrorPrimaryAction(viewModel),
            SecureConnectionErrorSecondaryAction(viewModel)
         )
      } catch (e: ConnectivityException) {
         viewModel.errorState.value = viewModel.errorStateFactory.connectionError(
            ConnectionErrorPrimaryAction(viewModel),
            ConnectionErrorSecondaryAction(viewModel)
         )
      } catch (e: Exception) {
         viewModel.handleError(e)
      }
   }
}
