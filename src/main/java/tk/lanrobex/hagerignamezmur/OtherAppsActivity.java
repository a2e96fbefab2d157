package tk.lanrobex.hagerignamezmur;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows the maker's companion app; a tap opens its store page. Back returns to the song it came
 * from.
 */
public class OtherAppsActivity extends AppCompatActivity {
    /**
     * The song index passed in and handed back under "song_no".
     */
    final int position[] = {0};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_apps);
        getSupportActionBar().hide();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            position[0] = extras.getInt("song_no");
        }
        ImageView app = (ImageView) findViewById(R.id.iv_other_app);
        app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "https://play.google.com/store/apps/details?id=com.example.companionapp&hl=en";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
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
