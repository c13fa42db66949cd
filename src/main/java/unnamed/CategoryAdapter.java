/*
 * Lists entries by title, with an icon chosen from a parallel array of type keys, and tracks which
 * positions are selected. titles and types are matched by index, so types must be at least as long
 * as titles. Selection lives in a SparseBooleanArray that holds only selected positions, and each
 * change calls notifyDataSetChanged.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import org.lanrano.mkavach.R;

public class CategoryAdapter extends ArrayAdapter {
  private final Context context;
  private final String[] titles, types;
  private SparseBooleanArray selection;

  public CategoryAdapter(Context context, String[] titles,
                         String[] subTitle) {
    super(context, R.layout.customlist_icon_text, titles);
    this.context = context;
    this.titles = titles;
    this.types = subTitle;
    selection = new SparseBooleanArray();

  }

  @SuppressLint("ViewHolder")
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    LayoutInflater inflater = (LayoutInflater) context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // A fresh row is inflated for every position; convertView is not reused.
    View rowView = inflater.inflate(R.layout.customlist_icon_text, parent, false);
    CategoryViewHolder holder = new CategoryViewHolder(this);
    holder.titleView = (TextView) rowView.findViewById(R.id.tv__info);
    holder.iconView = (ImageView) rowView.findViewById(R.id.iv_logo);
    holder.titleView.setText(titles[position]);
    // Keys are compared ignoring case; a type matching none of the three keys keeps the layout's
    // default icon.
    if (types[position].equalsIgnoreCase(AppConfig.bankCardTypeKey))
      holder.iconView.setImageResource(R.drawable.ic_credit_card);
    if (types[position].equalsIgnoreCase(AppConfig.basicTypeKey))
      holder.iconView.setImageResource(R.drawable.ic_document_text_security);
    if (types[position].equalsIgnoreCase(AppConfig.onlineAccountTypeKey))
      holder.iconView.setImageResource(R.drawable.ic_user_profile);
    return rowView;
  }

  public void toggleSelection(int position) {
    // Unset positions read as false, so the first toggle selects the position.
    setItemSelected(position, !selection.get(position));
  }

  public void clearSelection() {
    selection = new SparseBooleanArray();
    notifyDataSetChanged();
  }

  public void setItemSelected(int position, boolean sel) {
    if (sel)
      selection.put(position, sel);
    else
      selection.delete(position);
    notifyDataSetChanged();
  }

  /**
   * Returns the live array, so later toggles show through; clearSelection swaps in a new array and
   * leaves earlier references unchanged.
   */
  public SparseBooleanArray getSelectedItems() {
    return selection;
  }

}
