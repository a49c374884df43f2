/*
 * Shows a coloured disruption banner for one flight leg, with a summary, detail text and an
 * optional call-to-action line. The owner sets the leg with setFlightLeg and then calls
 * updateVisibility. updateVisibility hides the view unless the leg has a disruption reason with
 * both a summary and text, and otherwise hands off to showDisruptionMessage. That method picks a
 * CANCELLED or DELAY style from the leg's departure status and applies its background, icon and
 * colours. When the call-to-action text mentions help in disruption, linkifyHelpLink turns that
 * phrase into an HTML link to a locale-specific help page, and each step that can fail logs and
 * swallows its exception.
 */
package com.ba.mobile.ui.module;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ba.mobile.connect.json.sub.CustomerNotification;
import com.ba.mobile.connect.json.sub.FlightLeg;
import com.ba.mobile.connect.json.sub.RtadStatus;
import com.ba.mobile.enums.CustomerNotificationEnum;
import com.ba.mobile.enums.UrlEnum;
import com.ba.mobile.ui.MyTextView;

import java.util.Locale;

import unnamed.AppLogger;
import unnamed.ErrorLogger;
import unnamed.LayoutIds3;
import unnamed.StringResourceIds;
import unnamed.ViewIds;

public class CustomerNotificationModule extends LinearLayout {

    /**
     * Leg to display, read by both updateVisibility and showDisruptionMessage, so it must be set
     * first; null makes updateVisibility hide the module.
     */
    public FlightLeg flightLeg;

    public CustomerNotificationModule(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            // Inflates the module layout into this view itself; if inflation fails the error is
            // only logged, later findViewById lookups return null, and showDisruptionMessage then
            // fails into its own catch.
            final LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (mInflater != null) {
                mInflater.inflate(LayoutIds3.module_customer_notification, this);
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    public final CustomerNotificationEnum toNotificationEnum(RtadStatus rtadStatus) {
        try {
            // Any status other than CANCELLED, including null (equals on the constant returns
            // false), maps to DELAY, so delays and unknown statuses share one style.
            return RtadStatus.CANCELLED.equals(rtadStatus) ? CustomerNotificationEnum.CANCELLED : CustomerNotificationEnum.DELAY;
        } catch(Exception e){
            ErrorLogger.logException(e);
            return CustomerNotificationEnum.DELAY;
        }
    }

    /**
     * Assumes flightLeg and its disruption reason are non-null, as updateVisibility checks; a
     * missing leg status or view throws and is logged, and the module keeps whatever visibility it
     * had because the final setVisibility(VISIBLE) is never reached.
     */
    public final void showDisruptionMessage() {
        try {
            LinearLayout statusMessageLayout = (LinearLayout) this.findViewById(ViewIds.flightStatusMessage);
            AppLogger.log("Customer Notification Module display disruption message");
            toNotificationEnum(flightLeg.getLegStatus().getDepartureStatus());
            CustomerNotification disruptionReason = flightLeg.getDisruptionReason();
            CustomerNotification callToAction = flightLeg.getCallToAction();
            ImageView infoImage = findViewById(ViewIds.infoImage);
            MyTextView disruptionMessageSummary = this.findViewById(ViewIds.disruptionMessageSummary);
            MyTextView disruptionMessageText = this.findViewById(ViewIds.disruptionMessageText);
            MyTextView callToActionTextView = this.findViewById(ViewIds.callToAction);

            // The style enum supplies colour and drawable resource ids; the summary uses its title
            // colour, while the detail text, call-to-action text and link all use its text colour.
            CustomerNotificationEnum notificationEnum = toNotificationEnum(flightLeg.getLegStatus().getDepartureStatus());
            statusMessageLayout.setBackgroundColor(getContext().getColor(notificationEnum.background));
            infoImage.setImageBitmap(BitmapFactory
                    .decodeResource(this.getResources(), notificationEnum.infoIcon));
            disruptionMessageSummary.setTextColor(getContext().getColor(notificationEnum.titleColour));
            disruptionMessageSummary.setText(disruptionReason.getSummary());
            disruptionMessageText.setTextColor(getContext().getColor(notificationEnum.textColour));
            disruptionMessageText.setText(disruptionReason.getText());

            // The call-to-action line is shown only when its text exists; otherwise GONE removes
            // it from layout so it takes no space.
            if (callToAction != null && callToAction.getText() != null) {
                callToActionTextView.setVisibility(VISIBLE);
                callToActionTextView.setTextColor(getContext().getColor(notificationEnum.textColour));
                // Link-bearing text is rendered from HTML with LinkMovementMethod so the anchor
                // responds to taps; plain text is set as is.
                if (containsHelpLink(callToAction.getText())) {
                    callToActionTextView.setMovementMethod(LinkMovementMethod.getInstance());
                    callToActionTextView.setText(Html.fromHtml(linkifyHelpLink(callToAction.getText())));
                    callToActionTextView.setLinkTextColor(getContext().getColor(notificationEnum.textColour));

                }else {
                    callToActionTextView.setText(callToAction.getText());
                }
            }else {
                callToActionTextView.setVisibility(GONE);
            }
            this.setVisibility(VISIBLE);
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    /**
     * Entry point for the owner: hides the module when there is no leg or when the disruption
     * reason lacks text or summary, so a partial reason never shows a half-empty banner.
     */
    public void updateVisibility() {
        try {
            if (flightLeg != null){
                if (flightLeg.getDisruptionReason() != null && flightLeg.getDisruptionReason().getText() != null && flightLeg.getDisruptionReason().getSummary() != null) {
                    showDisruptionMessage();
                } else {
                    this.setVisibility(GONE);
                }
            }else {
                this.setVisibility(GONE);
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    /**
     * Wraps each case-insensitive match of the help_in_disruption_link string in an anchor to the
     * help page, using the French URL only when the device language is fr. The resource string is
     * used as a regex pattern, and each match is rewritten in the resource's own casing inside the
     * link. On failure the text passed in is returned unchanged.
     */
    public final String linkifyHelpLink(String textWithLink) {
        try {

            if (Locale.getDefault().getLanguage().toString().equals("fr")){
                textWithLink = textWithLink.replaceAll("(?i)" +
                                getContext().getString(StringResourceIds.help_in_disruption_link),
                        "<a href=\"" + UrlEnum.HELP_IN_DISRUPTION_FR.getUrl() + "\">" +
                                getContext().getString(StringResourceIds.help_in_disruption_link) +
                                "</a>");
            }else {
                textWithLink = textWithLink.replaceAll("(?i)" +
                                getContext().getString(StringResourceIds.help_in_disruption_link),
                        "<a href=\"" + UrlEnum.HELP_IN_DISRUPTION.getUrl() + "\">" +
                                getContext().getString(StringResourceIds.help_in_disruption_link) +
                                "</a>");
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return textWithLink;
    }

    public final boolean containsHelpLink(String textWithLink) {
        try {
            // Detection uses a fixed English phrase compared in lowercase, independent of the
            // resource string and locale that linkifyHelpLink uses; null input throws inside the
            // try and yields false.
            return textWithLink.toLowerCase().contains("help in disruption");
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return false;
    }

    public void setFlightLeg(FlightLeg flightLeg) {
        this.flightLeg = flightLeg;
    }
}
