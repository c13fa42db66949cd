/*
 * Responds to a long press in the file chooser by offering to pick the currently selected path as
 * a directory. It refuses with a toast when nothing is selected or the path is not writable, and
 * does nothing for the back entry. Otherwise it builds a confirmation dialog and stores it on the
 * chooser, where ConfirmSelectListener and CancelSelectListener reach it through this listener's
 * chooser field.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import java.io.File;

import org.lanrano.mkavach.R;
import org.lanrano.mkavach.utils.ss.files.FileChooser;

public class ChooserLongClickListener implements AdapterView.OnItemLongClickListener
{
    final FileChooser chooser;
    public ChooserLongClickListener(FileChooser chooser){
        this.chooser = chooser;
    }
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
                                   long id) {

        // Nothing selected yet.
        if (chooser.selectedFile == null)
        {
            DialogUtils.showToast(chooser.getApplicationContext(), R.string.ss_cannotselect);
        }

        else if (!chooser.selectedFile.getPath().equals(chooser.getString(R.string.file_choser_back)))
        {
            // Check writable.
            File tempFile = new File(File.separator + chooser.selectedFile.getPath());
            // The selected path gets a leading separator before the write check, so a relative
            // path such as a/b is tested as /a/b.
            if (!tempFile.canWrite())
            {
                DialogUtils.showToast(chooser.getApplicationContext(), R.string.ss_cannotread);
            }
            else
            {
                AlertDialog.Builder dialogBuilder = DialogBuilderFactory
                        .createBuilder(chooser);

                dialogBuilder.setTitle("Select this Directory");

                // The dialog is not cancelable, so only OK or Cancel can close it.
                dialogBuilder.setCancelable(false);
                dialogBuilder.setPositiveButton(R.string.ok,
                        new ConfirmSelectListener(this));
                dialogBuilder.setNegativeButton(R.string.cancel,
                        new CancelSelectListener(this));

                chooser.confirmDialog = dialogBuilder.create();
                chooser.confirmDialog.show();
            }
        }
        // Returning false leaves the press unconsumed for the AdapterView.
        return false;
    }
}
