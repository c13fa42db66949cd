/*
 * Spinner adapter for Country items. The closed spinner shows a flag and "name(+code)" from
 * item_country. The drop-down list shows flag, name and dial-code text from item_country_drop,
 * caching those views in a CountryViewHolder.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import org.lanrano.mkavach.R;

public class CountryAdapter extends ArrayAdapter<Country> {

    private LayoutInflater inflater;

    public CountryAdapter(Context context) {
        // Resource 0 is passed because both view methods inflate their own layouts.
        super(context, 0);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getDropDownView(int position, View cell, ViewGroup parent) {

        CountryViewHolder ch;
        // A new cell gets a holder stored as its tag and a recycled cell reuses that tag, so the
        // view lookups happen once per cell.
        if (cell == null) {
            cell = inflater.inflate(R.layout.item_country_drop, parent, false);
            ch = new CountryViewHolder();
            ch.flagView = (ImageView) cell.findViewById(R.id.image);
            ch.nameView = (TextView) cell.findViewById(R.id.country_name);
            ch.codeView = (TextView) cell.findViewById(R.id.country_code);
            cell.setTag(ch);
        } else {
            ch = (CountryViewHolder) cell.getTag();
        }

        Country country = getItem(position);
        // A null item leaves the recycled cell showing its previous contents.
        if (country != null) {
            ch.nameView.setText(country.getName());
            ch.codeView.setText(country.getDialCodeText());
            ch.flagView.setImageResource(country.getFlagResId());
        }
        return cell;
    }

    @Override
    public View getView(int position, View vi, ViewGroup parent) {

        Country country = getItem(position);
        if (vi == null) {
            vi = inflater.inflate(R.layout.item_country, null);
        }

        ImageView flagImageView = ((ImageView) vi.findViewById(R.id.image));
        TextView countryNameTextView = ((TextView) vi.findViewById(R.id.tv_country_name));

        flagImageView.setImageResource(country.getFlagResId());
        // For a country named X with dial code 44 the label reads X(+44).
        countryNameTextView.setText(new StringBuilder(String.valueOf(country.getName())).append("(+").append(country.getDialCode()).append(")").toString());

        return vi;
    }
}
