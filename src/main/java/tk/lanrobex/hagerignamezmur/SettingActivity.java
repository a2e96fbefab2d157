/*
 * Lets the user pick the day or night theme and a font size, previewing the size on a sample text.
 * onCreate presets the controls from the values get_db reads out of setting_data. On Back,
 * set_data writes both values back and MainActivity is reopened at the song index this screen
 * received.
 */
package tk.lanrobex.hagerignamezmur;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

public class SettingActivity extends AppCompatActivity{
    SQLiteDatabase db = SplashActivity.db;
    RadioButton day,night;
    /**
     * Song index from the caller's song_no extra, returned to MainActivity on Back. It stays 0
     * when there are no extras.
     */
    final  int[] position = {0};
    int fontsize=0,theme=0;
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The system may restore this screen in a new process, where the splash has not opened it
        if (db == null) {
            db = SplashActivity.db = openOrCreateDatabase("mezmur", MODE_PRIVATE, null);
        }
        setContentView(R.layout.activity_setting);
        getSupportActionBar().hide();
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            position[0] = extras.getInt("song_no");

        }

         day=(RadioButton)findViewById(R.id.radio_day);
         night=(RadioButton)findViewById(R.id.radio_night);
        SeekBar seekBar=(SeekBar)findViewById(R.id.seekbar);
        final TextView fontc=(TextView) findViewById(R.id.font_size_check_tv);
        // Font sizes run from 0 to 60, and the progress value is used directly as the sample's
        // text size in sp.
        seekBar.setMax(60);
        get_db();
        // Only theme 1 checks day. A stored 2, or any other value, checks night.
        if(theme==1){ day.setChecked(true);}else{ night.setChecked(true);}
        fontc.setTextSize(fontsize);
        seekBar.setProgress(fontsize);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                fontsize=progress;
                fontc.setTextSize(fontsize);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Saves after super.onBackPressed, then starts a fresh MainActivity, whose get_db and
        // theme_change pick up the new values.
        set_data();
        Intent i = new Intent(getApplication(), MainActivity.class);
        i.putExtra("song_no", position[0]);
        startActivity(i);
    finish();



    }
    /**
     * Reads fontsize and theme from row 1 of setting_data. Without that row, both stay 0.
     */
    public void get_db() {
        Cursor c = db.rawQuery("SELECT * FROM setting_data WHERE number='1'",null);
        if (c.moveToFirst()) {
            fontsize= c.getInt(1);
            theme = c.getInt(2);
        }
        c.close();

    }
    public void set_data(){
        // Font size is the last seekbar progress, or the stored value if the seekbar was never
        // moved. Theme is written as 1 for day and 2 otherwise.
        db.execSQL("UPDATE setting_data SET fontsize='"+fontsize+"' WHERE number='1';");
if(day.isChecked()){
    db.execSQL("UPDATE setting_data SET theme='1' WHERE number='1';");
}else{ db.execSQL("UPDATE setting_data SET theme='2' WHERE number='1';");}


    }
}
