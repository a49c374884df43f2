/*
 * Collects the name, email and mobile number of the person paying for an upgrade, stores them in
 * UpgradeManager and opens the payment screen. onCreateView reads a screen offset and a list
 * position from the arguments and calls bindViews, which finds the views, wires the listeners,
 * fills in the selected passenger from UpgradeManager and starts the entry animation. The selected
 * passenger decides whether the name inputs matter: with none, the name block is shown, validated
 * and sent as a CustomerDetails. Every edit to the four typed fields re-runs validateFields
 * through the TextWatcher callbacks, and that shares the errors list with the continue button's
 * handler.
 */
package com.ba.mobile.activity.upgrade.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.ba.mobile.R;
import com.ba.mobile.activity.book.nfs.NFSModalActivity;
import com.ba.mobile.activity.book.nfs.NFSPaymentActivity;
import com.ba.mobile.activity.upgrade.UpgradeActivity;
import com.ba.mobile.connect.json.nfs.customerdetails.PhoneLocation;
import com.ba.mobile.connect.json.upgrade.CustomerDetails;
import com.ba.mobile.connect.json.upgrade.PhoneDetails;
import com.ba.mobile.connect.xml.sub.AgeCategory2;
import com.ba.mobile.connect.xml.upgrade.Passenger;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.enums.ModalTypeEnum;
import com.ba.mobile.enums.PaymentFlowEnum;
import com.ba.mobile.enums.UpgradeEnum;
import com.ba.mobile.ui.MyButton;
import com.ba.mobile.ui.MyEditText;
import com.ba.mobile.ui.MyRadioButton;
import com.ba.mobile.ui.MyTextView;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

import unnamed.MessageDialogHelper;
import unnamed.AppSection;
import com.ba.mobile.activity.fragment.BaseFragment;
import unnamed.CommonUtils;
import unnamed.CustomerName;
import unnamed.DialingCode;
import unnamed.DialingCodeAdapter;
import unnamed.ErrorLogger;
import unnamed.FieldValidator;
import unnamed.DialogUtils;
import unnamed.PageName;
import unnamed.ReferenceData;
import unnamed.ResourceUtils;
import unnamed.TitleOption;
import unnamed.TitleOptionAdapter;
import unnamed.UpgradeManager;
import unnamed.AccountSummary;
import unnamed.ViewClickListener;

/**
 * Registered as the TextWatcher on the email, phone, first-name and last-name fields; only
 * afterTextChanged does any work.
 */
public class UpgradePayeeDetailsFragment extends BaseFragment implements TextWatcher {

    public MyTextView titleView;
    public MyEditText firstNameView;
    public MyEditText lastNameView;
    public MyEditText emailEditText;
    public MyEditText phoneEditText;

    public MyTextView dialingCodeView;
    public MyTextView paxNameView;
    public MyButton continueButton;
    
    public MyRadioButton radioButton;

    public Passenger passenger;

    /**
     * Messages from the last validation pass, filled by isValid and showValidationErrors. The
     * continue button and refreshContinueButton read it to decide whether to proceed, list the
     * errors or show a generic message.
     */
    public ArrayList<String> errors = new ArrayList<>();

    public TitleOption selectedTitleOption;
    public DialingCode selectedDialingCode;
    /**
     * Vertical pixel offset from the arguments, 0 when absent; animatePayeeNameOut starts the name
     * block at this offset minus 140dp.
     */
    public int screenPosition;
    /**
     * List position from the arguments, 0 when absent; only position 0 gets the account email
     * filled in.
     */
    public int itemClickPosition;

    public LinearLayout payeeNameLayout;
    public View addPaxNameLayout;
    public LinearLayout payeeDetailsLayout;

    public UpgradePayeeDetailsFragment() {
    }

    public static UpgradePayeeDetailsFragment newInstance(Bundle args) {

        UpgradePayeeDetailsFragment fragment = new UpgradePayeeDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    public AppSection getScreenSection() {
        return AppSection.UPGRADE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.upgrade_payee_details_frag, container, false);

        if(getArguments() != null) {
            screenPosition = getArguments().getInt(IntentExtraEnum.UPGRADE_SELECTED_SCREEN_POSITION.key, 0);
            itemClickPosition = getArguments().getInt(IntentExtraEnum.UPGRADE_SELECTED_ITEM_CLICK_POSITION.key, 0);
        }

        bindViews(view);

        return view;
    }

    /**
     * Casts the host activity, so this fragment must be hosted by UpgradeActivity or a
     * ClassCastException is thrown.
     */
    @Override
    public void onResume() {
        super.onResume();

        ((UpgradeActivity) getActivity()).setScreenTitle(UpgradeEnum.PAYEE_DETAILS.getName());
        ((UpgradeActivity) getActivity()).showSummary(true);
    }

    /**
     * Second-stage check, run only after isValid finds no empty fields. It clears the list and
     * hands each field with its message to FieldValidator. The name fields are checked only while
     * the name block is visible, since a selected travelling passenger supplies the name.
     */
    public void showValidationErrors() {

        errors.clear();

        if(addPaxNameLayout.getVisibility() == View.VISIBLE) {
            FieldValidator.getInstance().validateTitle(titleView, errors, getString(R.string.fs_add_passenger_title_error));

            FieldValidator.getInstance().validateFirstName(firstNameView, errors, getString(R.string.fs_person_paying_firstname_error));

            FieldValidator.getInstance().validateLastName(lastNameView, errors, getString(R.string.fs_person_paying_lastname_error));
        }

        FieldValidator.getInstance().validateEmail(emailEditText, errors, getString(R.string.fs_email_address_error));

        FieldValidator.getInstance().validatePhoneNumber(phoneEditText, errors, getString(R.string.fs_phone_number_error));
    }

    /**
     * Appends one entry per empty field without clearing the list first, so callers clear errors
     * beforehand. When anything is empty, a general heading is inserted at index 0; e.g. with the
     * name block visible and all five fields empty, the list ends with six entries.
     */
    public boolean isValid() {

        if(addPaxNameLayout.getVisibility() == View.VISIBLE) {
            FieldValidator.getInstance().checkNotEmpty(getString(R.string.title), titleView, errors);
            FieldValidator.getInstance().checkNotEmpty(getString(R.string.first_name), firstNameView, errors);
            FieldValidator.getInstance().checkNotEmpty(getString(R.string.last_name), lastNameView, errors);
        }

        FieldValidator.getInstance().checkNotEmpty(getString(R.string.email), emailEditText, errors);
        FieldValidator.getInstance().checkNotEmpty(getString(R.string.mobileNumber), phoneEditText, errors);

        if (errors.size() > 0) {
            errors.add(0, getString(R.string.fs_empty_fields_error));
        }

        return errors.size() == 0;
    }

    /**
     * Shows the dialing codes with the current one marked. The tapped position indexes
     * ReferenceData.getDialingCodes() again, so the adapter has to list the codes in that same
     * order.
     */
    public final void showDialingCodePicker() {

        DialingCodeAdapter adapterDialingCodes = new DialingCodeAdapter(getActivity(), ReferenceData.getDialingCodes(), selectedDialingCode);

        AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                try {
                    selectedDialingCode = ReferenceData.getDialingCodes().get(position);
                    dialingCodeView.setText(selectedDialingCode.getDisplayText());
                } catch (Exception e) {
                    ErrorLogger.logException(e);
                }
            }
        };

        DialogUtils.showListDialog(getActivity(), adapterDialingCodes, itemClickListener, 2, 0);
    }

    /**
     * Same pattern for the title: the tapped position indexes ReferenceData.getTitles(). titleView
     * has no TextWatcher, so choosing a title doesn't recolour the continue button.
     */
    public final void showPayeeSelector() {

        TitleOptionAdapter adapterTitleOption = new TitleOptionAdapter(getActivity(), ReferenceData.getTitles(), selectedTitleOption);
        AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                selectedTitleOption = ReferenceData.getTitles().get(position);
                titleView.setText(selectedTitleOption.getDisplayName());
            }
        };
        DialogUtils.showListDialog(getActivity(), adapterTitleOption, itemClickListener, 2, 0);
    }
    
    /**
     * Order matters: addPaxNameLayout must be found before initPayeeNameViews looks inside it, and
     * passenger must be read before populatePassengerDetails decides which name block to show. Any
     * exception stops the rest of the binding and is only logged, leaving later fields null.
     */
    public final void bindViews(View rootView) {

        try {
            payeeNameLayout = rootView.findViewById(R.id.payeeNameLL);
            payeeDetailsLayout = rootView.findViewById(R.id.payeeDetailsInformationLL);

            passenger = UpgradeManager.getInstance().getSelectedPassenger();
            paxNameView = rootView.findViewById(R.id.paxName);
            radioButton = rootView.findViewById(R.id.radioButton);

            emailEditText = rootView.findViewById(R.id.emailAddress);
            // Each watched field re-validates on every edit so the continue button's colour
            // follows the current state.
            emailEditText.addTextChangedListener(this);

            phoneEditText = rootView.findViewById(R.id.phoneNumber);
            phoneEditText.addTextChangedListener(this);

            dialingCodeView = rootView.findViewById(R.id.dialingCode);

            addPaxNameLayout = rootView.findViewById(R.id.upgradeAddPaxNameLL);

            initPayeeNameViews();

            continueButton = rootView.findViewById(R.id.continueButton);
            continueButton.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {

                    // Validates again on each tap, because the button stays clickable even while
                    // it is grey.
                    validateFields();

                    if(errors.size() == 0) {
                        UpgradeManager.getInstance().setEmail(emailEditText.getText().toString());
                        UpgradeManager.getInstance().setPhoneNumber(phoneEditText.getText().toString());
                        // The dialing code is the part shown between the parentheses
                        UpgradeManager.getInstance().setDialingCode(dialingCodeView.getText().toString().split("[\\(\\)]")[1]);

                        // No travelling passenger was chosen, so the typed name goes into the
                        // customer details. This has to come after setDialingCode, because
                        // buildCustomerDetails reads the code back from UpgradeManager.
                        if(passenger == null) {
                            UpgradeManager.getInstance().setCustomerDetails(buildCustomerDetails());
                        }

                        getActivity().startActivity(NFSPaymentActivity.createIntent(getActivity(), PaymentFlowEnum.PAYMENT_UPGRADE));

                    } else if(errors.size() < 5) {
                        MessageDialogHelper.showDialog(getActivity(), null,StringUtils.join(errors, "\n"));
                    } else {
                        MessageDialogHelper.showDialog(getActivity(), null, getString(R.string.fs_missing_fields_generic_error));
                    }
                }
            });

            // Opens an explanatory modal for the email row; the phone row below does the same with
            // the telephone type.
            rootView.findViewById(R.id.emailUseRL).setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    openNfsModal(ModalTypeEnum.EMAIL);
                }
            });

            rootView.findViewById(R.id.phoneUseRL).setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    openNfsModal(ModalTypeEnum.TELEPHONE);
                }
            });

            // Fills the fields first, then hides both blocks and animates them back in.
            populatePassengerDetails();
            animatePayeeNameOut();

        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    /**
     * Passes the modal type as an extra and swaps the default transition for a slide-up.
     * overridePendingTransition must follow startActivity directly to apply to that launch.
     */
    public final void openNfsModal(ModalTypeEnum modalType) {
        Intent modalIntent = new Intent(getActivity(), NFSModalActivity.class);
        modalIntent.putExtra(IntentExtraEnum.FS_MODAL_TYPE.key, modalType);
        startActivity(modalIntent);
        getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }

    /**
     * Clears the shared list and checks for empty fields; the format checks run only when none are
     * empty. Afterwards, an empty list means both stages found nothing.
     */
    public final void validateFields() {
        errors.clear();

        if(isValid()) {
            showValidationErrors();
        } 
    }

    /**
     * Runs only after addPaxNameLayout is set. It finds the name inputs inside that layout, adds
     * this fragment as their TextWatcher and relabels the heading for the payer. The title is
     * picked from a dialog rather than typed.
     */
    public final void initPayeeNameViews() {

        titleView = (MyTextView) addPaxNameLayout.findViewById(R.id.titleEdit);
        firstNameView = (MyEditText) addPaxNameLayout.findViewById(R.id.firstNameEdit);
        lastNameView = (MyEditText) addPaxNameLayout.findViewById(R.id.lastNameEdit);
        MyTextView addPaxHeading = addPaxNameLayout.findViewById(R.id.addPaxTitle);

        firstNameView.addTextChangedListener(this);
        lastNameView.addTextChangedListener(this);

        addPaxHeading.setText(ResourceUtils.getString(R.string.fs_person_paying_name));
        addPaxHeading.setTextAppearance(getActivity(), R.style.Home_Small);

        titleView.setOnClickListener(v -> showPayeeSelector());
    }

    /**
     * Fades the details block from transparent to opaque over 250ms at a constant rate. The block
     * is made visible only when the fade starts, so it never appears at full opacity first.
     */
    public final void fadeInPayeeDetails() {

        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator fadeInAnimation = ObjectAnimator.ofFloat(payeeDetailsLayout, View.ALPHA, 0, 1);

        fadeInAnimation.addListener(new Animator.AnimatorListener(){

            @Override
            public void onAnimationStart(Animator animator) {
                payeeDetailsLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }

        });

        fadeInAnimation.setInterpolator(new LinearInterpolator());

        animatorSet.setDuration(250);
        animatorSet.play(fadeInAnimation);

        animatorSet.start();
    }

    /**
     * Both blocks start hidden. The name block becomes visible when its slide begins, and the
     * details block fades in only after the 300ms slide ends. The slide starts screenPosition
     * minus 140dp, in pixels, away from its resting place and moves to 0; e.g. if 140dp is 420px
     * and screenPosition is 500, it starts 80px lower.
     */
    public final void animatePayeeNameOut() {

        try {

            payeeNameLayout.setVisibility(View.GONE);
            payeeDetailsLayout.setVisibility(View.GONE);

            TranslateAnimation animation = new TranslateAnimation(
                    0, 0, screenPosition - CommonUtils.dpToPx(140), 0);

            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    payeeNameLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    try {
                        fadeInPayeeDetails();

                    } catch (Exception e) {
                        ErrorLogger.logException(e);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            payeeNameLayout.setAnimation(animation);
            animation.setDuration(300);
            animation.start();

        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }
    
    /**
     * With a passenger, the name comes from the booking, so the name inputs are hidden and skipped
     * by validation. The account email is filled in only for item position 0 and only when it is
     * non-empty. Without a passenger, the name inputs are shown.
     */
    public final void populatePassengerDetails() {
        
        try {
            if(passenger != null) {
                paxNameView.setText(ResourceUtils.getFormattedString(R.string.upgrade_the_person_paying, passenger.getPassengerName().getFirstName() + " " + passenger.getPassengerName().getLastName()));
                addPaxNameLayout.setVisibility(View.GONE);

                if (itemClickPosition == 0 && !CommonUtils.isNullOrEmpty(AccountSummary.getInstance().getEmail())) {
                    emailEditText.setText(AccountSummary.getInstance().getEmail());
                }

            } else {
                paxNameView.setText(getString(R.string.upgrade_the_person_paying_is_not_travelling));
                addPaxNameLayout.setVisibility(View.VISIBLE);
            }

            radioButton.setChecked(true);

            // Keeps a code the user already picked, otherwise defaults to the "GB" entry; the
            // continue handler later takes the text inside its parentheses.
            if (selectedDialingCode == null) {
                selectedDialingCode = ReferenceData.findDialingCode("GB");
            }

            dialingCodeView.setText(selectedDialingCode.getDisplayText());
            dialingCodeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialingCodePicker();
                }
            });

        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    /**
     * Builds the record for a payer who isn't travelling. Surname and last name both take the
     * last-name field, and the phone is typed as mobile with the dialing code stored by the
     * continue handler. The age category is the ADULT value upper-cased.
     */
    public final CustomerDetails buildCustomerDetails() {

        CustomerDetails customerDetails = new CustomerDetails();

        CustomerName customerName = new CustomerName();
        customerName.setSurname(lastNameView.getText().toString());
        customerName.setFirstName(firstNameView.getText().toString());
        customerName.setLastName(lastNameView.getText().toString());

        customerDetails.setName(customerName);

        PhoneDetails phoneDetails = new PhoneDetails();
        phoneDetails.setType(PhoneLocation.MOBILE);
        phoneDetails.setCountryDiallingCode(UpgradeManager.getInstance().getDialingCode());
        phoneDetails.setNumber(phoneEditText.getText().toString());

        customerDetails.setPhoneNumber(phoneDetails);
        customerDetails.setEmailAddress(emailEditText.getText().toString());

        customerDetails.setAgeCategory(AgeCategory2.ADULT.value().toUpperCase());

        return customerDetails;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs after any edit to the four watched fields.
        refreshContinueButton();
    }

    /**
     * Blue when both validation stages pass, grey otherwise; only the colour changes, and the
     * button stays clickable.
     */
    public final void refreshContinueButton() {

        validateFields();

        if(errors.size() == 0) {
            continueButton.setBackgroundColor(ResourceUtils.getColor(R.color.link_blue));
        } else {
            continueButton.setBackgroundColor(ResourceUtils.getColor(R.color.grey));
        }
    }

    @Override
    public PageName getPageName() {
        return PageName.POU_PERSON_PAYING_DETAILS;
    }
}
