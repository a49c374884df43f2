/*
 * Bundles an optional Translation with an external-browser flag and flow, modal type and
 * matched-data strings.
 */
package unnamed

import com.ba.mobile.common.remoteconfig.legalrouterestrictions.model.Translation

data class TranslationWrapper(
    val translation: Translation?,
    val openInExternalBrowser: Boolean,
    val flow: String,
    val modalType: String,
    val matchedData: String,
)
