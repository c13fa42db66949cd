/*
 * Handles the restore confirmation dialog for one path. The positive button starts a
 * DecryptFileTask on that file with a new NotificationHelper stored on the activity, or shows a
 * toast when AppConfig.emptyStatus is empty. Both buttons finish the activity; other buttons do
 * nothing.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;
import java.util.Objects;

import org.lanrano.mkavach.utils.ss.files.RestoreActivity;

public class RestoreConfirmListener2 implements DialogInterface.OnClickListener {
    final RestoreActivity activity;
    private final String path;
    public RestoreConfirmListener2(RestoreActivity activity,String path){
        this.activity = activity;
        this.path=path;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which){
            case DialogInterface.BUTTON_POSITIVE:
                File tempFile= new File(path);
                if(AppConfig.emptyStatus.isEmpty()==false) {
                    activity.notificationHelper=new NotificationHelper(activity.getApplicationContext());
                    // The task receives the application context and a callback around a newly made
                    // FilesFragment.
                    DecryptFileTask dft=new DecryptFileTask(activity.getApplicationContext(), true, activity.notificationHelper, new FileOpCallback(Objects.requireNonNull(new FilesFragment())));
                    dft.execute(tempFile);

                }else{
                    Toast.makeText(activity.getApplicationContext(), "Please give valid path to restore.", Toast.LENGTH_SHORT).show();
                }
                // The activity finishes whether or not the task was started.
                activity.finish();
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                activity.finish();
                break;
        }
    }
}
