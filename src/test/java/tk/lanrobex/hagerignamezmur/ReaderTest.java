/*
 * Checks the reader screen, MainActivity, end to end, starting from App.reader(), which reaches it
 * by a fresh start through the welcome page. The tests rely on the app's data holding 120 songs,
 * with "Title n", "Author n" and "Text of song n" for number n. They also rely on a fresh start
 * opening at index 16, which shows as song 17. Favourites are checked by counting song_favorite
 * rows, whose sno column holds the zero-based index.
 */
package tk.lanrobex.hagerignamezmur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
    @Test
    public void readsTheSavedSongAndSwipingChangesSong() throws Exception {
        MainActivity main = App.reader();
        ViewPager vp = (ViewPager) main.findViewById(R.id.vp);
        // There are 120 pages, one for each entry of MainActivity.song_text, since
        // song_text_adabter counts them by that array's length.
        assertEquals(120, vp.getAdapter().getCount());
        App.assertShows(main, 17);

        // Indices are zero-based and song numbers one-based, so index 41 shows song 42.
        App.swipe(main, 41);
        App.assertShows(main, 42);
        // 17 is the default size that a first start writes to setting_data, so a swipe must keep
        // it.
        assertEquals(17f, App.fontSize(main), 0.01f);
    }

    @Test
    public void goToPanelJumpsToTheTypedNumber() throws Exception {
        MainActivity main = App.reader();
        View panel = main.findViewById(R.id.rlt_all_goto);
        assertEquals(View.INVISIBLE, panel.getVisibility());
        main.findViewById(R.id.menu_item_run).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        ((TextView) main.findViewById(R.id.et_num)).setText("120");
        main.findViewById(R.id.btn_goto).performClick();
        App.assertShows(main, 120);
        assertEquals(View.INVISIBLE, panel.getVisibility());
    }

    @Test
    public void goToPanelHintsAtAWrongOrMissingNumberAndStays() throws Exception {
        MainActivity main = App.reader();
        main.findViewById(R.id.menu_item_run).performClick();
        ((TextView) main.findViewById(R.id.et_num)).setText("121");
        main.findViewById(R.id.btn_goto).performClick();
        assertEquals("እባክዎን ከ 1-120 ያሉትን ቁጥሩ ብቻ ያስገቡ！", App.snackbar(main));
        ((TextView) main.findViewById(R.id.et_num)).setText("");
        main.findViewById(R.id.btn_goto).performClick();
        assertEquals("እባክዎን የመዝሙሩን ቁጥር ያስገቡ", App.snackbar(main));
        App.assertShows(main, 17);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rlt_all_goto).getVisibility());
    }

    @Test
    public void backWithTheGoToPanelOpenOnlyClosesIt() throws Exception {
        MainActivity main = App.reader();
        main.findViewById(R.id.menu_item_run).performClick();
        // While the panel is open, back is used up in closing it: no leave dialog appears and the
        // activity keeps running.
        main.onBackPressed();
        assertEquals(View.INVISIBLE, main.findViewById(R.id.rlt_all_goto).getVisibility());
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(main.isFinishing());
    }

    @Test
    public void copyPutsTheSongOnTheClipboard() throws Exception {
        MainActivity main = App.reader();
        main.findViewById(R.id.menu_item_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the number, two spaces, the title, a blank line, the author, two
        // blank lines and then the text; share sends the same string.
        assertEquals("17  Title 17\n\nAuthor 17\n\n\nText of song 17", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void shareSendsTheSongThroughAChooser() throws Exception {
        MainActivity main = App.reader();
        main.findViewById(R.id.menu_item_share).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("17  Title 17\n\nAuthor 17\n\n\nText of song 17", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Returns the drawable resource that the heart's background was created from, so the checks
     * compare resource ids rather than images.
     */
    static int heart(MainActivity main) {
        return shadowOf(main.findViewById(R.id.iv_favorite_btn).getBackground()).getCreatedFromResId();
    }

    @Test
    public void heartMarksTheShownSongAndTheIconFollowsSwipes() throws Exception {
        MainActivity main = App.reader();
        assertEquals(R.drawable.ic_favorite_deactive, heart(main));
        main.findViewById(R.id.iv_favorite_btn).performClick();
        // Song 17 sits at index 16, so the pressed heart stores sno=16.
        assertEquals(1, App.favorites("sno=16"));
        assertEquals(R.drawable.ic_favorite_active, heart(main));
        // Index 17 holds song 18, which is not marked; swiping back to 16 must bring back the
        // active icon, so the icon is looked up again on each page change.
        App.swipe(main, 17);
        assertEquals(R.drawable.ic_favorite_deactive, heart(main));
        App.swipe(main, 16);
        assertEquals(R.drawable.ic_favorite_active, heart(main));
    }

    @Test
    public void heartPressedTwiceAddsThenRemoves() throws Exception {
        MainActivity main = App.reader();
        main.findViewById(R.id.iv_favorite_btn).performClick();
        main.findViewById(R.id.iv_favorite_btn).performClick();
        assertEquals(0, App.favorites("sno=16"));
        assertEquals(R.drawable.ic_favorite_deactive, heart(main));
        // The second press deletes the row, and the Snackbar checked here is the one shown after
        // that removal.
        assertEquals("መዝሙሩን ከተመረጡ መዝሙሮች ዝርዝር ሰርዘዋል！", App.snackbar(main));
    }

    @Test
    public void drawerOpensOnTheMenuKeyAndItsItemsShareAndVisit() throws Exception {
        MainActivity main = App.reader();
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        // Each menu key press toggles the drawer; App.idle lets the slide finish before the check.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        App.idle(main);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        App.idle(main);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        Menu menu = ((NavigationView) main.findViewById(R.id.main_nav)).getMenu();
        menu.performIdentifierAction(R.id.tell_about_us, 0);
        // The share item starts a chooser, and the send intent wrapped in it carries the app's
        // store link inside its text.
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.example.songbook&hl=en"));
        menu.performIdentifierAction(R.id.vist_us, 0);
        App.assertStarted(main, Intent.ACTION_VIEW, "https://facebook.com/examplesongbook");
    }

    @Test
    public void leavingAsksAndYesSavesTheSongForTheNextStart() throws Exception {
        MainActivity main = App.reader();
        App.swipe(main, 29);
        main.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // The negative answer only dismisses the dialog and leaves the reader open.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        App.idle(main);
        assertFalse(ask.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        // The positive answer finishes the reader and saves index 29 as the position.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        App.idle(main);
        assertTrue(main.isFinishing());
        // Here start(false) reaches MainActivity directly, because this test already made the
        // first start; it opens at the saved index 29, which is song 30.
        App.assertShows((MainActivity) App.start(false), 30);
    }

    @Test
    public void bannerShowsOnTheFirstStartClosesAndOpensTheStore() throws Exception {
        // SplashActivity.advert is static, so it lasts between starts within a run; with it at 0,
        // the next reader shows the banner.
        SplashActivity.advert = 0;
        MainActivity main = App.reader();
        View banner = main.findViewById(R.id.rlt_advert);
        assertEquals(View.VISIBLE, banner.getVisibility());
        main.findViewById(R.id.iv_advert_close).performClick();
        assertEquals(View.INVISIBLE, banner.getVisibility());

        SplashActivity.advert = 0;
        main = (MainActivity) App.start(false);
        main.findViewById(R.id.iv_advert).performClick();
        // Tapping the banner opens the store page and hides the banner.
        App.assertStarted(main, Intent.ACTION_VIEW, "https://play.google.com/store/apps/details?id=com.example.companionapp&hl=en");
        assertEquals(View.INVISIBLE, main.findViewById(R.id.rlt_advert).getVisibility());
        // When advert is not reset, the following start shows no banner.
        assertEquals(View.INVISIBLE, ((MainActivity) App.start(false)).findViewById(R.id.rlt_advert).getVisibility());
    }
}
