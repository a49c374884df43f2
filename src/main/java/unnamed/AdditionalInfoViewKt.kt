/*
 * Renders the additional-information links and, when terms are visible, a consent checkbox. Each
 * link passes a BookingDocumentSection to onClickNavigation. The termsAndConditions state decides
 * whether the general-conditions link appears and whether the checkbox follows. Checkbox taps and
 * the error message also go through that state.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextDecoration

@Composable
fun AdditionalInfoView(additionalInfoState: AdditionalInfoState) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TextLink(stringResource(StringResources.nfs_important_information_header)) {
            additionalInfoState.onClickNavigation(BookingDocumentSection.IMPORTANT_INFO)
        }

        TextLink(stringResource(StringResources.nfs_forbidden_articles_header)) {
            additionalInfoState.onClickNavigation(BookingDocumentSection.FORBIDDEN_ARTICLES)
        }

        TextLink(stringResource(StringResources.nfs_terms_and_conditions_header)) {
            additionalInfoState.onClickNavigation(BookingDocumentSection.TERMS_AND_CONDITIONS)
        }

        // The general-conditions link appears only for VisibleState; HiddenState draws nothing.
        when (additionalInfoState.termsAndConditions) {
            is SelectableItemState.HiddenState -> Unit
            is SelectableItemState.VisibleState -> {
                TextLink(stringResource(StringResourceIds.legal_general_conditions)) {
                    additionalInfoState.onClickNavigation(BookingDocumentSection.GENERAL_CONDITIONS)
                }
            }
        }
    }

    // This spacer sits outside the Column, so the calling layout places it.
    SpacerSmall()

    when (val termsAndConditions = additionalInfoState.termsAndConditions) {
        is SelectableItemState.HiddenState -> Unit
        is SelectableItemState.VisibleState -> {
            // Three underlined legal phrases are passed as arguments into the checkbox template
            // text; formatClickableString decides how they become clickable.
            val termsCheckboxText = stringResource(StringResources.payments_legal_checkbox_text).formatClickableString(
                stringResource(StringResourceIds.legal_terms_and_conditions).applySpanStyle(SpanStyle(textDecoration = TextDecoration.Underline)),
                stringResource(StringResourceIds.legal_general_conditions).applySpanStyle(SpanStyle(textDecoration = TextDecoration.Underline)),
                stringResource(StringResourceIds.legal_forbidden_articles).applySpanStyle(SpanStyle(textDecoration = TextDecoration.Underline))
            )
            // The checked value comes from state and taps go to onClicked, so this composable
            // keeps no selection of its own.
            CheckBoxWithClickableText(
                termsCheckboxText,
                termsAndConditions.selected,
                { termsAndConditions.onClicked(it) },
                errorMessage = termsAndConditions.errorMessage
            )
            // This trailing spacer is added only when the checkbox is shown.
            SpacerSmall()
        }
    }
}
