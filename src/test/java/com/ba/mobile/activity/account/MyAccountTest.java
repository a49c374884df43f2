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

import com.ba.mobile.AppSignIn;
import com.ba.mobile.R;
import com.ba.mobile.SqlCipherStandIn;
import com.ba.mobile.customersummary.ui.CustomerSummaryFragment;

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
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowChoreographer;

import stubs.server.StandInServer;
import unnamed.AccountManager;
import unnamed.CustomerSummaryView;

/**
 * A member signs in through the app and opens My account: the account details tab shows the
 * member's name, number and Avios balance from the loyalty accounts service and the tier tracker,
 * whose info button opens the tier points information, the statement tab the member's transactions
 * from the loyalty transactions service; an expired session is explained.
 */
@RunWith(RobolectricTestRunner.class)
// Compose's snapshot manager starts once per JVM, on the first test's main thread: the test that reads Compose
// texts (the statement) runs first.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@Config(instrumentedPackages = {"unnamed.StartupActions", "net.zetetic.database.sqlcipher"}, shadows = SqlCipherStandIn.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the sign-in's HTTPS on the JDK's TLS (AppSignIn)
public class MyAccountTest {

    private static final StandInServer SERVER = new StandInServer();

    @BeforeClass
    public static void startServer() throws IOException {
        AppSignIn.startServer(SERVER);
    }

    @AfterClass
    public static void stopServer() {
        SERVER.stop();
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
    public void accountShowsTheMembersDetailsAndStatement() throws Exception {
        // Bernard Osei (23456789) is a Silver member with 38,250 Avios and 640 tier points, on his way to Gold.
        AppSignIn.signIn(AppSignIn.startApp(), "bernard.osei@mail.example", "bernard-pass");
        // The screens' spinners animate until the answers arrive: frames run only as the clock moves.
        ShadowChoreographer.setPaused(true);
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        List<String> texts = textsOnceShown(account.getWindow().getDecorView(), "38,250");
        assertTrue("no Avios balance: " + texts, texts.contains("38,250"));
        assertTrue("no name: " + texts, texts.contains("Mr Bernard Osei"));
        assertTrue("no membership number: " + texts, texts.contains("23456789"));
        // The two tabs to switch between, in words.
        assertTrue("no tabs: " + texts, texts.contains("Details") && texts.contains("Transactions"));

        // The statement tab: his transactions (a flight twelve days ago, then a car hire).
        account.binding.transactionsTab.performClick();
        texts = textsOnceShown(account.getWindow().getDecorView(), "Car hire, Edinburgh");
        assertTrue("no car hire: " + texts, texts.contains("Car hire, Edinburgh"));
        assertTrue("no flight: " + texts, texts.contains("Flight LHR-EDI BA1436"));

        // Back on the details tab, which scrolls: his number and the tier tracker lie in the members' scroll view.
        account.binding.accDetailsTab.performClick();
        CustomerSummaryView summary = findView(account.getWindow().getDecorView(), CustomerSummaryView.class);
        ViewGroup scroll = summary.getBinding().scrollView;
        assertTrue("the details lie outside the scroll view", scroll.findViewById(R.id.memberNumber) != null && scroll.findViewById(R.id.tier_point_info_button) != null);

        // The card thumbnail opens the membership card: his number and its barcode.
        summary.getBinding().cardThumbnail.performClick();
        Intent cardIntent = null;
        for (int waited = 0; cardIntent == null && waited < 5_000; waited += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            cardIntent = shadowOf(account).getNextStartedActivity();
        }
        assertNotNull("the card did not open", cardIntent);
        BarcodeCardActivity card = Robolectric.buildActivity(BarcodeCardActivity.class, cardIntent).setup().get();
        texts = textsOnceShown(card.getWindow().getDecorView(), "23456789");
        assertTrue("no membership number on the card: " + texts, texts.contains("23456789"));
        ImageView barcode = card.findViewById(R.id.barcodeImage);
        for (int waited = 0; barcode.getDrawable() == null && waited < 5_000; waited += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertNotNull("no barcode on the card", barcode.getDrawable());

        // His tier points show in the tier tracker (the layout the remote config chooses), whose info
        // button opens the tier points information, the only one shown; its close button closes it.
        View info = account.findViewById(R.id.tier_point_info_button);
        assertNotNull("no tier tracker", info);
        assertTrue("the tracker's info button is not shown", info.isShown());
        assertFalse("the old tier points pod's info button is shown too", summary.getBinding().tierpointInfo.isShown());
        shadowOf(account).clearNextStartedActivities();
        info.performClick();
        Intent infoIntent = null;
        for (int waited = 0; infoIntent == null && waited < 5_000; waited += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            infoIntent = shadowOf(account).getNextStartedActivity();
        }
        assertNotNull("the tier points information did not open", infoIntent);
        assertEquals(MyAccountInfoActivity.class.getName(), infoIntent.getComponent().getClassName());
        MyAccountInfoActivity infoScreen = Robolectric.buildActivity(MyAccountInfoActivity.class, infoIntent).setup().get();
        TextView infoText = infoScreen.findViewById(R.id.tierPointsInfoText);
        assertEquals("Tier points are earned on eligible flights. They count toward your membership tier: the more you"
                + " collect, the higher the tier you can reach.", String.valueOf(infoText.getText()));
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
    public void expiredSessionIsExplained() throws Exception {
        // The app still holds Alice's account, but the services no longer know her session.
        AppSignIn.signIn(AppSignIn.startApp(), "alice.walker@mail.example", "alice-pass");
        SERVER.endSessions();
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
        assertTrue("no session expiry message: " + texts, texts.contains("Your session has expired. Please log in again."));
        assertFalse("the app still holds the account", AccountManager.getInstance().hasCustomerSummary());
    }
}
