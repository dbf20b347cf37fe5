package unnamed;

import android.content.DialogInterface;

import com.telmerex.www.radvid.MainActivity;

/**
 * ok button of MainActivity.showDialog(5) (kind 0): closes the dialog and the app, as the power
 * button does.
 */
public final class DialogOkListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public DialogOkListener(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                dialogInterface.dismiss();
                this.activity.finishAffinity();
                break;
        }
    }
}
