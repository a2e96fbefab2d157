/*
 * Checks starts made through SplashActivity. A first start writes defaults and opens the welcome
 * page, and a later start goes straight to the reader. The defaults read back are position 16,
 * font size 17 and theme 1.
 */
package tk.lanrobex.hagerignamezmur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void firstStartWritesDefaultsAndWelcomesThenLaterStartsOpenTheReader() throws Exception {
        // start(true) lets the splash timer run out rather than interrupting it.
        Activity first = App.start(true);
        System.out.println("SplashActivity opened " + first.getClass().getSimpleName());
        assertTrue(first instanceof WelcomeActivity);
        // The cross join of song_position and setting_data gives a row whose columns come from
        // both tables, so one read checks all three defaults.
        Cursor c = SplashActivity.db.rawQuery("SELECT position, fontsize, theme FROM song_position, setting_data", null);
        assertTrue(c.moveToFirst());
        assertEquals(16, c.getInt(0));
        assertEquals(17, c.getInt(1));
        assertEquals(1, c.getInt(2));
        c.close();

        Activity later = App.start(true);
        System.out.println("SplashActivity opened " + later.getClass().getSimpleName());
        assertTrue(later instanceof MainActivity);
    }

    @Test
    public void welcomePageShowsItsHtmlAndStartOpensTheReader() throws Exception {
        Activity welcome = App.start(false);
        String page = shadowOf((WebView) welcome.findViewById(R.id.webview_02)).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("Version 1.1"));
        welcome.findViewById(R.id.tv_start).performClick();
        // Start finishes the welcome page, so it leaves the back stack as the reader opens.
        assertTrue(welcome.isFinishing());
        assertTrue(App.next(welcome) instanceof MainActivity);
    }
}
