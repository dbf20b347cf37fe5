package unnamed;

import android.content.DialogInterface;

/**
 * The No/Cancel button of RandomNumberFragment's dialogs (kinds 0 copy, 6 export, 7 delete):
 * closes the dialog and changes nothing.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DismissClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
