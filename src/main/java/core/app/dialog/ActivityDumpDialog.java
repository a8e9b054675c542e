package core.app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.DialogFragment;

import com.kovdev.core.R;

import core.app.service.ActivityDumpService;
import core.internal.util.IntentUtil;

import java.io.File;

/**
 * Runs ActivityDumpService and says that it works; a finished zip is handed to a mail app and the
 * dialog closes, a failed dump (null file) is reported in the dialog.
 */
public class ActivityDumpDialog extends DialogFragment implements ActivityDumpService.ActivityDumpTaskListener {

    private boolean mBound;

    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // A dump that has already finished reports to the listener straight away.
            ((ActivityDumpService.ActivityDumpBinder) binder).getService(ActivityDumpDialog.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(getActivity(), ActivityDumpService.class);
        // Each start command begins a fresh dump, so a dialog restored after recreation only binds
        // to the running one.
        if (savedInstanceState == null) {
            getActivity().startService(intent);
        }
        mBound = getActivity().bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.pref_activity_dump_title)
                .setMessage(R.string.activity_dump_working)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBound) {
            getActivity().unbindService(mConnection);
            mBound = false;
        }
    }

    @Override
    public void onDumpStarted() {
    }

    @Override
    public void onDumpProgress(int progress) {
    }

    @Override
    public void onDumpFinished(File zipFile) {
        if (zipFile != null) {
            IntentUtil.startEmailIntentWithPackage(getActivity(), zipFile, getString(R.string.activity_dump_email_message));
            // The dump may end while the activity is stopped, after its state was saved.
            dismissAllowingStateLoss();
        } else {
            ((AlertDialog) getDialog()).setMessage(getString(R.string.activity_dump_failed));
        }
    }
}
