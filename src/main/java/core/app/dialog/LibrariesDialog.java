package core.app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.kovdev.core.R;

/**
 * Lists the libraries the app uses, with their authors and licenses.
 */
public class LibrariesDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.pref_lib_credit_title)
                .setItems(R.array.libraries, null)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
