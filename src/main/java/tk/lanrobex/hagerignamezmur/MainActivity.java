/*
 * Shows one song at a time in a swipeable pager, with a title bar for its number, title and
 * author, and lets the user jump to a number, copy or share the text, mark favorites, and open the
 * other screens from a drawer. onCreate loads the song string arrays, then get_db reads the font
 * size, theme, favorite numbers and last saved position from the shared SQLite database, and
 * theme_change colors the views from that theme. Positions are 0-based throughout and shown as
 * position + 1. Page changes, jumps and favorite toggles all go through title_bar_change and
 * fav_pic, which keep the header and heart icon in step with `position`.
 */
package tk.lanrobex.hagerignamezmur;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.ClipboardManager;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    DrawerLayout drawer;
    RelativeLayout rlt_text_bck, title_bar,btn_fav,rlt_all_goto,rlt_advert;
    /**
     * Colors shared by all instances. theme_change overwrites them only for theme 1 or 2, so any
     * other theme value keeps the last colors set.
     */
    static String back_main_color="#8D0846", back_second_color="#ac185d", back_third_color="#fff", main_font_color="#ac185d";
    TextView s_num, s_title, s_autor;
    ViewPager vp;
    /**
     * `position` is the 0-based index of the shown song and is also the key stored in
     * song_favorite. `fsize` is the stored font size.
     */
    int position = 0,fsize;
    int theme;
    EditText et_num;
    PowerManager.WakeLock wl;
    /**
     * Static copy of the stored font size, set at the end of get_db.
     */
    static int font_size = 18;
    Button btn_goto;
    ImageView iv_fav,iv_close,iv_advert;
    FloatingActionButton run_btn,copy_btn, share_btn;
    FloatingActionMenu fMenu;
    /**
     * Read once when the activity is constructed. It is null when the system restores this screen
     * in a new process, where `SplashActivity.createdb` has not run; onCreate then opens it.
     */
    SQLiteDatabase db = SplashActivity.db;
    /**
     * Parallel arrays loaded from resources and indexed by the same 0-based position.
     */
    static String[] song_text, song_autor, song_title;
    /**
     * Favorite song indices as strings, taken from the first column of song_favorite by get_db.
     */
    ArrayList<String> fav_num = new ArrayList<String>();
    NavigationView navigationView;
    /**
     * fav_status is 1 while the shown song is a favorite, which tells fav_onclick whether to
     * insert or delete. status_run is 1 while the jump-to-number panel is open, which changes what
     * Back does.
     */
    int fav_status = 0,status_run = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "whatever");

        super.onCreate(savedInstanceState);
        if (db == null) {
            db = SplashActivity.db = openOrCreateDatabase("mezmur", Context.MODE_PRIVATE, null);
        }
        setContentView(R.layout.activity_main);
        getSupportActionBar().hide();
        song_text = getResources().getStringArray(R.array.song_text);
        song_autor = getResources().getStringArray(R.array.song_author_text);
        song_title = getResources().getStringArray(R.array.song_title_text);

        s_num = (TextView) findViewById(R.id.tv_song_number);
        s_title = (TextView) findViewById(R.id.tv_song_title);
        s_autor = (TextView) findViewById(R.id.tv_song_sub_title);
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
         title_bar = (RelativeLayout) findViewById(R.id.rlt_title_bar);
        rlt_text_bck = (RelativeLayout) findViewById(R.id.rlt_text_back);
        rlt_advert= (RelativeLayout) findViewById(R.id.rlt_advert);
        rlt_all_goto = (RelativeLayout) findViewById(R.id.rlt_all_goto);
        et_num = (EditText) findViewById(R.id.et_num);
        btn_goto = (Button) findViewById(R.id.btn_goto);
        btn_fav = (RelativeLayout) findViewById(R.id.favorite_btn);
        iv_fav = (ImageView) findViewById(R.id.iv_favorite_btn);
        iv_close=(ImageView) findViewById(R.id.iv_advert_close);
        iv_advert=(ImageView) findViewById(R.id.iv_advert);
        // Found before `theme_change`, whose `theme_apply` tints its icons.
        navigationView = (NavigationView) findViewById(R.id.main_nav);
        // Both panels start hidden. run_btn shows the jump panel.
        rlt_all_goto.setVisibility(View.INVISIBLE);
        rlt_advert.setVisibility(View.INVISIBLE);
        // the advert is shown only on the first start with a network connection
        if(isNetworkAvailable()) {
            // The counter is static in SplashActivity, so it counts starts within the process. For
            // example, a second onCreate sees 2 and leaves the panel hidden.
            SplashActivity.advert++;
            if (SplashActivity.advert == 1) {
                rlt_advert.setVisibility(View.VISIBLE);
            }
        }
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlt_advert.setVisibility(View.INVISIBLE);
            }
        });
        iv_advert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "https://play.google.com/store/apps/details?id=com.example.companionapp&hl=en";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
                rlt_advert.setVisibility(View.INVISIBLE);
            }
        });


        // get_db must run before theme_change, which reads the `theme` value that get_db loads. It
        // must also run before the pager setup, because it sets `position`.
        get_db();
        theme_change();

        copy_btn = (FloatingActionButton) findViewById(R.id.menu_item_copy);
        share_btn = (FloatingActionButton) findViewById(R.id.menu_item_share);
        run_btn = (FloatingActionButton) findViewById(R.id.menu_item_run);
        fMenu = (FloatingActionMenu) findViewById(R.id.main_menu);
        btn_goto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                try {
                  // parseInt throws on empty or non-numeric input, and the catch turns that into a
                  // prompt snackbar.
                  int num=Integer.parseInt(et_num.getText().toString());
                    // Accepts 1 to 120 and converts the number to a 0-based index. For example,
                    // typing 7 calls title_bar_change(6), which shows "7" and moves the pager to
                    // page 6.
                    if(num>=1&&num<=120){
                        title_bar_change(num-1);
                        et_num.setText("");
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        rlt_all_goto.setVisibility(View.INVISIBLE);
                        // Clearing status_run lets Back show the exit dialog again.
                        status_run = 0;
                    }else{
                        Snackbar.make(v, "እባክዎን ከ 1-120 ያሉትን ቁጥሩ ብቻ ያስገቡ！", Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                    }
                }catch(Exception e){ Snackbar.make(v, "እባክዎን የመዝሙሩን ቁጥር ያስገቡ", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();}
            }
        });
        title_bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity.this, ListActivity.class);
                // Screens opened from here get the current index as song_no, and this activity
                // finishes. SettingActivity hands the index back in its own song_no extra when it
                // reopens this screen.
                i.putExtra("song_no", position);
                startActivity(i);
                finish();
            }
        });
        copy_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Uses the legacy android.text.ClipboardManager, whose setText replaces the
                // clipboard contents with the built song text.
                clipboard.setText(cpy_text(position));
                Snackbar.make(v, "መዝሙሩ ኮፒ ተደርጓል!", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
                fMenu.close(true);
            }
        });
        run_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                fMenu.close(true);
                // Marks the jump panel as open, so Back closes it instead of asking to exit.
                status_run=1;
                rlt_all_goto.setVisibility(View.VISIBLE);
            }
        });
        share_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(android.content.Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(android.content.Intent.EXTRA_TEXT, cpy_text(position));

                startActivity(Intent.createChooser(i, "Share This Song via"));
                fMenu.close(true);

            }
        });

        song_text_adabter adapter = new song_text_adabter(this);
        vp = (ViewPager) findViewById(R.id.vp);
        vp.setAdapter(adapter);
        // vp must be assigned before this call, because title_bar_change calls vp.setCurrentItem.
        // This first call shows the position loaded by get_db.
        title_bar_change(position);
        fav_pic(position);
        Bundle extras = getIntent().getExtras();

        // A song_no extra replaces the saved position, so the caller's index wins over the stored
        // one.
        if (extras != null) {
            position = extras.getInt("song_no");
            title_bar_change(position);
            fav_pic(position);
        }

        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // position is updated first. title_bar_change then re-selects the page that is
                // already current, so the pager does not move.
                position = i;
                title_bar_change(position);
                fav_pic(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        s_title.setSelected(true);
        iv_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fav_onclick(v);
            }
        });
        navigationView.setNavigationItemSelectedListener(this);

    }

    @SuppressWarnings({"StatementWithEmptyBody", "deprecation"})
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // The other-apps, favorites, list, setting and about items each open a screen with song_no
        // and finish this one. Invite and visit only open a chooser or browser and leave this
        // screen running.
        if (id == R.id.other_apps) {
            Intent i = new Intent(getApplication(), OtherAppsActivity.class);
            i.putExtra("song_no", position);
            startActivity(i);
            finish();
        } else if (id == R.id.favorites_menu) {
            Intent i = new Intent(this, FavoriteActivity.class);
            i.putExtra("song_no", position);
            startActivity(i);
            finish();
        } else if (id == R.id.goto_list) {
            Intent i = new Intent(this, ListActivity.class);
            i.putExtra("song_no", position);
            startActivity(i);
            finish();

        } else if (id == R.id.setting_menu) {
            Intent i = new Intent(this, SettingActivity.class);
            i.putExtra("song_no", position);
            startActivity(i);
            finish();

        } else if (id == R.id.tell_about_us) {
            String share_text = "ወዳጄ የሀገርኛ መዝሙር ደብተር በአፕሊኬሽን መልክ መሰራቱን ሰምተሀልን？ እንግዲያውስ የሚከተለውን ሊንክ በመጠቀም ወዲያውኑ ጫነው። " + "link\n" + " https://play.google.com/store/apps/details?id=com.example.songbook&hl=en \n" + "ለምትወዳቸው ወዳጆችህ ማጋራትህን አትርሳ ！ እግዚአብሔር ይባርክህ！！";
            Intent i = new Intent(android.content.Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(android.content.Intent.EXTRA_TEXT, share_text);
            startActivity(Intent.createChooser(i, "Invite Your Friend via"));
        } else if (id == R.id.about_us) {
            Intent i = new Intent(this, AboutUsActivity.class);
            i.putExtra("song_no", position);
            startActivity(i);
            finish();
        } else if (id == R.id.vist_us) {
            String url = "https://facebook.com/examplesongbook";
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        }

        // Runs for every item, including those that have already called finish.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Takes a 0-based index. For example, 0 shows number 1 with song_title[0] and song_autor[0]
     * and moves the pager to page 0. An index outside the arrays throws
     * ArrayIndexOutOfBoundsException.
     */
    public void title_bar_change(int position) {
        int num = position + 1;
        s_num.setText(String.valueOf(num));
        s_title.setText(song_title[position]);
        s_autor.setText(song_autor[position]);
        vp.setCurrentItem(position);
    }

    /**
     * Picks the four colors for theme 1 or 2, then applies them in every case. Any other theme,
     * such as 0 when setting_data has no row, leaves the static colors as they are, so an earlier
     * instance's choice carries over.
     */
    public void theme_change() {
        try {
            if (theme == 1) {
                back_main_color = "#8D0846";
                back_second_color="#ac185d";
                back_third_color = "#fff";
                main_font_color="#ac185d";

            } else if (theme == 2) {
                 back_main_color = "#717070";
                back_second_color = "#a9a5a5";
                back_third_color = "#717070";
                main_font_color="#ffffff";

            }

        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_SHORT).show();
        }
        theme_apply();
    }
    /**
     * Colors the title bar and text background, and on API 21 and above the status bar and drawer
     * icons. parseColor throws on a malformed string, and the catch then skips the remaining
     * steps.
     */
    public void theme_apply() {
        try {

            title_bar.setBackgroundColor(Color.parseColor(back_second_color));
            rlt_text_bck.setBackgroundColor(Color.parseColor(back_third_color));
            Window w = getWindow();
            // A single empty state set matches every state, so the drawer icons take
            // back_third_color in all states.
            ColorStateList csl = new ColorStateList(
                    new int[][]{
                            new int[]{}
                    },
                    new int[]{
                            Color.parseColor(back_third_color)
                    }
            );
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                w.setStatusBarColor(Color.parseColor(back_main_color));
                navigationView.setItemIconTintList(csl);

            }

        } catch (Exception e) {}
    }


    /**
     * Builds the text used for copy and share in this order: number, two spaces, title, a blank
     * line, author, two blank lines, then the lyrics. For example, pos 0 starts with "1  "
     * followed by song_title[0].
     */
    public String cpy_text(int pos) {
        String num = String.valueOf(pos + 1);
        return num + "  " + song_title[pos] + "\n" + "\n" + song_autor[pos] + "\n" + "\n" + "\n" + song_text[pos];
    }
    /**
     * Back first closes an open jump panel. Only when the panel is closed does it ask to exit, and
     * confirming saves position to row 1 of song_position, which get_db reads on the next start.
     */
    public void onBackPressed() {
        if(status_run==1){
            rlt_all_goto.setVisibility(View.INVISIBLE);
            status_run = 0;
        }else{
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainActivity.this);
        alertDialogBuilder.setTitle("ማሳሰቢያ !");
        // The dialog is not cancelable, so only its two buttons dismiss it.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setIcon(R.drawable.ic_warning_black_24dp);
        alertDialogBuilder.setMessage("አፕሊኬሽኑን አሁን መዝጋት ይፈልጋሉ？");
        alertDialogBuilder.setPositiveButton("አዎን",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        db.execSQL("UPDATE song_position SET position='" + position + "' WHERE pno='1';");
                        finish();
                    }
                });
        alertDialogBuilder.setNegativeButton("አይ", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }}


    /**
     * Reads from the tables that SplashActivity creates. setting_data has the columns number,
     * fontsize and theme, and song_position has pno and position, so getInt(1) and getInt(2) pick
     * values by column order. A missing row leaves the matching fields at their previous values.
     */
    public void get_db() {
        // Cleared first, so repeated calls after a favorite change do not duplicate entries.
        fav_num.clear();
        Cursor c = db.rawQuery("SELECT * FROM setting_data WHERE number='1'", null);
        if (c.moveToFirst()) {
            fsize = c.getInt(1);
            theme = c.getInt(2);
        }
        c.close();
        try {
            c = db.rawQuery("SELECT * FROM song_favorite", null);
            while (c.moveToNext()) {
                String favNum = c.getString(0);
                fav_num.add(favNum);
            }

        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
        }
        c.close();
        c = db.rawQuery("SELECT * FROM song_position WHERE pno='1'", null);
        if (c.moveToFirst()) {
            position = c.getInt(1);
        }
        c.close();

        // Publishes the loaded size into the static font_size.
        font_size = fsize;

    }

    /**
     * Scans fav_num in order and returns true at the first entry whose parsed value equals songNo.
     * For example, with ["3","10"] and songNo 10 it returns true. It returns false when nothing
     * matches or the list is empty, and a non-numeric entry makes parseInt throw, which shows a
     * toast and returns false.
     */
    public boolean check_favorite(int songNo) {
        boolean result = true;
        try {
            String[] fav = {};
            if (!fav_num.isEmpty()) {
                fav = fav_num.toArray(fav);
                for (int i = 0; i < fav.length; i++) {
                    if (songNo == Integer.parseInt(fav[i])) {
                        return result;
                    }
                }
                return false;
            } else {
                result = false;
            }

        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
            result = false;
        }
        return result;

    }
    /**
     * Sets the heart icon and fav_status together, so the next tap in fav_onclick takes the
     * opposite action.
     */
    public void fav_pic(int songNo) {
        if (check_favorite(songNo)) {
            iv_fav.setBackgroundResource(R.drawable.ic_favorite_active);
            fav_status = 1;

        } else {
            iv_fav.setBackgroundResource(R.drawable.ic_favorite_deactive);
            fav_status = 0;
        }

    }
   public void fav_onclick(View v){
        // Inserts (position, title, author) with position as the sno primary key, so inserting an
        // index already present throws and is reported in a toast. After inserting, it reloads
        // fav_num through get_db and redraws the icon.
        if (fav_status == 0) {
            try {
                db.execSQL("INSERT INTO song_favorite VALUES(?,?,?);", new Object[]{position, song_title[position], song_autor[position]});
                get_db();
                fav_pic(position);
                Snackbar.make(v, "መዝሙሩን ወደ ተመረጡ መዝሙሮች ዝርዝር ጨምረዋል！", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
            }
        } else {
            // Deletes the row keyed by the current index, then reloads fav_num and redraws the
            // icon.
            db.execSQL("DELETE FROM song_favorite WHERE sno='" + position + "'");
            get_db();
            fav_pic(position);
            Snackbar.make(v, "መዝሙሩን ከተመረጡ መዝሙሮች ዝርዝር ሰርዘዋል！", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        }

    }




    /**
     * The hardware Menu key toggles the drawer. Every key event is still passed to super.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {

            if (!drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.openDrawer(GravityCompat.START);
            } else {
              drawer.closeDrawer(GravityCompat.START);
            }
        }
        return super.onKeyDown(keyCode, event);

    }
    /**
     * Returns true only when there is an active network that reports itself connected.
     * getActiveNetworkInfo returns null when no network is active.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


}
