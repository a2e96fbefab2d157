/*
 * Supplies the reader's ViewPager with one page for each song text. Each time a page is built, it
 * reads the text, size and colour from static fields of MainActivity. Each page is its own key:
 * instantiateItem adds the inflated view to the container and returns it, isViewFromObject matches
 * that view by identity, and destroyItem removes it.
 */
package tk.lanrobex.hagerignamezmur;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * One page for each entry of MainActivity.song_text, shown at MainActivity.font_size in
 * MainActivity.main_font_color.
 */
public class song_text_adabter extends PagerAdapter {
    private final Activity context;

    public song_text_adabter(Activity context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return MainActivity.song_text.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = context.getLayoutInflater().inflate(R.layout.song_text_page, container, false);
        TextView text = (TextView) v.findViewById(R.id.tv_song_text);
        text.setText(MainActivity.song_text[position]);
        text.setTextSize(MainActivity.font_size);
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
        // main_font_color must hold a form such as "#rrggbb".
        text.setTextColor(Color.parseColor(MainActivity.main_font_color));
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
