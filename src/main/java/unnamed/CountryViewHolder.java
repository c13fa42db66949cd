/*
 * Holds a drop-down cell's flag, name and code views, kept as the cell's tag by CountryAdapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class CountryViewHolder {

    public ImageView flagView;
    public TextView nameView;
    public TextView codeView;

}
