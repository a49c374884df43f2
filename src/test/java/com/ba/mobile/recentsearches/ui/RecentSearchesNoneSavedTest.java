package com.ba.mobile.recentsearches.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ba.mobile.AppSignIn;
import com.ba.mobile.SqlCipherStandIn;
import com.ba.mobile.activity.launch.LaunchActivity;
import com.ba.mobile.activity.login.LoginTest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import stubs.server.StandInServer;
import unnamed.ViewIds;

/**
 * A signed-in member with no saved search opens Recent searches: the list says that there is none, though the
 * member who logged out before had saved some (neither the signed-out home nor the member's shows them). Its own
 * class, so its own JVM: a second member signing in within one JVM gets a list screen that closes at once (the
 * app's login state outlives a test).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"unnamed.StartupActions", "net.zetetic.database.sqlcipher"}, shadows = SqlCipherStandIn.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the sign-in's HTTPS on the JDK's TLS (AppSignIn)
public class RecentSearchesNoneSavedTest {

    private static final StandInServer SERVER = new StandInServer();

    @BeforeClass
    public static void startServer() throws IOException {
        AppSignIn.startServer(SERVER);
    }

    @AfterClass
    public static void stopServer() {
        SERVER.stop();
    }

    @Test
    public void aMemberWithNoSavedSearchIsToldThatThereIsNone() throws Exception {
        // Alice Walker, whose saved searches (London - New York) her home shows, logs out; then Bernard Osei,
        // who has saved no search, signs in. Ten seconds on, neither the signed-out home nor his shows her card.
        LaunchActivity aliceHome = AppSignIn.signIn(AppSignIn.startApp(), "alice.walker@mail.example", "alice-pass");
        RecentSearchesListTest.await(() -> cardTexts(aliceHome.getWindow().getDecorView()).toString().contains("JFK"));
        assertTrue("Alice's home shows no recent search", cardTexts(aliceHome.getWindow().getDecorView()).toString().contains("JFK"));
        LaunchActivity signedOutHome = LoginTest.logOut(aliceHome);
        RecentSearchesListTest.await(() -> false);
        assertEquals(List.of(), cardTexts(signedOutHome.getWindow().getDecorView()));
        LaunchActivity bernardHome = AppSignIn.signIn(signedOutHome, "bernard.osei@mail.example", "bernard-pass");
        RecentSearchesListTest.await(() -> false);
        assertEquals(List.of(), cardTexts(bernardHome.getWindow().getDecorView()));
        RecentSearchesListActivity activity = RecentSearchesListTest.open();
        RecyclerView list = activity.findViewById(ViewIds.recentSearchesList);
        RecentSearchesListTest.await(() -> RecentSearchesListTest.laidOut(list).getChildCount() > 0);
        List<String> texts = new ArrayList<>();
        RecentSearchesListTest.collectTexts(list.getChildAt(0), texts);
        assertEquals(List.of(activity.getString(com.ba.mobile.R.string.rss_no_recent_search_found)), texts);
    }

    /** The texts of home's recent searches cards. */
    private static List<String> cardTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof RecentSearchesHomeView) {
            RecentSearchesListTest.collectTexts(view, texts);
        } else if (view instanceof ViewGroup) {
            for (int index = 0; index < ((ViewGroup) view).getChildCount(); index++) {
                texts.addAll(cardTexts(((ViewGroup) view).getChildAt(index)));
            }
        }
        return texts;
    }
}
