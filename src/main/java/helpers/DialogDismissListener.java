/*
 * Cancels the dialog that owns the clicked button, which fires any cancel listener that dialog
 * has.
 */
package helpers;

import android.content.DialogInterface;

/** A dialog's Cancel button. */
public class DialogDismissListener implements DialogInterface.OnClickListener {
    public DialogDismissListener(int action) {
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
