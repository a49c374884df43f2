/*
 * Shows a rating prompt. createReviewDialog inflates the positive-review layout into a title-less
 * Dialog and fills in its title and message; showReviewPrompt loads the texts from resources,
 * wires the three buttons and shows the dialog. Every exit is recorded in ReviewPromptTracker:
 * rate now and no thanks call markReviewPromptShown, while remind later and cancelling call
 * updateLastReviewPromptTime. Failures while building or showing the dialog are logged, not
 * thrown.
 */
package unnamed;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ba.mobile.enums.UrlEnum;

public class ReviewDialogHelper {

    @Nullable
    public static Dialog createReviewDialog(Context context, String title, String message) {
        if (context == null) {
            return null;
        }
        View dialogLayout = LayoutInflater.from(context).inflate(LayoutIds3.dialog_positive_reviews, null);
        Dialog reviewDialog = new Dialog(context);
        // The title feature must be requested before setContentView; requestWindowFeature throws
        // once content has been added.
        reviewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        reviewDialog.setContentView(dialogLayout);
        TextView titleTV = (TextView) reviewDialog.findViewById(ViewIds.title);
        titleTV.setText(title);
        // A null or empty title hides both the text view and its surrounding container, so no
        // blank title row is left.
        if (StringUtils2.isNullOrEmpty(title)) {
            titleTV.setVisibility(View.GONE);
            LinearLayout titleLL = (LinearLayout) reviewDialog.findViewById(ViewIds.titleLL);
            titleLL.setVisibility(View.GONE);
        }
        TextView messageTV = (TextView) reviewDialog.findViewById(ViewIds.message);
        messageTV.setText(message);
        return reviewDialog;
    }

    public static void showReviewPrompt(Context context) {
        try {
            // With a null context this line throws before createReviewDialog's null check is
            // reached; the catch below logs it and nothing is shown.
            String message = context.getString(StringIds.dial_positive_review_text_google_playstore);
            String title = context.getString(StringIds.dial_positive_review_title);

            final Dialog reviewDialog = createReviewDialog(context, title, message);
            if (reviewDialog == null) {
                return;
            }
            final String appPackageName = context.getPackageName();
            Button rateNow = (Button) reviewDialog.findViewById(ViewIds.rateNowButton);
            Button remindLater = (Button) reviewDialog.findViewById(ViewIds.remindLaterButton);
            Button noThanks = (Button) reviewDialog.findViewById(ViewIds.noThanksButton);

            // The prompt is marked as shown before the store is launched, so this is recorded even
            // if the launch fails. If no app handles the market URI, the web review URL from
            // UrlEnum.PLAYSTORE_REVIEW plus "id=" and the package name opens instead. These
            // listeners run after this method has returned, so the outer catch does not cover
            // them.
            View.OnClickListener rateNowClick = view -> {
                reviewDialog.dismiss();
                try {
                    ReviewPromptTracker.markReviewPromptShown();
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(UrlEnum.PLAYSTORE_REVIEW.getUrl() + "id=" + appPackageName)));
                }
            };

            View.OnClickListener remindLaterClick = view -> {
                reviewDialog.dismiss();
                ReviewPromptTracker.updateLastReviewPromptTime();
            };

            View.OnClickListener noThanksClick = view -> {
                reviewDialog.dismiss();
                ReviewPromptTracker.markReviewPromptShown();
            };

            // Cancelling the dialog makes the same tracker call as remind later.
            DialogInterface.OnCancelListener finishListener = dialogInterface -> {
                ReviewPromptTracker.updateLastReviewPromptTime();
            };

            reviewDialog.setOnCancelListener(finishListener);
            rateNow.setOnClickListener(rateNowClick);
            remindLater.setOnClickListener(remindLaterClick);
            noThanks.setOnClickListener(noThanksClick);

            reviewDialog.show();
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }
}
