/*
 * Array adapter that renders each song as a row showing its place in the list, its title and its
 * author. song_title and song_autor are parallel: index i in both describes the same song.
 */
package tk.lanrobex.hagerignamezmur;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ListAdabtor extends ArrayAdapter<String> {
    private final Activity context;
    private final String[] song_title;
    private final String[] song_autor;
    String primary_color= MainActivity.back_main_color;
    public ListAdabtor(Activity context,
                       String[] song_title,String[] song_autor ) {
        // Passing song_title to super makes the row count its length, so song_autor must be at
        // least as long or getView throws for the extra rows.
        super(context, R.layout.list_layout, song_title);
        this.context = context;
        this.song_title = song_title;
        this.song_autor = song_autor;
    }
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        View v = inflater.inflate(R.layout.list_layout, null,true);
        RelativeLayout layout=(RelativeLayout)v.findViewById(R.id.rlt_list_item);
        TextView num=(TextView)v.findViewById(R.id.tv_list_item_number);
        TextView mtitle=(TextView)v.findViewById(R.id.tv_list_item_main_title);
        TextView stitle=(TextView)v.findViewById(R.id.tv_list_item_sub_title);
        // The shown number is the list position plus one, e.g. position 0 shows "1", not the
        // stored song number.
        int po=position+1;
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.animaiton_hm);
        num.setText(String.valueOf(po));
        mtitle.setText(song_title[position]);
        stitle.setText(song_autor[position]);
        // Sets a 500 ms duration in place of the one in the animation resource; the animation
        // plays every time a row is built, including when rows scroll back into view.
        animation.setDuration(500);
        v.startAnimation(animation);


        return v;
    }
}
