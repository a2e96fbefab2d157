package tk.lanrobex.hagerignamezmur;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.time.Duration;

/** Drives the app as its user does: from SplashActivity, through the screens that the app opens. */
final class App {
    /**
     * Starts SplashActivity as the launcher does and returns the screen that it opens. Unless
     * waitDelay, its timer is interrupted, which makes it go on at once.
     */
    static Activity start(boolean waitDelay) throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getClass().getName().startsWith(SplashActivity.class.getName() + "$")) {
                if (!waitDelay) t.interrupt();
                t.join();
            }
        }
        return next(splash);
    }

    /** The first run of a fresh install, through the welcome page's start link, to the reader. */
    static MainActivity reader() throws Exception {
        Activity welcome = start(false);
        welcome.findViewById(R.id.tv_start).performClick();
        return (MainActivity) next(welcome);
    }

    /** Opens the screen that `from` started last. */
    static Activity next(Activity from) throws Exception {
        Intent i = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> c = Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** Lets a second of the app's time pass, with a draw of the screen, which moves scrolls and slides on. */
    static void idle(Activity a) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        a.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the Snackbar that `a` shows now. */
    static String snackbar(Activity a) {
        idle(a);
        return ((TextView) a.findViewById(R.id.snackbar_text)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Checks the intent that `a` started last: its action and its data. */
    static void assertStarted(Activity a, String action, String data) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(action, i.getAction());
        assertEquals(data, i.getDataString());
    }

    /** The page that the pager shows once it has come to rest. */
    static TextView shownPage(MainActivity main) {
        ViewPager vp = (ViewPager) main.findViewById(R.id.vp);
        idle(main);
        for (int i = 0; i < vp.getChildCount(); i++) {
            View page = vp.getChildAt(i);
            if (page.getLeft() == vp.getScrollX()) return (TextView) page.findViewById(R.id.tv_song_text);
        }
        throw new AssertionError("no page shown");
    }

    static void assertShows(MainActivity main, int number) {
        assertEquals(String.valueOf(number), text(main, R.id.tv_song_number));
        assertEquals("Title " + number, text(main, R.id.tv_song_title));
        assertEquals("Author " + number, text(main, R.id.tv_song_sub_title));
        assertEquals("Text of song " + number, shownPage(main).getText().toString());
    }

    /** Swipes the reader to the song at index. */
    static void swipe(MainActivity main, int index) {
        ((ViewPager) main.findViewById(R.id.vp)).setCurrentItem(index);
    }

    /** Picks an item of the reader's drawer and opens the screen that it starts. */
    static Activity drawer(MainActivity main, int item) throws Exception {
        ((NavigationView) main.findViewById(R.id.main_nav)).getMenu().performIdentifierAction(item, 0);
        return next(main);
    }

    /** The shown page's text size, in sp as the settings give it. */
    static float fontSize(MainActivity main) {
        return shownPage(main).getTextSize() / main.getResources().getDisplayMetrics().scaledDensity;
    }

    /** How many rows of song_favorite match the given selection (null: all). */
    static long favorites(String selection) {
        return DatabaseUtils.queryNumEntries(SplashActivity.db, "song_favorite", selection);
    }
}
