/*
 * Tests the screens opened from the reader: favourites, the song list, settings, about and other
 * apps. Each screen receives the song index under "song_no". On back or a pick, it starts a new
 * MainActivity with that index, and App.next builds that activity so it can be checked. Settings
 * are checked both in the reader and in setting_data. The last restore test clears
 * SplashActivity.db to show that each screen reopens the database when it is created without the
 * splash.
 */
package tk.lanrobex.hagerignamezmur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    static ListView list(Activity a, int id) {
        // Idles first so the ListView has laid out its rows before callers use getChildAt.
        App.idle(a);
        return (ListView) a.findViewById(id);
    }

    static void longPressFirstRow(ListView lv) {
        // Calls the long-click listener directly for row 0, as a long press on that row would.
        lv.getOnItemLongClickListener().onItemLongClick(lv, lv.getChildAt(0), 0, 0);
    }

    @Test
    public void favoritesListOpensDeletesAndReturns() throws Exception {
        MainActivity main = App.reader();
        main.findViewById(R.id.iv_favorite_btn).performClick();
        // The heart marked index 16 before this swipe, so the favourites screen lists only song 17
        // but is handed 29 as its return index.
        App.swipe(main, 29);
        Activity favorites = App.drawer(main, R.id.favorites_menu);
        ListView lv = list(favorites, R.id.lv_favorite);
        assertEquals(1, lv.getAdapter().getCount());
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        main = (MainActivity) App.next(favorites);
        // Picking a row opens the reader at that favourite, not at the index the screen was
        // handed.
        App.assertShows(main, 17);

        App.swipe(main, 29);
        favorites = App.drawer(main, R.id.favorites_menu);
        longPressFirstRow(list(favorites, R.id.lv_favorite));
        // Yes deletes the row; the screen then starts the favourites screen again, and that new
        // screen shows its empty panel.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        App.idle(favorites);
        assertEquals(0, App.favorites(null));
        favorites = App.next(favorites);
        assertEquals(View.VISIBLE, favorites.findViewById(R.id.rlt_list_empty).getVisibility());
        favorites.onBackPressed();
        // Back still returns index 29, which is song 30, even though the favourite was deleted.
        App.assertShows((MainActivity) App.next(favorites), 30);
    }

    @Test
    public void favoriteLongPressAnsweredNoKeepsIt() throws Exception {
        MainActivity main = App.reader();
        main.findViewById(R.id.iv_favorite_btn).performClick();
        Activity favorites = App.drawer(main, R.id.favorites_menu);
        longPressFirstRow(list(favorites, R.id.lv_favorite));
        // No keeps the row and leaves the screen open.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        App.idle(favorites);
        assertEquals(1, App.favorites(null));
        assertFalse(favorites.isFinishing());
    }

    @Test
    public void songListFromTheTitleBarOpensTheTappedSong() throws Exception {
        MainActivity main = App.reader();
        // Tapping the title bar opens the song list, just as the drawer's list item does.
        main.findViewById(R.id.rlt_title_bar).performClick();
        Activity songs = App.next(main);
        ListView lv = list(songs, R.id.lv_song_list);
        assertEquals(120, lv.getAdapter().getCount());
        View first = lv.getChildAt(0);
        assertEquals("1", App.text(first, R.id.tv_list_item_number));
        assertEquals("Title 1", App.text(first, R.id.tv_list_item_main_title));
        assertEquals("Author 1", App.text(first, R.id.tv_list_item_sub_title));
        // getView builds the row for index 42 directly, since it need not be among the laid-out
        // children; that index opens song 43.
        lv.performItemClick(lv.getAdapter().getView(42, null, lv), 42, 42);
        App.assertShows((MainActivity) App.next(songs), 43);
    }

    @Test
    public void songListBackReturnsToTheSongThatWasOpen() throws Exception {
        MainActivity main = App.reader();
        App.swipe(main, 5);
        Activity songs = App.drawer(main, R.id.goto_list);
        songs.onBackPressed();
        // Back hands back the index the list was opened with: 5, which is song 6.
        App.assertShows((MainActivity) App.next(songs), 6);
    }

    /** Opens the settings from the drawer, sets the slider, picks day or night and goes back. */
    static MainActivity saveSettings(int size, boolean night) throws Exception {
        Activity settings = App.drawer(App.reader(), R.id.setting_menu);
        SeekBar slider = (SeekBar) settings.findViewById(R.id.seekbar);
        // The slider starts at 17, the default size a first start writes.
        assertEquals(17, slider.getProgress());
        slider.setProgress(size);
        ((RadioButton) settings.findViewById(night ? R.id.radio_night : R.id.radio_day)).setChecked(true);
        // Back saves the settings and then starts the reader, so no other save step is needed.
        settings.onBackPressed();
        return (MainActivity) App.next(settings);
    }

    static int background(Activity a, int id) {
        return ((ColorDrawable) a.findViewById(id).getBackground()).getColor();
    }

    @Test
    public void settingsAreSavedOnBackAndTheReaderUsesThem() throws Exception {
        MainActivity main = saveSettings(30, false);
        assertEquals(30f, App.fontSize(main), 0.01f);
        assertEquals(Color.parseColor("#ac185d"), background(main, R.id.rlt_title_bar));
        Cursor c = SplashActivity.db.rawQuery("SELECT fontsize, theme FROM setting_data", null);
        assertTrue(c.moveToFirst());
        assertEquals(30, c.getInt(0));
        // The day setting is stored as theme 1, the same value a first start writes.
        assertEquals(1, c.getInt(1));
        c.close();
    }

    @Test
    public void nightSettingGivesTheGreyPalette() throws Exception {
        MainActivity main = saveSettings(40, true);
        assertEquals(40f, App.fontSize(main), 0.01f);
        assertEquals(Color.parseColor("#a9a5a5"), background(main, R.id.rlt_title_bar));
        assertEquals(Color.parseColor("#717070"), background(main, R.id.rlt_text_back));
        // The night setting gives grey backgrounds and white song text.
        assertEquals(Color.WHITE, App.shownPage(main).getCurrentTextColor());
    }

    @Test
    public void aboutPageAsksToCallAndOpensFacebookAndTheDialer() throws Exception {
        MainActivity main = App.reader();
        App.swipe(main, 2);
        Activity about = App.drawer(main, R.id.about_us);
        // The about page loads its HTML with loadDataWithBaseURL; the check looks for the version
        // text inside that data.
        assertTrue(shadowOf((WebView) about.findViewById(R.id.webview_01)).getLastLoadDataWithBaseURL().data.contains("Version 1.1"));
        ShadowActivity.PermissionsRequest asked = shadowOf(about).getLastRequestedPermission();
        // The screen asks for CALL_PHONE as soon as it is created.
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        // A denial, and a request cut off with no answer, are not asked again at once.
        about.onRequestPermissionsResult(100, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        about.onRequestPermissionsResult(100, new String[0], new int[0]);
        // assertSame shows that neither result led to a new permission request being recorded.
        assertSame(asked, shadowOf(about).getLastRequestedPermission());
        about.findViewById(R.id.iv_facebook).performClick();
        App.assertStarted(about, Intent.ACTION_VIEW, "https://facebook.com/exampleworks");
        about.findViewById(R.id.iv_phine).performClick();
        // The phone icon uses ACTION_DIAL, which needs no permission; it opens the dialer with the
        // number rather than placing the call.
        App.assertStarted(about, Intent.ACTION_DIAL, "tel:+251900000000");
        about.onBackPressed();
        // Index 2 returns as song 3.
        App.assertShows((MainActivity) App.next(about), 3);
    }

    /** After the process is killed, the system restores a screen without the splash. */
    @Test
    public void screensRestoredWithoutTheSplashOpenTheDatabase() throws Exception {
        // The first start writes the defaults; after that, db is cleared before each screen, so
        // each screen must open the database itself and still read font size 17 and index 16.
        App.start(false);
        SplashActivity.db = null;
        assertEquals(17, ((SeekBar) Robolectric.setupActivity(SettingActivity.class).findViewById(R.id.seekbar)).getProgress());
        SplashActivity.db = null;
        App.assertShows(Robolectric.setupActivity(MainActivity.class), 17);
        SplashActivity.db = null;
        // No favourites exist in this run, so the list shows its empty panel.
        assertEquals(View.VISIBLE, Robolectric.setupActivity(FavoriteActivity.class).findViewById(R.id.rlt_list_empty).getVisibility());
    }

    @Test
    public void otherAppsShowsTheCompanionAppAndOpensItsStorePage() throws Exception {
        MainActivity main = App.reader();
        App.swipe(main, 7);
        Activity others = App.drawer(main, R.id.other_apps);
        others.findViewById(R.id.iv_other_app).performClick();
        App.assertStarted(others, Intent.ACTION_VIEW, "https://play.google.com/store/apps/details?id=com.example.companionapp&hl=en");
        others.onBackPressed();
        // Index 7 returns as song 8.
        App.assertShows((MainActivity) App.next(others), 8);
    }
}
