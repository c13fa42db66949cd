/*
 * Caches the four child views of one inflated app row, so InstalledAppAdapter.getView can rebind a
 * recycled row without repeating the view lookups. The holder is stored as the row's tag.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.lanrano.mkavach.R;

class AppRowHolder {
    final InstalledAppAdapter adapter;
    TextView nameView;
    TextView packageView;
    ImageView iconView;
    ImageView lockView;

    /**
     * The row must be inflated from a layout that holds these ids; a missing id leaves its field
     * null, and the matching getter then returns null.
     */
    public AppRowHolder(InstalledAppAdapter adapter, View row) {
        this.adapter = adapter;
        nameView = (TextView) row.findViewById(R.id.am_new_app_name);
        packageView = (TextView) row
                .findViewById(R.id.am_new_app_paackage);
        iconView = (ImageView) row.findViewById(R.id.am_new_app_icon);
        lockView = (ImageView) row.findViewById(R.id.am_new_app_lock_stat);
    }

    public ImageView getIconView() {
        return iconView;
    }

    public TextView getNameView() {
        return nameView;
    }

    public TextView getPackageView() {
        return packageView;
    }

    public ImageView getLockView() {
        return lockView;
    }

}
