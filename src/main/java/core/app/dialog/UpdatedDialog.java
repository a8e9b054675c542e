package core.app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.kovdev.core.R;

/**
 * Shown once after an upgrade: the changelog, with a button that closes it.
 */
public class UpdatedDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.updated_title)
                .setMessage(R.string.changelog)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
