package core.app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.kovdev.core.R;

import core.internal.util.StorageUtil;

import java.io.File;

/**
 * Asks, then deletes everything in the app's internal and external cache directories; the
 * directories themselves stay.
 */
public class ClearCacheDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.pref_clear_cache_title)
                .setMessage(R.string.clear_cache_message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Context context = getActivity();
                        empty(context.getCacheDir());
                        // null while external storage is not available
                        empty(context.getExternalCacheDir());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private static void empty(File directory) {
        File[] children = directory != null ? directory.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                StorageUtil.delete(child);
            }
        }
    }
}
