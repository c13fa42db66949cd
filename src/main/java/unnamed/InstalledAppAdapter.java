/*
 * Binds a list of installed-app ApplicationInfo entries to rows that show the label, a shortened
 * package name, the icon and a lock icon. For each row it reads the app's status code from
 * AppWhiteListDb. An app with no known code is added to the database with code 0 while its row is
 * drawn, and a stored code 2 is rewritten to 1, so scrolling the list can write to the database.
 * Rows are recycled through an AppRowHolder kept as the view tag.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

import org.lanrano.mkavach.R;

public class InstalledAppAdapter extends ArrayAdapter {
    private Context context;
    private PackageManager packageManager;

    LayoutInflater inflater;
    /**
     * Raw list of ApplicationInfo entries; when it is null, getCount reports 0 rows.
     */
    private List apps = null;

    /**
     * Returns the element cast to ApplicationInfo through getAppInfo, so callers get the same
     * object the row was built from.
     */
    @Override
    public Object getItem(int position) {
        return getAppInfo(position);
    }

    /**
     * texViewResourceId is only passed to ArrayAdapter; getView builds rows from
     * R.layout.am_new_row_item.
     */
    public InstalledAppAdapter(Context context, int texViewResourceId,
                               List apps) {

        super(context, texViewResourceId, apps);
        this.context = context;
        this.apps = apps;
        packageManager = context.getPackageManager();

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return ((null != apps) ? apps.size() : 0);
    }

    /**
     * Returns null only when the list itself is null; a position outside the list makes List.get
     * throw IndexOutOfBoundsException.
     */
    public ApplicationInfo getAppInfo(int position) {
        return ((null != apps) ? (ApplicationInfo) apps.get(position) : null);
    }

    @Override
    public long getItemId(int position) {

        // The position doubles as the item id, so ids shift whenever the list changes.
        return position;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppRowHolder holder;
        // A null convertView means no recycled row is available, so a new row is inflated and its
        // holder attached; later reuse then skips the lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.am_new_row_item, null);

            holder = new AppRowHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (AppRowHolder) convertView.getTag();
        }

        // Reads the list directly; the ListView asks only for positions below getCount, which is 0
        // for a null list.
        ApplicationInfo data = (ApplicationInfo) apps.get(position);
        if (data != null) {
            holder.getNameView().setText(data.loadLabel(packageManager).toString());
            // Package names longer than 30 characters are cut: a 35-character name shows its first
            // 30 characters plus "...", 33 characters in all.
            if (data.packageName.length() > 30) {
                holder.getPackageView().setText(data.packageName.substring(0, 30) + "...");
            } else {
                holder.getPackageView().setText(data.packageName);
            }
            holder.getIconView().setImageDrawable(data.loadIcon(packageManager));
            // Code 1 shows the closed lock and 0 the open lock; 2 is rewritten and shown closed,
            // and any other value takes the registration branch.
            int stat = AppWhiteListDb.getAppId(context, data.packageName);
            if (stat == 1) {
                holder.getLockView().setImageResource(R.drawable.ic_action_lock_outline);
            } else if (stat == 0) {
                holder.getLockView().setImageResource(R.drawable.ic_action_lock_open);
            } else if (stat == 2) {
                // The stored 2 becomes 1 before the row shows the closed lock, so the next bind of
                // this app takes the stat == 1 branch.
                AppWhiteListDb.updateAppStatus(context, data.packageName, 1);
                holder.getLockView().setImageResource(R.drawable.ic_action_lock_outline);
            } else {
                // Not yet known: register the app as unlocked
                final String appName = data.loadLabel(packageManager).toString();
                final String appPackage = data.packageName;
                int oneFlag = AppConfig.oneFlag;
                Drawable appIcon = data.loadIcon(packageManager);
                // The icon is stored as bytes from AppInfoUtil.drawableToBytes, together with the
                // label, the package, status 0 and AppConfig.oneFlag.
                byte[] imgBitmap = AppInfoUtil.drawableToBytes(appIcon);
                AppWhiteListDb.addApp(context, appName, appPackage, 0, imgBitmap, oneFlag);
                holder.getLockView().setImageResource(R.drawable.ic_action_lock_open);
            }
        }
        return convertView;
    }
}
