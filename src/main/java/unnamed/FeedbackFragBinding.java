/*
 * Holds the views of the feedback_frag layout, whose root is a ScrollView, once each one has been
 * checked to exist. inflate builds the view tree and passes it to bind. bind looks up seven child
 * views by id and throws a NullPointerException naming the first one it cannot find. getRoot then
 * returns the ScrollView for the caller to show.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the views of the feedback_frag layout. The static c(LayoutInflater) is the name FeedbackFragment looks up by reflection.
 */
public final class FeedbackFragBinding implements ViewBinding {
  /**
   * The inflated root. bind casts it to ScrollView, so a layout with any other root type fails
   * there with a ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout feedbackContainer;

  @NonNull
  public final LinearLayout feedbackViews;

  @NonNull
  public final Button contactButton;

  @NonNull
  public final SwitchCompat screenshotToggle;

  @NonNull
  public final ImageView screenshotView;

  @NonNull
  public final Button emailFeedback;

  @NonNull
  public final TextView successThankYou;

  private FeedbackFragBinding(@NonNull ScrollView rootView, @NonNull LinearLayout feedbackContainer, @NonNull LinearLayout feedbackViews, @NonNull Button contactButton, @NonNull SwitchCompat screenshotToggle, @NonNull ImageView screenshotView, @NonNull Button emailFeedback, @NonNull TextView successThankYou) {
    this.rootView = rootView;
    this.feedbackContainer = feedbackContainer;
    this.feedbackViews = feedbackViews;
    this.contactButton = contactButton;
    this.screenshotToggle = screenshotToggle;
    this.screenshotView = screenshotView;
    this.emailFeedback = emailFeedback;
    this.successThankYou = successThankYou;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /** The same as inflate(inflater); FeedbackFragment calls it by this name. */
  @NonNull
  public static FeedbackFragBinding c(@NonNull LayoutInflater inflater) {
    // Delegates to the one-argument inflate, so the result is built with no parent and is not
    // attached.
    return inflate(inflater);
  }

  @NonNull
  public static FeedbackFragBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view below lets the inflater build layout params from
    // parent, while this method decides whether to attach.
    View root = inflater.inflate(R.layout.feedback_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackFragBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. When a break leaves the block, id still holds
    // the id that was not found, so the message can name it.
    missingId: {
      id = R.id.feedbackContainer;
      // findChildViewById searches the views below rootView, not rootView itself.
      LinearLayout feedbackContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedbackContainer == null) {
        break missingId;
      }

      id = R.id.feedbackViews;
      LinearLayout feedbackViews = ViewBindings.findChildViewById(rootView, id);
      if (feedbackViews == null) {
        break missingId;
      }

      id = R.id.contactButton;
      Button contactButton = ViewBindings.findChildViewById(rootView, id);
      if (contactButton == null) {
        break missingId;
      }

      id = R.id.screenshotToggle;
      SwitchCompat screenshotToggle = ViewBindings.findChildViewById(rootView, id);
      if (screenshotToggle == null) {
        break missingId;
      }

      id = R.id.screenshotView;
      ImageView screenshotView = ViewBindings.findChildViewById(rootView, id);
      if (screenshotView == null) {
        break missingId;
      }

      id = R.id.emailFeedback;
      Button emailFeedback = ViewBindings.findChildViewById(rootView, id);
      if (emailFeedback == null) {
        break missingId;
      }

      id = R.id.successThankYou;
      TextView successThankYou = ViewBindings.findChildViewById(rootView, id);
      if (successThankYou == null) {
        break missingId;
      }

      // Reached only when all seven views were found, in the order the constructor takes them.
      return new FeedbackFragBinding((ScrollView) rootView, feedbackContainer, feedbackViews, contactButton, screenshotToggle, screenshotView, emailFeedback, successThankYou);
    }
    // getResourceName gives the full package:type/entry name, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
