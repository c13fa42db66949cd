/*
 * Backs a list view whose rows pair a text from one list with a Bitmap from a second list at the
 * same position. The row count comes from the texts list handed to the superclass.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.lanrano.mkavach.R;

public class IconTextAdapter extends ArrayAdapter {
    private final Context context;
    private final List texts;
    private final List icons;

    /**
     * icons must hold at least as many entries as texts, because getView reads icons at every text
     * position.
     */
    public IconTextAdapter(Context context, List texts, List icons) {
        super(context, R.layout.ss_file_customlist, texts);
        this.context = context;
        this.texts = texts;
        this.icons = icons;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates a fresh row on every call and never reuses convertView. The row layout differs
        // from the one passed to the superclass constructor.
        View list = inflater.inflate(R.layout.customlist_icon_text, parent, false);
        TextView textView = (TextView) list.findViewById(R.id.tv__info);
        ImageView imageView = (ImageView) list.findViewById(R.id.iv_logo);
        // The lists are raw, so a text entry that is not a CharSequence, or an icon entry that is
        // not a Bitmap, throws ClassCastException here.
        textView.setText((CharSequence) texts.get(position));
        imageView.setImageBitmap((Bitmap)icons.get(position));
        return list;
    }
}
