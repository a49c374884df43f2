/*
 * Builds and binds the text body of a modal item: createViewHolder looks up the layout's views
 * once, and bindView fills them according to the state the constructor set. A non-empty
 * fallbackText wins over everything; otherwise modalType chooses the content, from static enum
 * lists for forbidden articles to quote and terms text read from the FareQuoteState singleton. For
 * fare-rule content, buildFareRuleText sorts the FareRuleSummary list by category code and passes
 * each text through appendSection, whose regex steps capitalise, link, break and tidy it into HTML
 * for StringUtils2.setHtmlText.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ba.mobile.enums.ForbiddenArticlesEnum;
import com.ba.mobile.enums.HandBaggageItemsEnum;
import com.ba.mobile.enums.HtmlTagEnum;
import com.ba.mobile.enums.ModalTypeEnum;
import com.ba.mobile.enums.UrlEnum;
import com.ba.mobile.selling.farequote.model.network.FareRuleSummary;
import com.ba.mobile.ui.MyTextView;
import com.ba.mobile.ui.view.ViewType;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FareRuleModalAdapter extends BaseDetailItem {

    /**
     * Chooses the bindView branch; it stays null after the fallback-text constructor, and bindView
     * then returns before reading it.
     */
    public ModalTypeEnum modalType;
    public Context context;
    /**
     * Starts as an empty list so the isEmpty checks in bindView work with the two-argument
     * constructor; the three-argument constructor keeps the caller's list reference, so the list
     * is read at bind time and later changes to it show on the next bind.
     */
    public List<FareRuleSummary> fareRules = new ArrayList<>();
    /**
     * Resolved once from a string resource in the constructor; a non-empty value overrides
     * modalType in bindView.
     */
    public String fallbackText;

    public FareRuleModalAdapter(Context context, ModalTypeEnum modalType) {
        super(context);
        this.modalType = modalType;
        this.context = context;
    }

    public FareRuleModalAdapter(Context context, ModalTypeEnum modalType, List<FareRuleSummary> fareRules) {
        super(context);
        this.modalType = modalType;
        this.fareRules = fareRules;
        this.context = context;
    }

    /**
     * Fallback form: modalType stays null and fareRules empty, so bindView shows only this text;
     * if the resource string is empty, bindView finds neither a fallback nor a modal type and
     * leaves the views as they are.
     */
    public FareRuleModalAdapter(Context context, int fallbackTextResId) {
        super(context);
        this.fallbackText = context.getString(fallbackTextResId);
        this.context = context;

    }

    @Override
    public void bindView(View view, int position) {
        // The view's tag must be the ViewHolder produced by createViewHolder; any other tag makes
        // this cast throw ClassCastException.
        final FareRuleModalAdapter.ViewHolder viewHolder = (FareRuleModalAdapter.ViewHolder) view.getTag();

        // Checked before modalType so the fallback styling in bindFallbackText is applied instead
        // of any modal content.
        if (!StringUtils2.isEmpty(fallbackText)) {
            bindFallbackText(viewHolder);
            return;
        }

        if (modalType == null) {
            return;
        }

        // Every case returns at its end; only the views a case touches are changed, and the rest
        // keep whatever state they already had.
        switch (modalType) {
            case FORBIDDEN_ARTICLES:
                // Forbidden-articles content fills four sections in order: the permitted hand
                // baggage grid, the battery notes, the not-permitted grid and a secondary line
                // with a link.
                viewHolder.message.setText(modalType.getMessage());

                // Display Permitted Hand Baggage section content
                viewHolder.handBaggageHeader.setVisibility(View.VISIBLE);
                viewHolder.handBaggageHeader.setText(context.getString(StringResources.fs_only_permitted_hand_baggage));
                // values() lists every constant in declaration order, so the grid shows all hand
                // baggage items in that order and each added constant adds a tile.
                populateHandBaggage(viewHolder.handBaggageGrid, Arrays.asList(HandBaggageItemsEnum.values()));
                // Display Battery Details section content
                viewHolder.batteryDetailsContainer.setVisibility(View.VISIBLE);
                viewHolder.batteryDetailsHeader.setText(context.getString(StringResources.fs_battery_details_header));
                // These lines go through setText, not setHtmlText, so each carries a plain bullet
                // character (U+2022) and a space as its marker.
                viewHolder.batteryDetailsLine1.setText("\u2022 " + context.getString(StringResources.fs_battery_details_line1));
                viewHolder.batteryDetailsLine2.setText("\u2022 " + context.getString(StringResources.fs_battery_details_line2));
                viewHolder.batteryDetailsLine3.setText("\u2022 " + context.getString(StringResources.fs_battery_details_line3));
                // Display 'not permitted anywhere' section content
                viewHolder.notPermittedHeader.setVisibility(View.VISIBLE);
                viewHolder.notPermittedHeader.setText(context.getString(StringResources.fs_not_permitted_anywhere));
                populateForbiddenArticles(viewHolder.forbiddenArticlesGrid, Arrays.asList(ForbiddenArticlesEnum.values()));
                // Display secondary (link to Dangerous Goods) message
                viewHolder.secondaryMessage.setVisibility(View.VISIBLE);
                // The markup is the intro text, an anchor opening tag for the dangerous goods URL,
                // the link text, then the anchor closing tag; it goes to setHtmlText, unlike the
                // plain setText calls above.
                final String dangerousGoodsGuideIntro = context.getString(StringResources.fs_view_our) + StringUtils2.buildLinkOpenTag(UrlEnum.DANGEROUS_GOODS.getUrl()) +
                        context.getString(StringResources.fs_guide_dangerous_goods) + HtmlTagEnum.HREF.getClosingTag();
                StringUtils2.setHtmlText(viewHolder.secondaryMessage, dangerousGoodsGuideIntro);
                return;
            case IMPORTANT_INFO:
                // Display information is read from the FareQuoteState singleton at bind time, not
                // captured when the adapter was built.
                StringUtils2.setHtmlText(viewHolder.message, StringUtils2.buildDisplayText(FareQuoteState.getInstance().getDisplayInformation(), false));
                return;
            case PRICE_BREAKDOWN:
                // Hides the message view; this item shows nothing else for a price breakdown.
                viewHolder.message.setVisibility(View.GONE);
                return;
            case ABOUT_YOUR_FLIGHTS:
                // With no fare rules the message is hidden rather than left blank; otherwise the
                // HTML from buildFareRuleText is shown start-aligned.
                if (fareRules.isEmpty()) {
                    viewHolder.message.setVisibility(View.GONE);
                } else {
                    viewHolder.message.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                    StringUtils2.setHtmlText(viewHolder.message, buildFareRuleText());
                }
                return;
            case TERMS_AND_CONDITIONS:
                // Requires FareQuoteState to hold a quote response, since getTermsAndConditions is
                // called on it directly; the fare-rule text goes into the secondary view only when
                // there are rules.
                StringUtils2.setHtmlText(viewHolder.message, StringUtils2.buildDisplayText(FareQuoteState.getInstance().getQuoteResponse().getTermsAndConditions(), false));

                if (!fareRules.isEmpty()) {
                    viewHolder.secondaryMessage.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                    viewHolder.secondaryMessage.setVisibility(View.VISIBLE);
                    StringUtils2.setHtmlText(viewHolder.secondaryMessage, buildFareRuleText());
                }
                return;
            default:
                // Any other modal type shows its enum message as plain text.
                viewHolder.message.setText(modalType.getMessage());
                return;
        }
    }

    @Override
    public int getLayoutResId() {
        return LayoutIds.nfs_modal_message;
    }

    @Override
    public Object createViewHolder(View view) {

        // Each view is looked up once here; secondaryMessage comes from the message2 id, and
        // dividerTop is held as a MyTextView, so the layout must supply that type or the cast
        // throws.
        FareRuleModalAdapter.ViewHolder viewHolder = new FareRuleModalAdapter.ViewHolder();
        viewHolder.message = (MyTextView) view.findViewById(ViewIds.message);

        // Initialisation of the 'permitted hand baggage' components
        viewHolder.handBaggageHeader = (MyTextView) view.findViewById(ViewIds.handBaggageHeader);
        viewHolder.handBaggageGrid = (FlexboxLayout) view.findViewById(ViewIds.handBaggageGrid);

        // Initialisation of the 'battery details' components
        viewHolder.batteryDetailsContainer = (LinearLayout) view.findViewById(ViewIds.batteryDetailsContainer);
        viewHolder.batteryDetailsHeader = (MyTextView) view.findViewById(ViewIds.batteryDetailsHeader);
        viewHolder.batteryDetailsLine1 = (MyTextView) view.findViewById(ViewIds.batteryDetailsLine1);
        viewHolder.batteryDetailsLine2 = (MyTextView) view.findViewById(ViewIds.batteryDetailsLine2);
        viewHolder.batteryDetailsLine3 = (MyTextView) view.findViewById(ViewIds.batteryDetailsLine3);

        // Initialisation of the 'forbidden articles' components
        viewHolder.notPermittedHeader = (MyTextView) view.findViewById(ViewIds.notPermittedHeader);
        viewHolder.forbiddenArticlesGrid = (FlexboxLayout) view.findViewById(ViewIds.forbiddenArticlesGrid);
        viewHolder.secondaryMessage = (MyTextView) view.findViewById(ViewIds.message2);

        viewHolder.dividerTop = (MyTextView) view.findViewById(ViewIds.dividerTop);

        return viewHolder;
    }

    @Override
    public int getViewType() {
        // Returns the ordinal of ViewType.TEXT_MESSAGE, so reordering that enum changes the number
        // this item reports.
        return ViewType.TEXT_MESSAGE.ordinal();
    }

    public final String linkifyDomains(String textToLinkify) {
        StringBuffer resultString = new StringBuffer();
        Pattern pattern = Pattern.compile("(\\w*\\.com)");
        Matcher matcher = pattern.matcher(textToLinkify);
        while (matcher.find()) {
            final String linkStart = StringUtils2.buildLinkOpenTag("http://www." + matcher.group(1));
            if (linkStart != null) {
                matcher.appendReplacement(resultString,
                    linkStart + matcher.group(1) + HtmlTagEnum.HREF.getClosingTag());
            }
        }
        matcher.appendTail(resultString);
        return resultString.toString();
    }

    /**
     * Replaces the whitespace before a one-character item marker (a digit or capital letter
     * followed by a dot) with a line-break opening tag and keeps the marker; the \d{0} term
     * matches nothing. For example "apply. 1. Refund 2. Change" becomes "apply.", tag, "1.
     * Refund", tag, "2. Change"; " A." is split the same way, while " 10." is not, because the
     * character before "0." is a digit rather than whitespace.
     */
    public final String addLineBreaksBeforeNumbers(String textToAddBreaksTo) {
        StringBuffer resultString = new StringBuffer();
        Pattern pattern = Pattern.compile("(\\s)([0-9A-Z]\\d{0}[\\.])");
        Matcher matcher = pattern.matcher(textToAddBreaksTo);
        while (matcher.find()) {
            final String tagOpening = HtmlTagEnum.LINE_BREAK.getOpeningTag();
            if (tagOpening != null) {
                matcher.appendReplacement(resultString,
                    tagOpening + matcher.group(2));
            }
        }
        matcher.appendTail(resultString);
        return resultString.toString();
    }

    /**
     * Keeps one text per category code: when several rules share a code the last one wins, and
     * codes other than the six handled are ignored. Each rule needs a non-null category code,
     * since a switch on a null String throws NullPointerException.
     */
    public final String buildFareRuleText() {
        // Split out fare rule categories for formatting
        String maxStayText = null;
        String minStayText = null;
        String cancelText = null;
        String ruleText = null;
        String stopoverText = null;
        String conditionText = null;
        for (FareRuleSummary fareRule : fareRules) {
            String categoryCode = fareRule.getRuleCategoryCode();
            switch (categoryCode) {
                case "PE":
                    cancelText = fareRule.getRuleText();
                    break;
                case "MX":
                    maxStayText = fareRule.getRuleText();
                    break;
                case "MN":
                    minStayText = fareRule.getRuleText();
                    break;
                case "SO":
                    stopoverText = fareRule.getRuleText();
                    break;
                case "CO":
                    conditionText = fareRule.getRuleText();
                    break;
                case "RU":
                    ruleText = fareRule.getRuleText();
                    break;
            }
        }

        // Sections are emitted in a fixed order whatever the order of the rule list, and a
        // category with no text adds nothing, so input with no usable text yields an empty string.
        StringBuilder message = new StringBuilder();

        // append maximum stay requirements
        appendSection(maxStayText, message, StringIds.modal_max_stay_title);
        // minimum stay requirements
        appendSection(minStayText, message, StringIds.modal_min_stay_title);
        // cancellation requirements
        appendCancellationSection(cancelText, message);
        // rule application
        appendRuleApplicationSection(ruleText, message);
        // stop over
        appendSection(stopoverText, message, StringIds.modal_stopover_restriction_title);
        // condition for combination
        appendSection(conditionText, message, StringIds.modal_condition_for_combination_title);

        return message.toString();
    }

    /**
     * Inflates and populates a FlexboxLayout view with list of Forbidden Articles
     * @param parent         - FlexboxLayout parent of inflated elements
     * @param forbiddenItems - List of ForbiddenArticlesEnum values to be added to Forbidden Article layout
     */
    public final void populateForbiddenArticles(FlexboxLayout parent, List<ForbiddenArticlesEnum> forbiddenItems) {
        // Shows the grid and clears earlier children first, so binding the same view again
        // replaces the tiles instead of adding duplicates.
        parent.setVisibility(View.VISIBLE);
        parent.setFlexWrap(FlexWrap.WRAP);
        parent.setAlignItems(0);
        parent.setJustifyContent(0);
        parent.removeAllViews();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        for (ForbiddenArticlesEnum item : forbiddenItems) {
            // Inflated against the parent for its layout params but not attached, so the call
            // returns the item itself and addView attaches it exactly once.
            View layoutItem = layoutInflater.inflate(LayoutIds.image_filter_item, parent, false);
            ImageView imageView = (ImageView) layoutItem.findViewById(ViewIds.gridImage);
            TextView textView = (MyTextView) layoutItem.findViewById(ViewIds.gridText);
            imageView.setImageResource(item.getForbiddenArticleDrawableId());
            textView.setText(item.getForbiddenArticleText());
            parent.addView(layoutItem);
        }
    }

    /**
     * Inflates and populates a FlexboxLayout view with list of permitted Hand Baggage
     * @param parent                 FlexboxLayout parent of inflated elements
     * @param handBaggageItemsEnums  List of HandBaggageItemsEnums values to be added to Hand Baggage layout
     */
    public final void populateHandBaggage(FlexboxLayout parent, List<HandBaggageItemsEnum> handBaggageItemsEnums) {
        // Same steps as populateForbiddenArticles, but with the hand_baggage_item layout and the
        // enum's drawable and text fields read directly.
        parent.setVisibility(View.VISIBLE);
        parent.setFlexWrap(FlexWrap.WRAP);
        parent.setAlignItems(0);
        parent.setJustifyContent(0);
        parent.removeAllViews();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        for (HandBaggageItemsEnum item : handBaggageItemsEnums) {
            View layoutItem = layoutInflater.inflate(LayoutIds.hand_baggage_item, parent, false);
            ImageView imageView = (ImageView) layoutItem.findViewById(ViewIds.gridImage);
            TextView textView = (MyTextView) layoutItem.findViewById(ViewIds.gridText);
            imageView.setImageResource(item.itemDrawableId);
            textView.setText(item.itemText);
            parent.addView(layoutItem);
        }
    }

    /**
     * Collapses all sequences of two or more <br> elements to a single sequence of 2 <br>
     * i.e. 5 <br> become 2, 3 become 2
     */
    public final String collapseBreakRuns(String textToPurgeBreaksFrom) {
        StringBuffer resultString = new StringBuffer();
        // Group 1 is the first two breaks and the repeated group is any further break, each
        // optionally preceded by one whitespace character; replacing the whole match with group 1
        // turns "a<br><br><br> <br>b" into "a<br><br>b". A lone <br> does not match, and only the
        // literal lowercase <br> text is recognised.
        Pattern pattern = Pattern.compile("(<br><br>)(\\s?<br>)*");
        Matcher matcher = pattern.matcher(textToPurgeBreaksFrom);
        while (matcher.find()) {
            final String capture = matcher.group(1);
            if (capture != null) {
                matcher.appendReplacement(resultString, capture);
            }
        }
        matcher.appendTail(resultString);
        return resultString.toString();
    }

    /**
     * Upper cases the first word character of the text and of each line following a <br>.
     */
    public final String capitalizeAfterBreaks(String textToProcess) {
        StringBuilder resultString = new StringBuilder(textToProcess);
        // Group 2 is the first word character at the start of the text or after a literal <br>,
        // past any whitespace; it ends the match, so end()-1 is its index. Replacing one ASCII
        // letter with its upper case keeps the builder's length, so the matcher reading that
        // builder stays aligned; "fee<br>  refund" becomes "fee<br>  Refund", and digits or
        // underscores match without changing.
        Pattern pattern = Pattern.compile("(^|<br>)\\s*(\\w)");
        Matcher matcher = pattern.matcher(resultString);
        while (matcher.find()) {
            final String capture = matcher.group(2);
            resultString.replace(matcher.end() - 1, matcher.end(), capture.toUpperCase());
        }
        return resultString.toString();
    }

    /**
     * Upper case the first characters of succeeding sentences.
     */
    public final String capitalizeNumberedItems(String textToProcess) {
        StringBuilder resultString = new StringBuilder(textToProcess);
        // A lower-case letter after a digit, a dot and optional whitespace is upper-cased in
        // place, as in capitalizeAfterBreaks; "1. refund 2.change" becomes "1. Refund 2.Change",
        // and "10. x" matches through its last digit.
        Pattern pattern = Pattern.compile("([0-9]\\.\\s*)([a-z])");
        Matcher matcher = pattern.matcher(resultString);
        while (matcher.find()) {
            final String capture = matcher.group(2);
            resultString.replace(matcher.end() - 1, matcher.end(), capture.toUpperCase());
        }
        return resultString.toString();
    }

    /**
     * Appends a text block with the provided heading
     */
    public final void appendSection(String textToBind, StringBuilder messageBuilder, int headingStringId) {
        // Text that StringUtils2.isEmpty reports empty adds no section at all, not even the
        // heading.
        if (!StringUtils2.isEmpty(textToBind)) {
            final String paragraphOpeningTag = HtmlTagEnum.PARAGRAPH.getOpeningTag();
            final String paragraphClosingTag = HtmlTagEnum.PARAGRAPH.getClosingTag();

            // Both capitalisation passes run before linkifyDomains and addLineBreaksBeforeNumbers,
            // so the link markup and break tags those steps add are never altered by them;
            // collapseBreakRuns runs last, after every step that can add break tags, including the
            // replacements made by the cancellation and rule-application callers.
            textToBind = StringUtils2.capitalizeFirstLetter(textToBind);
            textToBind = capitalizeAfterBreaks(textToBind);
            textToBind = capitalizeNumberedItems(textToBind);
            textToBind = linkifyDomains(textToBind);
            textToBind = addLineBreaksBeforeNumbers(textToBind);
            textToBind = collapseBreakRuns(textToBind);

            // Appends a paragraph holding the bold heading string followed by the processed text
            // wrapped in the line-break tag, so each section forms its own paragraph in the
            // message.
            messageBuilder.append(paragraphOpeningTag).append(StringUtils2.wrapInTag(HtmlTagEnum.BOLD, context.getString(headingStringId))).
                    append(StringUtils2.wrapInTag(HtmlTagEnum.LINE_BREAK, textToBind)).append(paragraphClosingTag);
        }
    }

    public final void appendCancellationSection(String textToBind, StringBuilder messageBuilder) {
        if (!StringUtils2.isEmpty(textToBind)) {
            // Each "//" becomes two line-break opening tags.
            if (textToBind.contains("//")) {
                final String doubleOpeningTag = HtmlTagEnum.LINE_BREAK.getOpeningTag() + HtmlTagEnum.LINE_BREAK.getOpeningTag();
                textToBind = textToBind.replace("//", doubleOpeningTag);
            }
            // Tries dash runs from 50 down to 4 long, longest first, so a long run is replaced
            // whole rather than cut into shorter pieces; at each length the form with surrounding
            // spaces goes first so the spaces are removed with it. For example "fee ------ refund"
            // is caught at length 6 and becomes "fee", two break tags, "refund".
            for (int length = 50; length > 3; length--) {
                final String spacedDashes = " " + ("--------------------------------------------------".substring(0, length)) + " ";
                final String dashes = "--------------------------------------------------".substring(0, length);
                if (textToBind.contains(spacedDashes)) {
                    final String doubleOpeningTag = HtmlTagEnum.LINE_BREAK.getOpeningTag() + HtmlTagEnum.LINE_BREAK.getOpeningTag();
                    textToBind = textToBind.replace(spacedDashes, doubleOpeningTag);
                }
                if (textToBind.contains(dashes)) {
                    final String doubleOpeningTag = HtmlTagEnum.LINE_BREAK.getOpeningTag() + HtmlTagEnum.LINE_BREAK.getOpeningTag();
                    textToBind = textToBind.replace(dashes, doubleOpeningTag);
                }
            }
            // Runs of exactly three dashes are outside the loop's range: a spaced " --- " becomes
            // a sentence break, so "fee --- refund" turns into "fee. refund", and any remaining
            // "--- " is dropped.
            if (textToBind.contains(" --- ")) {
                textToBind = textToBind.replace(" --- ", ". ");
            }

            if (textToBind.contains("--- ")) {
                textToBind = textToBind.replace("--- ", "");
            }
            appendSection(textToBind, messageBuilder, StringIds.modal_flight_cancellation_title);
        }
    }

    public final void appendRuleApplicationSection(String textToBind, StringBuilder messageBuilder) {
        if (!StringUtils2.isEmpty(textToBind)) {
            // Only a run of exactly four dashes with a space on each side becomes two line-break
            // tags; other dash runs reach appendSection unchanged.
            if (textToBind.contains(" ---- ")) {
                final String doubleOpeningTag = HtmlTagEnum.LINE_BREAK.getOpeningTag() + HtmlTagEnum.LINE_BREAK.getOpeningTag();
                textToBind = textToBind.replace(" ---- ", doubleOpeningTag);
            }
        }
        // Called even for empty text, in which case appendSection adds nothing.
        appendSection(textToBind, messageBuilder, StringIds.modal_rule_application_title);
    }

    public final void bindFallbackText(ViewHolder viewHolder) {
        // Restyles the message for fallback use: visible, with the top divider hidden, small blue
        // text appearance and start alignment.
        viewHolder.message.setVisibility(View.VISIBLE);
        viewHolder.dividerTop.setVisibility(View.GONE);
        viewHolder.message.setTextAppearance(context, StyleIds2.Content_Small_Blue);
        viewHolder.message.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);

        viewHolder.message.setText(fallbackText);
        // Sets 16 dp horizontal padding and zero top and bottom padding, replacing whatever the
        // layout set.
        viewHolder.message.setPadding(StringUtils2.dpToPx(16), 0, StringUtils2.dpToPx(16), 0);

        // The message's layout params must be MarginLayoutParams or this cast throws; the new 16
        // dp bottom margin takes effect through the requestLayout below.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) viewHolder.message.getLayoutParams();
        params.setMargins(0,0,0,StringUtils2.dpToPx(16));

        viewHolder.message.requestLayout();
    }

    /**
     * Holds the views found by createViewHolder; each bindView branch expects the fields it uses
     * to be non-null, which holds only when the layout has every id.
     */
    public static class ViewHolder {
        public MyTextView message;
        public MyTextView batteryDetailsHeader;
        public MyTextView batteryDetailsLine1;
        public MyTextView batteryDetailsLine2;
        public MyTextView batteryDetailsLine3;
        public MyTextView handBaggageHeader;
        public FlexboxLayout handBaggageGrid;
        public LinearLayout batteryDetailsContainer;
        public MyTextView notPermittedHeader;
        public FlexboxLayout forbiddenArticlesGrid;
        public MyTextView secondaryMessage;
        public MyTextView dividerTop;
    }
}
