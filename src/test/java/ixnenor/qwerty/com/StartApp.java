/*
 * Drives the app inside Robolectric and records what a user would see. Test state is reset and the
 * monitor service is made bindable before the launcher activity is built. The main looper is then
 * pumped while server answers arrive. Each pager page is selected in turn so its on-screen texts
 * can be printed, and finally the window is drawn into a PNG.
 */
package ixnenor.qwerty.com;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start in its host, Robolectric: not a test (left out of the default run), run by
 * README's start command. Launches the launcher activity of the manifest, prints the texts of each
 * main-screen page and saves target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Must come before the activity is built, so that a bindService call made during setup
        // finds MonitorShieldService's binder and a fresh EventBus.
        TestSupport.reset();
        TestSupport.monitorService();
        Intent launch = TestSupport.app().getPackageManager().getLaunchIntentForPackage(TestSupport.app().getPackageName());
        // getLaunchIntentForPackage gives null when the manifest declares no launcher activity,
        // and this line then throws NullPointerException.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // The top apps come from the server on an OkHttp thread.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(100);
            TestSupport.idle();
        }
        ViewPager pager = activity.findViewById(R.id.vp_main);
        String[] pages = {"Home", "Info", "Top apps"};
        // Walks from the last page down to page 0 (indices 2, 1, 0), so the pager ends on Home and
        // the screenshot shows it.
        for (int page = pages.length - 1; page >= 0; page--) {
            // With smooth scroll off, the jump needs no animation, so after one idle scrollX
            // already sits at the page's left edge.
            pager.setCurrentItem(page, false);
            TestSupport.idle();
            System.out.println("== " + pages[page] + " ==");
            for (int i = 0; i < pager.getChildCount(); i++) {
                View child = pager.getChildAt(i);
                // The pager also keeps neighbouring pages as children; only the one whose left
                // edge equals scrollX is on screen, e.g. with 480 px pages, page 1 at left 480
                // when scrollX is 480.
                if (child.getLeft() == pager.getScrollX()) {
                    printTexts(child);
                }
            }
        }
        View screen = activity.getWindow().getDecorView();
        // Uses the decor view's laid-out size; createBitmap throws IllegalArgumentException if
        // either side is 0.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // Relative to the JVM's working directory; FileOutputStream throws FileNotFoundException
        // if target does not exist.
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
    }

    /**
     * Depth first; isShown also checks ancestors, so a hidden view cuts off its whole subtree, and
     * buttons print too because they are TextViews.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
