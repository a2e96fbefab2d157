/*
 * Shows a static about page and lets the user open a web page or the phone dialer from two icons.
 * onCreate builds an HTML string with the text color and justification inlined, then loads it into
 * a WebView. The song number received in the "song_no" extra is held in position[0] and handed
 * back to MainActivity on back, so the main screen can return to the same song. On API 23 and up,
 * the phone-call permission is requested when the screen opens if it is not already held.
 */
package tk.lanrobex.hagerignamezmur;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

public class AboutUsActivity extends AppCompatActivity {
    /**
     * Filled in by onCreate as the style header plus the body markup plus the closing tags, then
     * loaded into the WebView.
     */
    String htmlContent;
    ImageView fb, phone;
    /**
     * The song number from the launching intent, or 0 when no extras were passed; onBackPressed
     * sends it back to MainActivity.
     */
    final int position[] = {0};
    /**
     * Inlined into the body's style attribute, so it must be a CSS color value.
     */
    String Font_color = "#8D0846";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Assumes the activity theme supplies an action bar; getSupportActionBar returns null
        // otherwise.
        getSupportActionBar().hide();
        Bundle extras = getIntent().getExtras();
        permission_check();
        // getInt also yields 0 when extras exist but carry no "song_no" key, so both cases leave
        // position[0] at 0.
        if(extras !=null)
        {
            position[0] =extras.getInt("song_no");
        }
        try {
            // With the default color this yields the attribute text
            // "text-align:justify;color:#8D0846"; the value is unquoted, so it must not contain
            // spaces.
            htmlContent = "<html><head></head><body style=text-align:justify;color:" + Font_color + "><body>";
            String body = "<p><b><center>ExampleWorks</center></b></p><p>-ExampleWorks- \u121b\u1208\u1275 \u12e8\u12a5\u1265\u122b\u12ed\u1235\u1325 \u1243\u120d \u1232\u1206\u1290  \u1275\u122d\u1313\u121c\u12cd\u121d - \u12e8\u12a5\u130d\u12da\u12a0\u1265\u1214\u122d \u1235\u1326\u1273 - \u121b\u1208\u1275 \u1290\u12cd\u1362 ExampleWorks \u12a8\u1245\u122d\u1265 \u130d\u12dc \u12c8\u12f2\u1205 \u12e8\u1205\u12ed\u12c8\u1275\u1295 \u1243\u120d \u1260\u1274\u12ad\u1296\u120e\u1302 \u12cd\u1324\u1276\u127d \u1208\u12a0\u1208\u121d \u1208\u121b\u12f3\u1228\u1235 \u12e8\u1270\u124b\u124b\u1218 \u1232\u1206\u1295 \u12a0\u121d\u120b\u12ad \u1348\u1245\u12f6 \u12ed\u1205\u1295\u1295 \u12a0\u122b\u1270\u129b\u12cd\u1295 \u1225\u122b\u127d\u1295\u1295 \u1208\u12a5\u1293\u1295\u1270 \u1208\u121b\u12f5\u1228\u1235 \u1260\u1245\u1270\u1293\u120d\u1362</p><p> \u1260\u12da\u1205\u121d  \u12a0\u1308\u120d\u130d\u120e\u1275 \u12a8\u130e\u1293\u127d\u1295 \u1208\u1206\u1293\u127d\u1201 \u12c8\u1308\u1296\u127d \u1260\u1219\u1209 \u12a5\u130d\u12da\u12a0\u1265\u1214\u122d \u12a0\u1265\u12dd\u1276 \u12ed\u1263\u122d\u12ab\u127d\u1201 \u1208\u121b\u1208\u1275 \u12a5\u1295\u12c8\u12f3\u1208\u1295 \u1362\u1260\u1270\u1208\u12ed\u121d \u1218\u12dd\u1219\u122e\u127d\u1295 \u1260\u1218\u1230\u1265\u1230\u1265 \u12a5\u1295\u12f2\u1201\u121d \u1260\u1218\u1343\u134d \u12eb\u1240\u1228\u1263\u127d\u1201\u120d\u1295\u1295 \u12c8\u1295\u12f5\u121d Example Person \u12a5\u1293 \u1313\u12f0\u129e\u1279\u1295 \u12a8\u120c\u1235\u1350\u122b\u1295\u1235 \u1230\u1263\u1270\u129b\u12cd \u1240\u1295 \u12a0\u12f5\u126c\u1295\u1272\u1235\u1275 \u1264\u1270\u12ad\u122d\u1235\u1275\u12eb\u1295 \u1363\u12a5\u1295\u12f2\u1201\u121d \u12ed\u1205\u1295\u1295 \u1236\u134d\u1275\u12cc\u122d \u1208\u121d\u1275\u1320\u1240\u1219 \u12c8\u1308\u1296\u127d \u1260\u1219\u1209 \u12a5\u130d\u12da\u12a0\u1265\u1214\u122d \u12a0\u1265\u12dd\u1276 \u12ed\u1263\u122d\u12ab\u127d\u1201 \u120d\u1295\u120d \u12a5\u1295\u12c8\u12f3\u1208\u1295\u1362 </p><p>\u12ed\u1205 \u1200\u1308\u122d\u129b \u1218\u12dd\u1219\u122d \u12f0\u1265\u1270\u122d \u12e8\u1218\u1300\u1218\u122a\u12eb \u12a5\u1275\u121d \u12e8\u1206\u1290 \u1236\u134d\u1275\u12cc\u122d \u1232\u1206\u1295 \u1260\u1240\u1228\u1260\u12cd \u1236\u134d\u1275\u12cc\u122d \u120b\u12ed \u12eb\u120b\u127d\u1201\u1295 \u121b\u1295\u129b\u12cd\u121d \u12a0\u1235\u1270\u12eb\u12e8\u1275\u1363 \u1325\u12eb\u1244 \u12a5\u1295\u12f2\u1201\u121d \u12e8\u121b\u123b\u123b\u12eb \u1200\u1233\u1265 \u12ab\u120b\u127d\u1201 \u1260\u121a\u12a8\u1270\u1209\u1275 \u12a0\u12f5\u122b\u123b  \u1260\u1218\u1320\u1240\u121d \u12a5\u1295\u12f5\u1273\u12f0\u122d\u1231\u1295 \u1260\u130c\u1273 \u134d\u1245\u122d \u12a5\u1295\u130b\u1265\u12db\u127d\u128b\u1208\u1295\u1362 </p><p>\u1208\u1200\u1233\u1265 \u12a0\u1235\u1270\u12eb\u12e8\u1273\u127d\u1201<br/> <br/> \u1235\u120d\u12ad\u1365 0900000000<br/>Email : developer@mail.example<br/> contact@mail.example<br/>Facebook : <a href=http://facebook.com/exampleworks>http://facebook.com/exampleworks</a> Developer : Example Developer</p><p><i><center>\u1218\u120d\u12ab\u121d \u12e8\u12dd\u121b\u122c \u12a5\u1293 \u12e8\u1218\u1263\u1228\u12ad \u130d\u12dc \u12ed\u1206\u1295\u120b\u127d\u1201!</center></i></p><p><i><center>Version 1.1</center></i></p><p><i><center><a href=http://facebook.com/exampleworks>ExampleWorks</a></center></i></p><p><i><center>2011 \u12d3.\u121d </center></i></p> ";
            htmlContent = htmlContent + body + "</body></html>";
            WebView webview_01 = (WebView) findViewById(R.id.webview_01);
            // Unlike loadData, loadDataWithBaseURL takes the markup as is, so the non-Latin text
            // and the '#' in the color need no escaping; the charset lets those characters render
            // correctly.
            webview_01.loadDataWithBaseURL(null, htmlContent, "text/html;charset=utf-8", "utf-8", null);

            webview_01.setVerticalScrollBarEnabled(false);
            webview_01.setBackgroundColor(Color.parseColor("#ffffff"));

        } catch (Exception e) {
            // Any failure while building or loading the page shows the exception text in a toast;
            // the icon listeners below are still set up.
            Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
        }
        fb = (ImageView) findViewById(R.id.iv_facebook);
        phone = (ImageView) findViewById(R.id.iv_phine);
        fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "https://facebook.com/exampleworks";
                // Hands the link to whichever app handles ACTION_VIEW for https URIs, usually a
                // browser.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:+251900000000"));

                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity; MainActivity is then started with the stored number, e.g.
        // a screen opened with song_no 12 returns to song 12.
        super.onBackPressed();
        Intent i = new Intent(getApplication(), MainActivity.class);
        i.putExtra("song_no", position[0]);
        startActivity(i);
        finish();
    }

    /**
     * Below API 23, permissions are granted at install and no runtime request is made.
     */
    private void permission_check() {

        // Does nothing when the permission is already granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

            // Activity.requestPermissions exists only from API 23, which is why it is guarded.
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE},
                        100);
            }
        }

    }

    /**
     * Receives the answer to request code 100 sent by permission_check.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // A denial, or a request cut off with no answer, is not asked again here, which would
        // loop; the screen asks again the next time it opens.
    }
}
