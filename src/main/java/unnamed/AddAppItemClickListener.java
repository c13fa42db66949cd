/*
 * Handles a tap on an AddAppToList row by passing the tapped view and the list type to
 * AddAppToList.handleItemClick, then calling AddAppToList.refreshList.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import org.lanrano.mkavach.ui.am.AddAppToList;

public class AddAppItemClickListener implements AdapterView.OnItemClickListener {
    final AddAppToList activity;

    public AddAppItemClickListener(AddAppToList activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int whichAppList = activity.getIntent().getIntExtra(
                AppConfig.insertAppTypeKey,
                0);
        // The list type is the launching intent's extra under AppConfig.insertAppTypeKey; an
        // intent without that extra gives 0.
        AddAppToList.handleItemClick(activity, view, activity.getIntent().getIntExtra(AppConfig.insertAppTypeKey,
                0));
        AddAppToList.refreshList(activity);
    }
}
