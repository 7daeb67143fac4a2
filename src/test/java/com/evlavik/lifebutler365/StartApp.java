/*
 * Launches the app's launcher activity under Robolectric, logs in first if a token property is
 * given, and selects the tab named by the tab property. It then lets the main looper run for about
 * three seconds so the first screen can load. Finally it draws the window's decor view into a PNG
 * at target/start.png and prints the text of every visible, non-empty text view. The tab is
 * checked before the idle loop, and the drawing comes after it, so the picture shows the loaded
 * screen.
 */
package com.evlavik.lifebutler365;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README, "Start"): launches the manifest's launcher activity against the running stand-in server,
 * lets the first screen load, saves target/start.png and prints the texts on screen.
 * mvn test -Dtest=StartApp [-Dtab=Home|Found|Business|Me] [-Dtoken=seed-token-1]
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends ServerTestCase {

    @Test
    public void start() throws Exception {
        // An empty default means no -Dtoken was given, and loginWithToken is skipped.
        String token = System.getProperty("token", "");
        if (!token.isEmpty()) {
            loginWithToken(token);
        }
        android.content.Intent launch = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.evlavik.lifebutler365");
        // The class comes from the launch intent's component, so the test starts whatever activity
        // the manifest declares as launcher, without naming it.
        Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(main, launch).setup().get();
        String[] tabs = {"Home", "Found", "Business", "Me"};
        RadioGroup bar = (RadioGroup) activity.findViewById(R.id.main_tabs);
        // The tab name is looked up among the four labels by exact, case-sensitive match, and its
        // index picks the bar's child. For example, -Dtab=Business gives index 2, the third radio
        // button. With no property the first tab is used.
        bar.check(bar.getChildAt(java.util.Arrays.asList(tabs).indexOf(System.getProperty("tab", "Home"))).getId());
        // This is a fixed three-second window, not a condition. Each pass runs the queued
        // main-thread work, and the sleep gives work on other threads time to post its results.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out width and height, which setup() has already
        // produced.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        print(root);
        System.out.println("saved target/start.png");
    }

    /**
     * A view that is not VISIBLE returns before its children are looked at, so text inside a
     * hidden container is never printed. Output is depth-first, in child order.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
