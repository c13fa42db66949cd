/*
 * Holds the title and icon views of one row built by CategoryAdapter.getView.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class CategoryViewHolder {
  final CategoryAdapter adapter;
  TextView titleView;
  ImageView iconView;

  CategoryViewHolder(CategoryAdapter theAdapter) {
    adapter = theAdapter;
  }

}
