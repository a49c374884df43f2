/*
 * Runs the login form. bindViews wires the fields and buttons after inflation, and a login tap
 * passes through validateInput, hideKeyboard and performLogin. performLogin starts an OAuthTask
 * whose result reaches loginCallback; on success that calls fetchToken with bookingCallback, whose
 * success calls launchHome to go back to the launch screen and refresh the widgets. Both callbacks
 * turn errors into dialogs, and a "ShapeError" code, compared without case, gets a dialog that
 * shows the guard manager's error reference. The other controls open the web screen for FAQs,
 * forgotten password or registration, or open a list dialog that changes the stored login
 * preference.
 */
package com.ba.mobile.activity.account.fragment;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.ba.mobile.BritishAirwaysApplication;
import com.ba.mobile.R;
import com.ba.mobile.activity.MyActivity;
import com.ba.mobile.activity.account.LoginActivity;
import com.ba.mobile.activity.fragment.BaseFragment;
import com.ba.mobile.activity.launch.LaunchActivity;
import com.ba.mobile.activity.web.ui.MobileWebActivity;
import com.ba.mobile.connect.ServerServiceEnum;
import com.ba.mobile.connect.oauth.OAuthCaptchaManager;
import com.ba.mobile.connect.oauth.OAuthServiceImpl;
import com.ba.mobile.connect.shape.ShapeApiGuardManager;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.enums.LoginPreferenceEnum;
import com.ba.mobile.enums.MobileWebEnum;
import com.ba.mobile.enums.NavigationItemEnum;
import com.ba.mobile.ui.MyButton;
import com.ba.mobile.ui.MyEditText;
import com.ba.mobile.ui.MyTextView;
import com.ba.mobile.widget.MyWidgetProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ContextDataKey;
import unnamed.DebugFlags;
import unnamed.DialogHelper;
import unnamed.DisplayUtils;
import unnamed.CheckInHelper;
import unnamed.InputValidator;
import unnamed.ErrorReporter;
import unnamed.LoginCallback;
import unnamed.LoginPreferenceAdapter;
import unnamed.Preferences;
import com.ba.mobile.common.oauth.model.OAuthResponse;
import unnamed.OAuthTask;
import unnamed.PageName;
import unnamed.PageType;
import unnamed.ResourceStrings;
import unnamed.ServiceCallback;
import unnamed.SessionManager;
import unnamed.Validator;

/**
 * A fragment representing the Login form
 */
public class LoginFragment extends BaseFragment {

    /**
     * Assigned only by performLogin, with a new task for each attempt made while session tokens
     * exist.
     */
    protected OAuthTask oauthTask;

    // Elements
    private MyEditText usernameField;
    private MyEditText passwordField;
    private MyButton loginButton;
    private MyButton loggedInPrefButton;
    private MyTextView forgottenPasswordLink;
    private MyButton registerButton;

    /*
		 * Services
		 */
    private Map<String, Object> loginParams;

    // Validation
    protected List<Object> validationValues = new ArrayList<Object>();
    /**
     * Paired with validationValues by index: entry 0 holds the username text and its missing
     * message, entry 1 the password text and its message. validateInput clears and refills both
     * lists on every call.
     */
    protected List<String> validationMessages = new ArrayList<String>();


     /*
     * Handles the response from the initial login
     */

    ServiceCallback loginCallback = new ServiceCallback<Boolean>() {

        // Chooses one dialog per error. Example: errorCode null and message "Bad details" give a
        // dialog titled with the standard login error title and that message. Both values null
        // give the bookings loading message, with an action that returns to the launch screen.
        @Override
        public void onError(String errorCode, String message) {

            // If tokens not available
            if (!SessionManager.getInstance().hasTokens()) {

                // The session has no tokens, so a service unavailable dialog is shown whatever the
                // error code.
                DialogHelper.showServiceUnavailable(getActivity(), Boolean.valueOf(false));
            }

            // If tokens available - always call bookings
            else {

                // SHAPE error
                if (errorCode != null && errorCode.equalsIgnoreCase("ShapeError")) {
                    // Checked before the generic cases, so a "ShapeError" code is never shown as a
                    // title; its message is formatted with the guard manager's current error
                    // reference.
                    DialogHelper.showActionDialog(
                            getActivity(), "", ResourceStrings.getFormattedString(R.string.shape_error_message,
                                    new Object[]{ShapeApiGuardManager.getInstance().getErrorReference()}),
                            new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {

                                    Intent i = new Intent(getActivity(), LaunchActivity.class);

                                    // CLEAR_TOP returns to an existing LaunchActivity in the back
                                    // stack and closes the screens above it, this login included,
                                    // instead of stacking a new copy on top.
                                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    getActivity().startActivity(i);
                                }
                            });

                }
                else if(errorCode != null && message != null){
                    // With both values present, the error code itself becomes the dialog title.
                    DialogHelper.showDialog(getActivity(), errorCode, message);
                }
                else if(errorCode == null && message != null) {
                    DialogHelper.showDialog(getActivity(),ResourceStrings.getString(R.string.log_err_login_title), message);
                }else{
                    // Reached when message is null, whatever errorCode is, unless the code was
                    // "ShapeError".
                    DialogHelper.showActionDialog(getActivity(), null, ResourceStrings.getString(R.string.log_err_login_loading_bookings),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    Intent i = new Intent(getActivity(), LaunchActivity.class);

                                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    getActivity().startActivity(i);
                                }
                            }
                    );
                }



            }
        }

        // A successful login only starts the second step; the user reaches home only when
        // fetchToken succeeds through bookingCallback.
        @Override
        public void onSuccess(Boolean result) {
            // we are now moving on to get bookings
            OAuthServiceImpl.getInstance().fetchToken(bookingCallback);
        }
    };
    /*
	 * Handles the response from calling bookings
	 */
    LoginCallback<OAuthResponse> bookingCallback = new LoginCallback<OAuthResponse>() {

        // Handles a failure of the token fetch that follows a successful login. A "ShapeError"
        // model name offers a restart of the login screen, an error message gives a dialog titled
        // with the model name, and with no message the model name is handed to the generic error
        // dialog.
        @Override
        public void onError(String modelName, String errorMessage) {

            // Local check-in data is cleared on every token error, before any dialog, so nothing
            // stored from the failed session is left behind.
            CheckInHelper.clearLocalData();

            if (modelName != null
                    && modelName.equalsIgnoreCase("ShapeError")) {
                DialogHelper.showActionDialog(
                        getActivity(), "",
                        ResourceStrings.getFormattedString(R.string.shape_error_message,
                                new Object[]{ShapeApiGuardManager.getInstance().getErrorReference()}),
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // CLEAR_TASK together with NEW_TASK starts LoginActivity as the
                                // root of a fresh task and drops the previous task's screens,
                                // LaunchActivity among them.
                                Intent i = new Intent(getActivity(), LoginActivity.class);
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(i);
                            }
                        });
            } else {
                if (errorMessage != null) {
                    DialogHelper.showDialog(getActivity(), modelName, errorMessage);
                } else {
                    DialogHelper.showErrorDialog(modelName, getActivity());
                }
            }
        }

        @Override
        public void onCaptchaRequired() {
            // Hands this same callback to the captcha dialog, so the result after the captcha can
            // come back into these handlers.
            OAuthCaptchaManager.getInstance().showCaptchaDialog(getContext(), this);
        }

        @Override
        public void onSuccess(OAuthResponse result) {

            // Only this path calls launchHome, so a login completes only after both the OAuth task
            // and the token fetch succeed.
            launchHome();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.login_form_frag, container, false);

        // Binds at once so the fields exist before any click handler or hideKeyboard reads them.
        bindViews(view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Binds all elements now that the view has been set.
     */
    private void bindViews(View view) {
        try {

            // Username
            this.usernameField = (MyEditText) view.findViewById(R.id.username);

            // Password
            this.passwordField = (MyEditText) view.findViewById(R.id.password);

            // Login button
            this.loginButton = (MyButton) view.findViewById(R.id.login);
            // The button's label is rewritten through formatButtonText at bind time, so the
            // layout's text is only the input.
            this.loginButton.setText(DisplayUtils.formatButtonText(this.loginButton.getText().toString()));
            this.loginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The keyboard, the request and the analytics event all wait on validateInput
                    // returning true, and the keyboard is hidden before the request starts.
                    if (validateInput()) {
                        hideKeyboard();
                        performLogin();

                        // Tracked right after performLogin is started, so the event is recorded
                        // even if the login later fails.
                        trackEvent(ContextDataKey.LOGIN.contextDataKey, getAnalyticsContext());
                    }
                }
            });

            // Login preferences button
            this.loggedInPrefButton = (MyButton) view.findViewById(R.id.loggedInPrefFormButton);
            // Shows the label of the stored preference; showLoginPreferences sets it again after
            // the user picks a new one.
            this.loggedInPrefButton.setText(Preferences.currentLoginPreference().label);
            this.loggedInPrefButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard();
                    showLoginPreferences();
                }
            });

            // Faqs button
            RelativeLayout faqsLayour = (RelativeLayout) view.findViewById(R.id.information);
            faqsLayour.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        hideKeyboard();
                        Intent i = new Intent(getActivity(), MobileWebActivity.class);
                        // Only the FAQs link also passes a navigation item, Help Centre; the
                        // forgotten password and register links pass just the web page id.
                        i.putExtra(IntentExtraEnum.MOBILE_WEB_ENUM_ID.key, MobileWebEnum.FAQS
                                .id);
                        i.putExtra(IntentExtraEnum.NAVIGATION_ENUM_ID.key,
                                NavigationItemEnum.HELP_CENTRE.id);
                        getActivity().startActivity(i);
                    } catch (Exception e) {
                        ErrorReporter.report(e, true);
                    }
                }
            });

            // Forgotten password button
            this.forgottenPasswordLink = (MyTextView) view.findViewById(R.id.forgottenPassword);
            this.forgottenPasswordLink.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        hideKeyboard();
                        Intent i = new Intent(getActivity(), MobileWebActivity.class);
                        i.putExtra(IntentExtraEnum.MOBILE_WEB_ENUM_ID.key, MobileWebEnum.FORGOTTEN_PASSWORD
                                .id);
                        getActivity().startActivity(i);
                    } catch (Exception e) {
                        ErrorReporter.report(e, true);
                    }
                }
            });

            // Reg button
            this.registerButton = (MyButton) view.findViewById(R.id.register);
            this.registerButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        hideKeyboard();

                        Intent i = new Intent(getActivity(), MobileWebActivity.class);
                        i.putExtra(IntentExtraEnum.MOBILE_WEB_ENUM_ID.key,
                                MobileWebEnum.REGISTER.id);

                        getActivity().startActivity(i);
                    } catch (Exception e) {
                        ErrorReporter.report(e, true);
                    }
                }
            });

        } catch (Exception e) {
            ErrorReporter.report(e, true);
        }
    }

    /**
     * Hides the keyboard from the Activity.
     */
    public void hideKeyboard() {
        try {
            // Every failure here, such as no activity or an unbound username field, is reported
            // instead of thrown, so a login tap keeps going.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                    Service.INPUT_METHOD_SERVICE);
            // The window token belongs to the whole window, so the username field's token hides
            // the keyboard even when the password field has focus.
            imm.hideSoftInputFromWindow(this.usernameField.getWindowToken(), 0);
        } catch (Exception e) {
            ErrorReporter.report(e, true);
        }
    }

    /**
     * Validates field input.
     *
     * @return true if the input is valid, or if validation failed with an error
     */
    private boolean validateInput() {

        try {
            // Clear
            this.validationValues.clear();
            this.validationMessages.clear();

            // Add username missing message
            this.validationValues.add(this.usernameField.getText().toString().toString());
            this.validationMessages.add(ResourceStrings.getString(R.string.log_username_missing));

            // Add password missing message
            this.validationValues.add(this.passwordField.getText().toString().toString());
            this.validationMessages.add(ResourceStrings.getString(R.string.log_password));

            // Validate required fields
            boolean valid = InputValidator.showValidationErrors(getActivity(),
                    this.validationValues, this.validationMessages, R.string.log_missing_title);

            // check if username and password are valid format
            if (valid) {

                // Format checks run only after the required fields pass, so an empty field gives
                // just the missing field messages. Example: username "a@b" and password "x" both
                // present pass the first check, and if either then fails its Validator check,
                // valid becomes false and one combined not recognised dialog appears.
                boolean validUsername = Validator
                        .isValidUsername(this.usernameField.getText().toString());
                boolean validPassword = Validator
                        .isValidPassword(this.passwordField.getText().toString());
                if (validUsername && validPassword) {
                    valid = true;
                } else {
                    valid = false;

                    // One message covers both fields, so the user is not told which of the two was
                    // rejected.
                    DialogHelper.showDialog(getActivity(), ResourceStrings.getString(R.string.log_err_login_title),
                            ResourceStrings.getString(R.string.log_err_login_not_recognised));
                }
            }

            return valid;
        } catch (Exception e) {
            ErrorReporter.report(e, true);
        }
        return true;
    }

    /**
     * Performs the login service hitting the server.
     */
    private void performLogin() {
        try {

            // If tokens not available
            if (!SessionManager.getInstance().hasTokens()) {
                // Show error
                DialogHelper.showServiceUnavailable(getActivity(), Boolean.valueOf(false));
            }

            // If tokens available - always call oauth
            else {

                // Setup params
                this.loginParams = new HashMap<String, Object>();
                // Both values go through cleanInput before use, and these cleaned strings, not the
                // raw field text, are what the task receives.
                this.loginParams.put("username", DisplayUtils.cleanInput(this.usernameField.getText()
                        .toString()));
                this.loginParams.put("password", DisplayUtils.cleanInput(this.passwordField.getText()
                        .toString()));

                // Call service
                this.oauthTask = new OAuthTask((MyActivity) getActivity(), this.loginCallback);

                // The result arrives in loginCallback. On success it chains into the token call
                // and then launchHome.
                this.oauthTask.start((String) this.loginParams.get("username"), (String) this.loginParams.get("password"));
            }
        } catch (Exception e) {
            ErrorReporter.report(e, true);
        }
    }

    /**
     * Displays the login preference dialog.
     */
    private void showLoginPreferences() {
        try {
            // The list keeps the order of values(), so the adapter row at position i shows enum
            // value i.
            List<LoginPreferenceEnum> loginOptions = new ArrayList<LoginPreferenceEnum>();
            for (int i = 0; i < LoginPreferenceEnum.values().length; i++) {
                loginOptions.add(LoginPreferenceEnum.values()[i]);
            }

            // Display dialog
            LoginPreferenceAdapter adapter = new LoginPreferenceAdapter(getActivity(),
                    loginOptions);

            AdapterView.OnItemClickListener ocl = new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {

                    try {
                        // The tapped row's position is passed to getById as the id, so the choice
                        // is saved straight away and the button label is then read back from
                        // Preferences.
                        Preferences.saveLoginPreference(LoginPreferenceEnum
                                .getById(position));

                        loggedInPrefButton
                                .setText(Preferences.currentLoginPreference().label);

                    } catch (Exception e) {
                        ErrorReporter.report(e, true);
                    }
                }
            };

            DialogHelper.showListDialog(getActivity(), adapter, ocl,
                    2, 0);

        } catch (Exception e) {
            ErrorReporter.report(e, true);
        }
    }

    /**
     * Launches the Launch Activity after a successful login.
     */
    private void launchHome() {
        if (DebugFlags.isLoggingEnabled()) {
            Log.i("LoginFragment", "Logged in, launching home");
        }

        // The reporter is marked as logged in before the activity switch.
        ErrorReporter.setUserLoggedIn(true);
        Intent i = new Intent(getActivity(), LaunchActivity.class);
        // As in the error paths, CLEAR_TOP reuses a LaunchActivity already in the back stack and
        // closes this login screen.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // The widgets are refreshed after the launch is requested, using the application context
        // because this fragment's activity is being closed.
        getActivity().startActivity(i);

        // Update widget
        MyWidgetProvider.updateWidgets(BritishAirwaysApplication.getAppContext());
    }

    @Override
    public PageName getPageName() {
        // PageName.BY_ID and PageType.LOGIN describe this fragment to the BaseFragment methods
        // that ask for them.
        return PageName.BY_ID;
    }

    @Override
    public PageType getPageType() {
        return PageType.LOGIN;
    }

}
