/*
 * Lists the songs saved in the song_favorite table and lets the user open one or remove it.
 * get_data reads every row into three parallel lists (number, title, author). set_lv_adapter
 * copies them into arrays that back the ListView, so list index i matches row i of the query. A
 * tap returns to MainActivity with that row's song number. A long press asks for confirmation,
 * deletes the song and restarts this screen so it reloads.
 */
package tk.lanrobex.hagerignamezmur;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.ArrayList;

public class FavoriteActivity extends AppCompatActivity {
    ListView lv_fav;
    RelativeLayout rlt;
    /**
     * Song number this screen was opened with, default 0; it is returned to MainActivity on back
     * and carried over when the screen restarts after a delete.
     */
    final int position[]={0};
    /**
     * Set by the long press and read later by the dialog's confirm button, which runs after the
     * listener has returned.
     */
    int delete_song_no=0;
    /**
     * Column 0 of each row, kept as text and parsed to int when a row is tapped or long-pressed.
     */
    ArrayList<String> fav_num =new ArrayList<String>();
    ArrayList<String> fav_title =new ArrayList<String>();
    ArrayList<String> fav_autor =new ArrayList<String>();
    /**
     * Start empty; toArray with a zero-length array allocates a new array of the list's size.
     */
    String song_title[]={},song_autor[]={},song_number[]={};
    /**
     * The database is taken from SplashActivity.db when the activity is constructed. When the
     * system restores this screen in a new process it is still null, and onCreate opens it.
     */
    SQLiteDatabase db= SplashActivity.db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (db == null) {
            // Also stores the handle back in SplashActivity.db, so screens that read that field
            // later get the open database.
            db = SplashActivity.db = openOrCreateDatabase("mezmur", MODE_PRIVATE, null);
        }
        setContentView(R.layout.activity_favorite);
        getSupportActionBar().hide();
        Bundle extras=getIntent().getExtras();
        if(extras!=null) {
            position[0]=extras.getInt("song_no");

        }
        lv_fav=(ListView)findViewById(R.id.lv_favorite);
        rlt=(RelativeLayout)findViewById(R.id.rlt_list_empty);
       
        // Must run after lv_fav and rlt are looked up, because get_data sets their adapter or
        // visibility.
        get_data();
        lv_fav.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int sposition, long id) {
                // sposition indexes song_number, which is in the same order as the adapter's
                // arrays; parseInt throws if column 0 is not numeric text.
                position[0]=Integer.parseInt(song_number[sposition]);
                Intent i=new Intent(getApplicationContext(),MainActivity.class);
                i.putExtra("song_no",position[0]);
                startActivity(i);
                finish();
            }
        });
        lv_fav.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, final View view, int pos, long id) {
                 delete_song_no = Integer.parseInt(song_number[pos]);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                        FavoriteActivity.this);
                alertDialogBuilder.setTitle("ማሳሰቢያ");
                // Not cancelable, so back or an outside tap does not dismiss it; one of the two
                // buttons must be pressed.
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setIcon(R.drawable.ic_warning_black_24dp);
                alertDialogBuilder.setMessage("መዝሙሩን ከተመረጡ መዝሙሮች ዝርዝር ውስጥ መሰረዝ ይፈልጋሉ？");
                alertDialogBuilder.setPositiveButton("አዎን", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Removes every favorite row with this number; the value is an int, so the
                        // quoted literal holds only digits.
                        db.execSQL("DELETE FROM song_favorite WHERE sno='"+delete_song_no+"'");
                        Snackbar.make(view, "መዝሙሩን ከተመረጡ መዝሙሮች ዝርዝር ሰርዘዋል！", Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                        // The screen is restarted instead of refreshed in place; the new instance
                        // reloads the table through get_data.
                        Intent l=new Intent(getApplicationContext(),FavoriteActivity.class);
                        l.putExtra("song_no",position[0]);
                        startActivity(l);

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

                // Returning true consumes the long press, so the tap listener does not also fire.
                return true;
            }
        });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

        Intent i=new Intent(getApplication(),MainActivity.class);
        i.putExtra("song_no",position[0]);
        startActivity(i);

        finish();
    }
    public void get_data()
    {


        // Cleared first so a repeated call does not append the rows a second time.
        fav_num.clear();
        fav_autor.clear();
        fav_title.clear();
        try {
            // Reads columns by position, so the table is expected to hold number, title and author
            // as its first three columns.
            Cursor c = db.rawQuery("SELECT * FROM song_favorite", null);
            while (c.moveToNext()) {
               fav_num.add(c.getString(0)); //add the item
                fav_title.add(c.getString(1));
                fav_autor.add(c.getString(2));



            }
            c.close();
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
        }
        // With no rows, only the empty-state layout is shown and no adapter is set.
        if (fav_num.isEmpty()) {
            rlt.setVisibility(RelativeLayout.VISIBLE);
        } else {
            set_lv_adapter();
        }
    }
    public void set_lv_adapter()
    {
        // INVISIBLE hides the empty-state layout but keeps its space in the layout.
        rlt.setVisibility(RelativeLayout.INVISIBLE);
        song_title=fav_title.toArray(song_title);
        song_autor=fav_autor.toArray(song_autor);
        song_number=fav_num.toArray(song_number);
        // Only titles and authors go to the adapter; the numbers stay in song_number for the click
        // lookups.
        ListAdabtor adabtor=new ListAdabtor(this,song_title,song_autor);
        lv_fav.setAdapter(adabtor);
    }


}
