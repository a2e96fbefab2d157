/*
 * Shows a one-time welcome page: onCreate builds an HTML document from a styled header and a fixed
 * block of paragraphs, renders it in a WebView, and wires a start label that opens MainActivity
 * and closes this screen. Errors while building or rendering the page are reported in a toast
 * without stopping the start label's setup.
 */
package tk.lanrobex.hagerignamezmur;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

public class WelcomeActivity extends AppCompatActivity {
    String htmlContent ;
    /**
     * Inserted unquoted into the inline body style, so it must be a CSS color value with no
     * spaces.
     */
    String Font_color="#8D0846";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
       getSupportActionBar().hide();

        try {
            htmlContent = "<html><head></head><body style=text-align:justify;color:" + Font_color + "><body>";
            String body="<p><b><center>እንኳን በደህና መጣችሁ</center></b></p>" +
                    "<p>በጌታ የተወደዳችሁ ውድ የኤግዛምፕል አፕስ ቤተሠቦች እንደምን አላችሁ። እነሆ በዚህም ዓመት ፀሎት ድጋፋችሁ ስላልተለየን ከልብ እናመሰግናለን። አምላክ ፈቅዶ ደግሞ ይህንን አራተኛውን ሥራችንን የሆነውን ሀገርኛ መዝሙር ደብተር በሚል ስያሜ የሰራነውን ሶፍትዊር ለእናንተ ለማድረስ በቅተናል።</p>" +
                    "<p> በዚህም  አገልግሎት ከጎናችን ለሆናችሁ ወገኖች በሙሉ እግዚአብሔር አብዝቶ ይባርካችሁ ለማለት እንወዳለን ።በተለይም መዝሙሮችን በመሰብሰብ እንዲሁም በመፃፍ ያቀረባችሁልን ወንድም ዳዊት እና ጓደኞቹን ከሌስፐራንስ ሰባተኛው ቀን አድቬንቲስት ቤተክርስትያን ፣እንዲሁም ይህንን ሶፍትዌር ለምትጠቀሙ ወገኖች በሙሉ እግዚአብሔር አብዝቶ ይባርካችሁ ልንል እንወዳለን። </p>" +

                    "<p>ይህ ሀገርኛ መዝሙር ደብተር የመጀመሪያ እትም የሆነ ሶፍትዌር ሲሆን።ይህንንም ሶፍትዌር ለመስራት ምክኒያት የሆነን፦ ብዙ በሀገራችን አገልጋዮች የተዘመሩ መዝሙሮች በተለይ ቆየት ያሉ ዝማሬዎች ከጊዜ ብዛት የተነሳ ግጥሞቻቸው በመሸራረፍ እንዲሁም እስከነጭራሹ በመረሳት ላይ በመሆናቸው ይህንን ለመታደግ የበኩላችንን ለማበርከት ነው።በዚህም ሶፍትዌር ላይ ያላችሁን ማንኛውም አስተያየት፣ ጥያቄ እንዲሁም የማሻሻያ ሀሳብ ካላችሁ በሚከተሉት አድራሻ  በመጠቀም እንድታደርሱን በጌታ ፍቅር እንጋብዛችኋለን። </p>" +

                    "<p>ለሀሳብ አስተያየታችሁ<br/> <br/> ስልክ፥ 0900000000<br/>Email : developer@mail.example<br/> info@mail.example<br/>Facebook : <a href=http://social.example/exampleapps>http://social.example/exampleapps</a> Developer : ታናሹ የክርስቶስ ባሪያ</p>" +

                    "<p><i><center>መልካም የዝማሬ እና የመባረክ ግዜ ይሆንላችሁ!</center></i></p>" +
                    "<p><i><center>Version 1.1</center></i></p>" +
                    "<p><i><center><a href=http://social.example/exampleapps>ExampleApps</a></center></i></p>" +
                    "<p><i><center>2011 ዓ.ም </center></i></p> ";


            // Closing tags are appended only after the body text, so the header, text and footer
            // are joined in this order.
            htmlContent += body+"</body></html>";

            WebView webview_02 =(WebView)findViewById(R.id.webview_02);
            // The charset is given in the MIME type and as the encoding so the non-ASCII text
            // decodes correctly; a null base URL means relative links have no origin to resolve
            // against.
            webview_02.loadDataWithBaseURL(null, htmlContent , "text/html;charset=utf-8", "utf-8", null);
            webview_02.setVerticalScrollBarEnabled(false);
            webview_02.setBackgroundColor(Color.parseColor("#ffffff"));

        }catch (Exception e){
            // Any exception from building or rendering the page is shown as its text, and
            // execution continues so the start label below is still wired.
            Toast.makeText(getApplicationContext(),e.toString(),Toast.LENGTH_LONG).show();
        }


        TextView tv_start=(TextView)findViewById(R.id.tv_start);
        tv_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i =new Intent(getApplicationContext(),MainActivity.class);
                startActivity(i);
                // Finishing here removes the welcome screen from the back stack, so Back from
                // MainActivity does not return to it.
                finish();

            }
        });
    }
}
