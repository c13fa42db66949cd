/*
 * Supplies grid cells that each show one menu icon, inflating photo_item and sizing its image with
 * the current layout params. The count comes from AppConfig.appMenuItems, while items and ids come
 * from appMenuTitles, so both lists must match in length for every position to resolve.
 * setItemHeight replaces the params and refreshes the grid only when the height changes.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.lanrano.mkavach.R;

public class PhotoGridAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private RelativeLayout.LayoutParams layoutParams;

	/**
	 * Only set and read through setPosition and getPosition; getView uses its own index instead.
	 */
	private int position = 0;

	public PhotoGridAdapter(Context context) {
		this.context = context;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		this.layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 
				RelativeLayout.LayoutParams.MATCH_PARENT);
	}
	
	@Override
	public int getCount() {
		return AppConfig.appMenuItems.size();
	}

	public void setPosition(int value) {
		position = value;
	}

	public int getPosition() {
		return position;
	}

	// height of each grid item
	private int itemHeight = 0;
	
	public void setItemHeight(int height) {
		// An equal height returns early and skips a redraw; since itemHeight starts at 0, a first
		// call with 0 keeps the constructor's MATCH_PARENT params.
		if (height != itemHeight) {
			itemHeight = height;
			this.layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, itemHeight);
			notifyDataSetChanged();
		}
	}

	@Override
	public Object getItem(int i) {
		return AppConfig.appMenuTitles.get(i);
	}

	@Override
	public long getItemId(int i) {

		// The icon resource id doubles as the item id.
		return AppConfig.appMenuTitles.get(i).iconResId;
	}

	@Override
	public View getView(int i, View view, ViewGroup group) {
		if (view == null) {
			view = inflater.inflate(R.layout.photo_item, group, false);
		}
		ImageView item = (ImageView) view.findViewById(R.id.cover);
		item.setLayoutParams(layoutParams);
		
		// update layout height for this view
		if (item.getLayoutParams().height != itemHeight) {
			// set height to particular actual height
			item.setLayoutParams(layoutParams);
		}

		MenuEntry data = (MenuEntry) this.getItem(i);
		// getItem yields an appMenuTitles element, cast here to MenuEntry for its icon.
		item.setImageResource(data.iconResId);
		
		return view;
	}

    public static int getStatusBarHeight(Context context) {
        int height = 0;
        try {
            // Looks up the platform status_bar_height dimension by name; an id of 0 or any
            // exception leaves the result 0.
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                height = context.getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            // ignore
        }
        return height;
    }
}
