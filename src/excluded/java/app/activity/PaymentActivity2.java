/*
 * A base activity for payment screens that ties a lazily created PaymentViewModel to the UI.
 * onCreate applies window and orientation settings, then calls observeViewModel, which subscribes
 * each LiveData field to a static handler that updates the action bar, loading box, title or
 * fragment stack. Back and home-up presses are routed through view model state: back is ignored
 * while a navigation event is pending and does not pop while loading is true. Subclasses supply
 * canHandleCallback, initViews and initListeners.
 */
package app.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.view.accessibility.AccessibilityEvent;
import android.view.autofill.AutofillManager;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelLazy;

import ch.datatrans.payment.R;
import ch.datatrans.payment.api.Transaction;
import ch.datatrans.payment.api.TransactionRegistry;
import ch.datatrans.payment.api.tokenization.PCIPTokenization;
import ch.datatrans.payment.api.tokenization.PCIPTokenizationRegistry;

import java.util.Locale;

import fragment.WebFragment;
import unnamed.ActivityUtils;
import unnamed.CallbackEvent;
import unnamed.ExitAction;
import unnamed.InvokeCallbackAction;
import unnamed.NavigationEvent;
import unnamed.PaymentViewModel;
import unnamed.TitleState;
import unnamed.UnitValue;
import unnamed.ViewModelFactoryProducer;
import unnamed.ViewModelStoreProvider;
import unnamed.vi5;

public abstract class PaymentActivity2 extends BaseActivity {

	/**
	 * Built in the constructor but resolved on the first getViewModel call, using this activity's
	 * store and factory providers.
	 */
	public final ViewModelLazy viewModel;

	public static final void applyTitleState(PaymentActivity2 activity, TitleState state) {
		CharSequence title = state.title;
		boolean centered = state.centered;
		String subtitle = state.subtitle;
		ActivityUtils.setTitle(activity, title, centered, subtitle);
	}

	/**
	 * The loading text is announced only when the box becomes visible, so hiding is silent; a null
	 * value throws on unboxing.
	 */
	public static final void onLoadingChanged(PaymentActivity2 activity, Boolean visible) {
		activity.setLoadingVisible(visible.booleanValue());
		if (visible.booleanValue()) {
			activity.findViewById(R.id.loadingBox)
				.announceForAccessibility(activity.getText(R.string.datatrans_sdk_accessibility_loading));
		}
	}

	public static final void onForcedWhiteChanged(PaymentActivity2 activity, Boolean forcedToWhite) {
		activity.setForcedToWhite(forcedToWhite.booleanValue());
	}

	/**
	 * Each event shows a new WebFragment dialog tagged WEB_FRAGMENT; nothing here checks whether
	 * one is already showing.
	 */
	public static final void showWebFragment(PaymentActivity2 activity, UnitValue event) {
		FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
		new WebFragment().show(supportFragmentManager, "WEB_FRAGMENT");
	}

	/**
	 * The back-arrow drawable is set only when enabling; with no action bar the event has no
	 * effect.
	 */
	public static final void onHomeUpVisibilityChanged(PaymentActivity2 activity, Boolean visible) {
		boolean isVisible = visible;
		ActionBar supportActionBar = activity.getSupportActionBar();
		if (supportActionBar != null) {
			supportActionBar.setDisplayHomeAsUpEnabled(isVisible);
			if (isVisible) {
				supportActionBar.setHomeAsUpIndicator(R.drawable.dtpl_arrow_back);
			}
		}
	}

	/**
	 * A callback event runs its callback directly only when the subclass allows it. Every other
	 * event, and any callback event otherwise, goes to handleNavigationEvent with an ExitAction
	 * for this activity.
	 */
	public static final void onNavigationEvent(PaymentActivity2 activity, NavigationEvent event) {
		if (activity.canHandleCallback() && event instanceof CallbackEvent) {
			((CallbackEvent) event).callback.invoke();
			return;
		}
		activity.handleNavigationEvent(event, new ExitAction(activity));
	}

	public static final void popBackStackSafely(PaymentActivity2 activity, UnitValue event) {
		FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
		ActivityUtils.popBackStack(supportFragmentManager, new InvokeCallbackAction(activity));
	}

	/**
	 * A null code returns base unchanged. Otherwise the process-wide default locale is also
	 * changed as a side effect, and a context built from a copy of base's configuration is
	 * returned, so "de" yields resources resolved for German.
	 */
	public static Context createLocaleContext(Context base, String languageCode) {
		if (languageCode != null) {
			Locale locale = new Locale(languageCode);
			Locale.setDefault(locale);

			Configuration config = new Configuration(base.getResources().getConfiguration());
			config.setLocale(locale);
			return base.createConfigurationContext(config);
		}
		return base;
	}

	public abstract boolean canHandleCallback();

	public PaymentActivity2() {
		ViewModelFactoryProducer factoryProducer = new ViewModelFactoryProducer(this);
		viewModel = new ViewModelLazy<>(vi5.b(PaymentViewModel.class),
			new ViewModelStoreProvider(this), factoryProducer);
	}

	public final PaymentViewModel getViewModel() {
		return (PaymentViewModel) this.viewModel.getValue();
	}

	/**
	 * Skips the default filling of accessibility event text and reports every event as unhandled.
	 */
	@Override
	public final boolean dispatchPopulateAccessibilityEvent(final AccessibilityEvent event) {
		return false;
	}

	/**
	 * This activity is the lifecycle owner, so updates arrive only while it is at least started
	 * and stop when it is destroyed.
	 */
	public final void observeViewModel() {
		getViewModel().homeUpVisible.observe(this, value -> onHomeUpVisibilityChanged(this, value));
		getViewModel().loading.observe(this, value -> onLoadingChanged(this, value));
		getViewModel().forcedToWhite.observe(this, value -> onForcedWhiteChanged(this, value));
		getViewModel().navigationEvent.observe(this, value -> onNavigationEvent(this, value));
		getViewModel().titleState.observe(this, value -> applyTitleState(this, value));
		getViewModel().popBackStackEvent.observe(this, value -> popBackStackSafely(this, value));
		getViewModel().showWebEvent.observe(this, value -> showWebFragment(this, value));
	}

	public abstract void initViews();

	public abstract void initListeners();

	@Override
	public final void onBackPressed() {
		// Any autofill session is cancelled on every back press, even one that is then ignored.
		AutofillManager autofillManager = getSystemService(AutofillManager.class);
		if (autofillManager != null) {
			autofillManager.cancel();
		}

		// While a navigation event is pending, back does nothing, so it cannot compete with that
		// navigation.
		if (this.getViewModel().navigationEvent.getValue() != null) {
			return;
		}

		// A null loading value counts as not loading; popping uses the same path as
		// popBackStackSafely.
		if (!Boolean.TRUE.equals(this.getViewModel().loading.getValue())) {
			FragmentManager fragmentManager = this.getSupportFragmentManager();
			ActivityUtils.popBackStack(fragmentManager, new InvokeCallbackAction(this));
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Block screenshots unless running in test mode
		Transaction transaction = TransactionRegistry.INSTANCE.getTransaction();
		// The transaction and tokenization checks are independent, so either one running outside
		// testing is enough to add the flag.
		if (transaction != null && !transaction.getOptions().isTesting()) {
			Window window = this.getWindow();
			if (window != null) {
				window.addFlags(8192);
			}
		}

		PCIPTokenization tokenization = PCIPTokenizationRegistry.INSTANCE.getTokenization();
		if (tokenization != null && !tokenization.getOptions().isTesting()) {
			Window window = this.getWindow();
			if (window != null) {
				window.addFlags(8192);
			}
		}

		// Only non-tablet resources request a fixed orientation; tablets keep the system default.
		if (!this.getResources().getBoolean(R.bool.isTablet)) {
			this.setRequestedOrientation(1);
		}

		// Observers attach last, after the window and orientation setup.
		this.observeViewModel();
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// The home-up item is handed to the view model and consumed; other items fall through to
		// the superclass.
		if (item.getItemId() == 16908332) {
			this.getViewModel().onHomeClicked();
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

}
