package tk.lanrobex.hagerignamezmur;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Opens the database that the other activities read through the static `db`. It runs before them,
 * except when the system restores one of them in a new process; that one opens `db` itself.
 */
public class SplashActivity extends AppCompatActivity {
    static SQLiteDatabase db;
    /**
     * Counts MainActivity starts made with a network connection during this process.
     */
    static int advert=0;

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getSupportActionBar().hide();

        createdb();


    }

    public void createdb() {
        db=openOrCreateDatabase("mezmur", Context.MODE_PRIVATE, null);
        // Readers use column indexes, so these column orders must not change.
        db.execSQL("CREATE TABLE IF NOT EXISTS setting_data(number integer primary key ,fontsize integer,theme integer);" );
        db.execSQL("CREATE TABLE IF NOT EXISTS song_position(pno integer primary key,position integer);" );
        db.execSQL("CREATE TABLE IF NOT EXISTS song_favorite(sno integer primary key,title String,autor String);");

        // the inserts only succeed on the first launch; later launches fail on the key and skip the welcome screen
        try{
            // First-run defaults: saved index 16, shown as song 17, font size 17 and theme 1.
            db.execSQL("INSERT INTO song_position VALUES('1','" + 16 + "');");
            db.execSQL("INSERT INTO setting_data VALUES( '1','17', '1');");
            // Waits 5000 ms off the UI thread. The `finally` block still navigates if the sleep is
            // interrupted.
            Thread timer = new Thread() {
                public void run() {
                    try {
                        sleep(5000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } finally {
                        Intent u = new Intent(SplashActivity.this, WelcomeActivity.class);
                        startActivity(u);
                        finish();
                    }
                }
            };
            timer.start();
        } catch( Exception e){
            Thread timer = new Thread() {
                public void run() {
                    try {
                        sleep(5000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } finally {
                        Intent u = new Intent(SplashActivity.this, MainActivity.class);
                        startActivity(u);
                        finish();
                    }
                }
            };
            timer.start();
        }    }
}
