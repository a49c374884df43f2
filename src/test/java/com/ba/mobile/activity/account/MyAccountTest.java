package com.ba.mobile.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.fragment.app.DialogFragment;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import com.ba.mobile.AndroidKeyStoreStandIn;
import com.ba.mobile.R;
import com.ba.mobile.SqlCipherStandIn;
import com.ba.mobile.activity.launch.LaunchActivity;
import com.ba.mobile.connect.xml.sub.MobileCustomerSummary;
import com.ba.mobile.customersummary.ui.CustomerSummaryFragment;
import com.ba.mobile.splash.SplashActivity;
import com.google.gson.Gson;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StandInServer;
import unnamed.AccountManager;
import unnamed.CustomerSummaryView;
import unnamed.LegacyCustomerStorage;

/**
 * A signed-in member opens My account after the app's start: the account details tab shows the
 * member's name, number and Avios balance from the loyalty accounts service, the statement tab the
 * member's transactions from the loyalty transactions service; an expired session is explained.
 */
@RunWith(RobolectricTestRunner.class)
// Compose's snapshot manager starts once per JVM, on the first test's main thread: the test that reads Compose
// texts (the statement) runs first.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@Config(instrumentedPackages = {"unnamed.StartupActions", "net.zetetic.database.sqlcipher"}, shadows = SqlCipherStandIn.class)
public class MyAccountTest {

    private static final StandInServer SERVER = new StandInServer();

    @BeforeClass
    public static void startServer() throws IOException {
        AndroidKeyStoreStandIn.install();
        System.setProperty("app.environment.url", SERVER.start());
    }

    @AfterClass
    public static void stopServer() {
        SERVER.stop();
    }

    /** Starts the app with this member signed in, as the sign-in leaves the account (its summary stored). */
    private static void startSignedIn(String membershipNumber, String tier) throws InterruptedException {
        SERVER.signIn(membershipNumber);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = null;
        for (int waited = 0; next == null && waited < 15_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            next = shadowOf(splash).getNextStartedActivity();
            Thread.sleep(100);
        }
        assertNotNull("the splash screen opened no screen", next);
        assertEquals(LaunchActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(LaunchActivity.class, next).setup();
        MobileCustomerSummary summary = new Gson().fromJson(
                "{\"membershipNumber\":\"" + membershipNumber + "\",\"baClubTier\":\"" + tier + "\"}", MobileCustomerSummary.class);
        LegacyCustomerStorage.storeCustomerSummary(summary);
        AccountManager.getInstance().setCustomerSummary(summary, "member@mail.example", "pass");
        ShadowLooper.idleMainLooper();
    }

    /**
     * The texts on screen under a view (text views and Compose texts), once one of them contains the
     * wanted text (or after 10 s). The clock moves 50 ms a step, so the screens' spinners animate only as it does.
     */
    private static List<String> textsOnceShown(View root, String wanted) throws InterruptedException {
        List<String> texts = new ArrayList<>();
        for (int waited = 0; waited < 10_000; waited += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            texts.clear();
            collectTexts(root, texts);
            if (texts.stream().anyMatch(t -> t.contains(wanted))) {
                break;
            }
            Thread.sleep(50);
        }
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(String.valueOf(((TextView) view).getText()));
        }
        if (view instanceof ViewRootForTest) {
            // Compose lays out again only as it draws, which Robolectric does not: lay out before reading.
            ((ViewRootForTest) view).measureAndLayoutForTest();
            collectTexts(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), texts);
        }
        if (view instanceof ViewGroup) {
            for (int index = 0; index < ((ViewGroup) view).getChildCount(); index++) {
                collectTexts(((ViewGroup) view).getChildAt(index), texts);
            }
        }
    }

    private static void collectTexts(SemanticsNode node, List<String> texts) {
        List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (text != null) {
            for (AnnotatedString part : text) {
                texts.add(part.getText());
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            collectTexts(child, texts);
        }
    }

    @After
    public void resumeFramesAndSignOut() {
        ShadowChoreographer.setPaused(false);
        AccountManager.getInstance().clear();
    }

    @Test
    public void accountShowsTheMembersDetailsAndStatement() throws InterruptedException {
        // Alice Walker (12345678) is a Gold member with 125,400 Avios.
        startSignedIn("12345678", "Gold");
        // The screens' spinners animate until the answers arrive: frames run only as the clock moves.
        ShadowChoreographer.setPaused(true);
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        List<String> texts = textsOnceShown(account.getWindow().getDecorView(), "125,400");
        assertTrue("no Avios balance: " + texts, texts.contains("125,400"));
        assertTrue("no name: " + texts, texts.contains("Mrs Alice Walker"));
        assertTrue("no membership number: " + texts, texts.contains("12345678"));

        // The statement tab: her transactions, newest first (a flight three days ago, then a hotel stay).
        account.binding.transactionsTab.performClick();
        texts = textsOnceShown(account.getWindow().getDecorView(), "Hotel stay, Paris");
        assertTrue("no hotel stay: " + texts, texts.contains("Hotel stay, Paris"));
        assertTrue("no flight: " + texts, texts.contains("Flight LHR-JFK BA0117"));

        // The card thumbnail opens the membership card: her number and its barcode.
        account.binding.accDetailsTab.performClick();
        CustomerSummaryView summary = findView(account.getWindow().getDecorView(), CustomerSummaryView.class);
        summary.getBinding().cardThumbnail.performClick();
        Intent cardIntent = null;
        for (int waited = 0; cardIntent == null && waited < 5_000; waited += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            cardIntent = shadowOf(account).getNextStartedActivity();
        }
        assertNotNull("the card did not open", cardIntent);
        BarcodeCardActivity card = Robolectric.buildActivity(BarcodeCardActivity.class, cardIntent).setup().get();
        texts = textsOnceShown(card.getWindow().getDecorView(), "12345678");
        assertTrue("no membership number on the card: " + texts, texts.contains("12345678"));
        ImageView barcode = card.findViewById(R.id.barcodeImage);
        for (int waited = 0; barcode.getDrawable() == null && waited < 5_000; waited += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertNotNull("no barcode on the card", barcode.getDrawable());

        // The tier point info button opens the tier points information; its close button closes it.
        View info = account.findViewById(R.id.tier_point_info_button);
        if (info == null || !info.isShown()) {
            info = summary.getBinding().tierpointInfo;
        }
        info.performClick();
        Intent infoIntent = null;
        for (int waited = 0; infoIntent == null && waited < 5_000; waited += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            infoIntent = shadowOf(account).getNextStartedActivity();
        }
        assertNotNull("the tier points information did not open", infoIntent);
        MyAccountInfoActivity infoScreen = Robolectric.buildActivity(MyAccountInfoActivity.class, infoIntent).setup().get();
        TextView infoText = infoScreen.findViewById(R.id.tierPointsInfoText);
        assertEquals(infoScreen.getString(R.string.tierPointsInfoContent), String.valueOf(infoText.getText()));
        infoScreen.findViewById(R.id.CloseButton).performClick();
        assertTrue("the information stayed open", infoScreen.isFinishing());
    }

    private static <T extends View> T findView(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int index = 0; index < ((ViewGroup) view).getChildCount(); index++) {
                T found = findView(((ViewGroup) view).getChildAt(index), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void expiredSessionIsExplained() throws InterruptedException {
        // The app still holds Alice's account, but the services no longer know her session.
        startSignedIn("12345678", "Gold");
        SERVER.signIn(null);
        ShadowChoreographer.setPaused(true);
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        DialogFragment dialog = null;
        for (int waited = 0; dialog == null && waited < 10_000; waited += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            dialog = (DialogFragment) account.getSupportFragmentManager().findFragmentByTag(CustomerSummaryFragment.Companion.getTag());
            Thread.sleep(50);
        }
        assertNotNull("no error shown", dialog);
        List<String> texts = textsOnceShown(dialog.requireDialog().getWindow().getDecorView(), "session");
        assertTrue("no session expiry message: " + texts, texts.contains("Log session expired"));
        assertFalse("the app still holds the account", AccountManager.getInstance().hasCustomerSummary());
    }
}
