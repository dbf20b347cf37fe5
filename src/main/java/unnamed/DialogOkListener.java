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

    public DialogOkListener(int i, MainActivity mainActivity) {
        this.kind = i;
        this.activity = mainActivity;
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
