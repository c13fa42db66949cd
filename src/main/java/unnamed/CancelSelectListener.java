/*
 * Handles the cancel button of the directory confirmation dialog that ChooserLongClickListener
 * builds, closing the dialog stored on the chooser without returning any result.
 */
package unnamed;

import android.content.DialogInterface;

// Dialog cancel click listener.
    class  CancelSelectListener implements DialogInterface.OnClickListener
    {
        final ChooserLongClickListener parent;
        CancelSelectListener(ChooserLongClickListener parent){
            this.parent=parent;
        }
        @Override
        public void onClick(DialogInterface dialog, int which) {
            parent.chooser.confirmDialog.cancel();
        }
    }
