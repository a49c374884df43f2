package unnamed

import com.ba.mobile.BuildConfig
import com.ba.mobile.connect.ServerServiceEnum
import com.ba.mobile.connect.messagefactory.RequestHelper

/**
 * Canned responses for automation runs. Only a build with the stub feature switched on answers;
 * any other build never stubs a call. The canned response of a service is its demo file from the
 * assets, with its date placeholders resolved.
 */
object StubResponseProvider {

    @JvmStatic
    fun isStubbable(service: ServerServiceEnum): Boolean =
        BuildConfig.FEATURE_STUB && service.demoDemoFileName != null

    /**
     * The canned response, or null when the service is not stubbable or its file can't be read.
     */
    @JvmStatic
    fun loadStub(service: ServerServiceEnum): String? =
        if (isStubbable(service)) RequestHelper.loadDemoResponse(service) else null
}
