package com.ba.mobile.recentsearches.ui;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.ba.mobile.AppSignIn;
import com.ba.mobile.SqlCipherStandIn;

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
 * A signed-in member with no saved search opens Recent searches: the list says that there is none. Its own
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
        // Bernard Osei has saved no search.
        AppSignIn.signIn(AppSignIn.startApp(), "bernard.osei@mail.example", "bernard-pass");
        RecentSearchesListActivity activity = RecentSearchesListTest.open();
        RecyclerView list = activity.findViewById(ViewIds.recentSearchesList);
        RecentSearchesListTest.await(() -> RecentSearchesListTest.laidOut(list).getChildCount() > 0);
        List<String> texts = new ArrayList<>();
        RecentSearchesListTest.collectTexts(list.getChildAt(0), texts);
        assertEquals(List.of(activity.getString(com.ba.mobile.R.string.rss_no_recent_search_found)), texts);
    }
}
