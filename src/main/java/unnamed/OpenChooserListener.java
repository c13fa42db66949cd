/*
 * Launches the FileChooser activity from RestoreActivity when the attached view is clicked,
 * waiting for its result so that the chosen path comes back to the activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import org.lanrano.mkavach.utils.ss.files.FileChooser;
import org.lanrano.mkavach.utils.ss.files.RestoreActivity;

public class OpenChooserListener implements View.OnClickListener {
        final RestoreActivity activity;
        public OpenChooserListener(RestoreActivity activity){
            this.activity = activity;
        }
            @Override
            public void onClick(View v) {
                // Open the file chooser and wait for its result.
                Intent intent = new Intent(activity.getApplicationContext(), FileChooser.class);
                // Request code 1 identifies this launch when the result arrives.
                activity.startActivityForResult(intent, 1);
            }
        }
