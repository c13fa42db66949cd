/*
 * Handles the OK button of the directory confirmation dialog. It returns the chooser's selected
 * path to the caller in a RESULT_OK intent, with the extras fileSelected and restoreOp set to
 * true, and then finishes the chooser.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class ConfirmSelectListener implements DialogInterface.OnClickListener
    {
    final ChooserLongClickListener parent;
    ConfirmSelectListener(ChooserLongClickListener parent){
        this.parent=parent;
    }
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            Intent intent = new Intent(parent.chooser.getApplicationContext(), FilesFragment.class);
            // Put file path to intent data.
            intent.putExtra("fileSelected", parent.chooser.selectedFile.getPath());
            intent.putExtra("restoreOp", true);
            parent.chooser.setResult(Activity.RESULT_OK, intent);
            // Finish this activity.
            parent.chooser.finish();
        }
    }
