package tk.lanrobex.hagerignamezmur;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Lists every song. A tap opens that song in MainActivity; back returns to the song it came from.
 */
public class ListActivity extends AppCompatActivity {
    ListView lv_list;
    /**
     * The song index passed in and handed back under "song_no".
     */
    final int position[] = {0};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        getSupportActionBar().hide();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            position[0] = extras.getInt("song_no");
        }
        lv_list = (ListView) findViewById(R.id.lv_song_list);
        // MainActivity loaded the song arrays before it opened this screen.
        lv_list.setAdapter(new ListAdabtor(this, MainActivity.song_title, MainActivity.song_autor));
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int sposition, long id) {
                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                i.putExtra("song_no", sposition);
                startActivity(i);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent i = new Intent(getApplication(), MainActivity.class);
        i.putExtra("song_no", position[0]);
        startActivity(i);
        finish();
    }
}
