/*
 * Account screen for members on the vanilla tier. Logged-out users get a hidden view. Logged-in
 * vanilla members see their name and email plus a join button that opens a web page. Members on
 * any other tier are handed back to MyAccountActivity.
 */
package com.ba.mobile.activity.account.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ba.mobile.activity.account.MyAccountActivity;
import com.ba.mobile.activity.web.ui.MobileWebActivity;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.enums.MembershipEnum;
import com.ba.mobile.ui.MyButton;
import com.ba.mobile.ui.MyTextView;

import unnamed.AccountSection;
import unnamed.AccountSummary;
import unnamed.CheckInHelper;
import unnamed.LayoutResources;
import unnamed.Logger;
import unnamed.R_id;
import unnamed.AppScreen;
import unnamed.TextUtils2;
import unnamed.WebPageType;

public class MyAccountVanillaFragment extends MyAccountFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(LayoutResources.my_account_vanilla_frag, container, false);
		// setupView runs before returning, so rootView and pull-to-refresh are ready when
		// onViewCreated calls loadAccountData.
		setupView(rootView);
		return rootView;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		//If logged in then load account data
		if(AccountSummary.get().isLoggedIn()){
			view.setVisibility(View.VISIBLE);
			loadAccountData();
		}
		else{
			// Logged-out users get a hidden view and no data is loaded.
			view.setVisibility(View.GONE);
		}
	}

	/**
	 * This overrides the base bookings load, so the refresh callbacks in MyAccountFragment end up
	 * here after a refresh succeeds or fails.
	 */
	@Override
	public void loadAccountData() {
		try {
			//This screen only handles vanilla memberships; others go back to the activity
			if(CheckInHelper.getMembershipTier().id != MembershipEnum.VANILLA.id){
				((MyAccountActivity) getActivity()).showMembershipContent();
				return;
			}

			MyTextView nameTextView = (MyTextView) rootView.findViewById(R_id.name);
			nameTextView.setText(AccountSummary.get().getMemberName());
			// Unit 2 is TypedValue.COMPLEX_UNIT_SP. A 32-character name, for example, gets 20sp.
			nameTextView.setTextSize(2, getTitleTextSize(AccountSummary.get().getMemberName()));

			//Email
			MyTextView emailAddTextView = (MyTextView) rootView.findViewById(R_id.emailAdd);
			if (TextUtils2.isEmpty(AccountSummary.get().getEmail())) {
				// Once hidden, the email view is never made visible again, even if an email
				// appears on a later reload.
				emailAddTextView.setVisibility(View.GONE);
			} else {
				emailAddTextView.setText(AccountSummary.get().getEmail());
			}

			MyButton joinEcButton = (MyButton) rootView.findViewById(R_id.joinEcButton);
			joinEcButton.setOnClickListener(this::openJoinEc);
		} catch (Exception e) {
			Logger.logException(e);
		}
	}

	private void openJoinEc(View v) {
		try
		{
			Intent myIntent = new Intent(getActivity(), MobileWebActivity.class);
			// The target page is passed as the id of WebPageType.JOIN_EC.
			myIntent.putExtra(IntentExtraEnum.MOBILE_WEB_ENUM_ID.key, WebPageType.JOIN_EC.getId());
			getActivity().startActivity(myIntent);
		}
		catch (Exception e)
		{
			Logger.logException(e);
		}
	}

	@Override
	public AccountSection getSection() {
		return AccountSection.JOIN_EXEC;
	}

	@Override
	public AppScreen getScreenName() {
		return AppScreen.MY_ACCOUNT;
	}

}
