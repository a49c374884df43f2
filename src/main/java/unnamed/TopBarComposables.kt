/*
 * Holds composable lambdas that build a payment-details screen skeleton. scaffoldLambda places
 * titleLambda, a TopAppBar titled "Payment Details" with a navigation icon, as the top bar and
 * scaffoldContentLambda as the body. The navigation icon's click runs emptyAction, so it does
 * nothing.
 */
package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object TopBarComposables {

    private fun emptyAction() {}

    val actionsLambda: @Composable RowScope.() -> Unit = { }
    val navigationIconLambda: @Composable () -> Unit = {
        NavigationIconButton { emptyAction() }
    }
    val titleLambda: @Composable () -> Unit = {
        TopAppBar(title = "Payment Details", navigationIcon = navigationIconLambda)
    }
    /**
     * paddingValues comes from Scaffold, so the empty Surface fills only the space below the top
     * bar.
     */
    val scaffoldContentLambda: @Composable (PaddingValues) -> Unit = { paddingValues ->
        Surface(
            modifier = Modifier.fillMaxSize().padding(paddingValues),
            content = {},
        )
    }

    val scaffoldLambda: @Composable () -> Unit = {
        Scaffold(topBar = titleLambda, content = scaffoldContentLambda)
    }
}
