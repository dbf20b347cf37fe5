package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;

/**
 * Buttons of MainActivity's dialogs. Kinds 1, 3 and 4 are Cancel buttons and 5 an ok button; they
 * only close the dialog. Kind 2 is the ok of the exit dialog: it closes the activity the dialog
 * belongs to, as the power button does.
 */
public final class ClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public ClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 1:
            case 3:
            case 4:
                dialogInterface.cancel();
                break;
            case 2:
                dialogInterface.dismiss();
                // The dialog's context wraps the activity that built it.
                Context context = ((Dialog) dialogInterface).getContext();
                while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                    context = ((ContextWrapper) context).getBaseContext();
                }
                if (context instanceof Activity) {
                    ((Activity) context).finishAffinity();
                }
                break;
            case 5:
                dialogInterface.dismiss();
                break;
        }
    }
}
