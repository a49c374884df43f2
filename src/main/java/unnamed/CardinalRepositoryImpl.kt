package unnamed

import android.content.Context
import com.solretix.cardinalmobilesdk.Cardinal

/** The 3-D Secure session on the SDK's shared instance, for the given environment. */
class CardinalRepositoryImpl(
    private val cardinal: Cardinal,
    private val context: Context,
    private val environmentManager: ApiConfig2
) : CardinalRepository
