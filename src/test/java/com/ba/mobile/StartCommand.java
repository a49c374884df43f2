package com.ba.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StandInServer;

/**
 * The README's start command (not a test: surefire runs it only when named with -Dtest=StartCommand).
 * It starts the stand-in server, points the environment setting at it, launches the manifest's
 * launcher activity under Robolectric, follows each activity that a screen starts, and writes the
 * chain and a PNG of each screen under target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// The start-up steps load SQLCipher's native library, which ships for Android devices only: with
// StartupActions instrumented, Robolectric's sandbox stands in for System.loadLibrary (a no-op), and
// SqlCipherStandIn opens the encrypted databases through the platform's SQLite.
@Config(instrumentedPackages = {"unnamed.StartupActions", "net.zetetic.database.sqlcipher"}, shadows = SqlCipherStandIn.class,
        qualifiers = "w360dp-h640dp")
public class StartCommand {

    private static final int MAX_SCREENS = 10;
    private static final int WAIT_MILLIS = 10_000;
    private static final int SETTLE_MILLIS = 4_000;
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

    @Test
    public void start() throws Exception {
        File out = new File("target/start");
        out.mkdirs();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        if (launchers.isEmpty()) {
            throw new IllegalStateException("The manifest declares no launcher activity");
        }
        launch.setClassName(launchers.get(0).activityInfo.packageName, launchers.get(0).activityInfo.name);
        try (PrintWriter chain = new PrintWriter(new File(out, "chain.txt"), "UTF-8")) {
            Intent next = launch;
            for (int screen = 1; next != null && screen <= MAX_SCREENS; screen++) {
                if (next.getComponent() == null) {
                    // An intent for another app (a browser, a store page) ends the chain.
                    chain.println("-> " + next);
                    break;
                }
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(type, next).setup().get();
                next = awaitNextStartedActivity(activity);
                String name = String.format("%02d-%s", screen, type.getSimpleName());
                chain.println(name);
                writePng(activity.getWindow().getDecorView(), new File(out, name + ".png"));
            }
        }
    }

    /** A screen's start-up work runs on background threads too: waits for the activity that it starts, if any. */
    private static Intent awaitNextStartedActivity(Activity activity) throws InterruptedException {
        for (int waited = 0; waited < WAIT_MILLIS; waited += 100) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                settle();
                return next;
            }
            Thread.sleep(100);
        }
        return null;
    }

    /** Lets the screen's view models and module views, which load on background threads, draw their first state. */
    private static void settle() throws InterruptedException {
        for (int waited = 0; waited < SETTLE_MILLIS; waited += 100) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
    }

    private static void writePng(View view, File file) throws IOException {
        int width = view.getWidth() > 0 ? view.getWidth() : 1080;
        int height = view.getHeight() > 0 ? view.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
