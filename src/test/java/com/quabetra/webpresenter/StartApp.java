package com.quabetra.webpresenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import com.quabetra.webpresenter.activities.WebPresenterActivity;
import com.quabetra.webpresenter.activities.WelcomeActivity;
import com.quabetra.webpresenter.browser.BrowserTab;
import com.quabetra.webpresenter.data.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (not a test): does the host's part under Robolectric. Run with
 * {@code mvn -q test -Dtest=StartApp [-Durl=https://...]}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The application sends System.out to the log, and surefire keeps the forked stdout for
        // itself, so this prints to the process's own error stream.
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.err), true);

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(welcome.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        out.println("Splash decided: " + (next != null ? "open " + next.getComponent().getClassName()
                : "refused (\"" + ShadowToast.getTextOfLatestToast() + "\")") + ", finishing: " + welcome.isFinishing());

        // The browser screen is started directly, behind the version check.
        String url = System.getProperty("url");
        Intent intent = new Intent(Intent.ACTION_VIEW, url == null || url.isEmpty() ? null : Uri.parse(url));
        WebPresenterActivity activity = Robolectric.buildActivity(WebPresenterActivity.class, intent).setup().get();
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(1));

        out.println("Open tabs:");
        for (Object id : AppSettings.tabIds) {
            BrowserTab tab = AppSettings.getTab((Integer) id);
            out.println("  " + id + "\t" + tab.getTitle() + "\t" + tab.getUrl());
        }

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        out.println("Screen written to target/screen.png");
    }
}
