package core.app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.kovdev.core.R;

import core.internal.util.IntentUtil;

/**
 * The developer's credit: one row a profile (Google+, Twitter, YouTube, Facebook, web site), in the
 * order of the about_links array, each opened through IntentUtil.
 */
public class AboutDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.about_title)
                .setItems(R.array.about_links, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                IntentUtil.startGooglePlusIntent(getActivity(), getString(R.string.dev_google_plus_id));
                                break;
                            case 1:
                                IntentUtil.startTwitterIntent(getActivity(), getString(R.string.dev_twitter_id));
                                break;
                            case 2:
                                IntentUtil.startYoutubeIntent(getActivity(), getString(R.string.dev_youtube_id));
                                break;
                            case 3:
                                IntentUtil.startFacebookIntent(getActivity(), getString(R.string.dev_facebook_id));
                                break;
                            default:
                                IntentUtil.startWebBrowserIntent(getActivity(), getString(R.string.dev_website));
                                break;
                        }
                    }
                })
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
