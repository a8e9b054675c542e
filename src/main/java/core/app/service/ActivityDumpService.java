/*
 * Builds a zip in the app cache that holds the icon of each activity answering a main-launcher
 * intent, plus a text manifest of their labels, package names and class names. The work runs on an
 * AsyncTask started by each start command, and results go to a bound client. A client binds and
 * passes a listener through the binder. The service holds the current task and that listener as
 * shared state: the task's callbacks read the listener at the moment they fire, and unbinding
 * clears it.
 */
package core.app.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import core.internal.util.StorageUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import timber.log.Timber;

public class ActivityDumpService extends Service {

    /**
     * The task's pre and post hooks call these on the main thread; onDumpFinished receives null
     * when the dump was cancelled or the zip could not be written.
     */
    public interface ActivityDumpTaskListener {
        void onDumpStarted();
        void onDumpProgress(int progress);
        void onDumpFinished(File zipFile);
    }

    public class ActivityDumpBinder extends Binder {
        /**
         * If the current task has already finished, the listener is not stored: it is called at
         * once with the zip, or with null for a cancelled task. In every other case, including
         * when no task exists yet, the listener is kept for later callbacks.
         */
        public ActivityDumpService getService(ActivityDumpTaskListener listener) {
            if(mTask != null) {
                switch(mTask.getStatus()) {
                    case FINISHED:
                        if(mTask.isCancelled()) {
                            listener.onDumpFinished(null);
                        } else {
                            try {
                                listener.onDumpFinished(mTask.get());
                            } catch (Exception e) {
                            }
                        }
                        break;
                    default:
                        mListener = listener;
                        break;
                }
            } else {
                mListener = listener;
            }
            return ActivityDumpService.this;
        }
    }

    private final IBinder mBinder = new ActivityDumpBinder();
    /**
     * Listener of the bound client; it is set only through the binder and cleared on unbind, and
     * while it is null the task's reports are dropped.
     */
    private ActivityDumpTaskListener mListener;
    /**
     * The newest task; each start command replaces it and onDestroy clears it.
     */
    private ActivityDumpTask mTask;

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        super.onUnbind(intent);
        mListener = null;
        return true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        if(mTask != null) {
            if(mTask.getStatus() == AsyncTask.Status.RUNNING) {
                mTask.cancel(true);
            }
            mTask = null;
        }
        mTask = new ActivityDumpTask(getApplicationContext());
        mTask.execute();
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mTask != null) {
            if(mTask.getStatus() == AsyncTask.Status.RUNNING) {
                mTask.cancel(true);
            }
            mTask = null;
        }
    }

    private class ActivityDumpTask extends AsyncTask<Object, Integer, File> {
        private final String TAG = ActivityDumpTask.class.getSimpleName();
        private final PackageManager mPackageManager;
        private final File mCacheDirectory;
        private final File mZipFile;
        public ActivityDumpTask(Context context) {
            mPackageManager = context.getPackageManager();
            mCacheDirectory = new File(StorageUtil.getCacheDirectory(context), "activity_dump");
            // The file name joins the device model and the creation time in milliseconds; a model
            // "X1" at time 12345 gives X1_12345.zip.
            mZipFile = new File(mCacheDirectory, String.format("%s_%s.zip", Build.MODEL, System.currentTimeMillis()));
        }

        @Override
        protected void onPreExecute() {
            if(mListener != null) {
                mListener.onDumpStarted();
            }
        }

        // Writes the icon of every launcher activity and a text manifest of them into the zip file.
        @Override
        protected File doInBackground(Object... params) {
            // The dump directory is emptied first, so only this run's zip remains there, and
            // mkdirs recreates it before the stream opens the file.
            if(mCacheDirectory.exists()) {
                StorageUtil.delete(mCacheDirectory);
            }
            mCacheDirectory.mkdirs();
            Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            ZipOutputStream zos = null;
            ByteArrayOutputStream bos = null;
            try {
                zos = new ZipOutputStream(new FileOutputStream(mZipFile));
                StringBuilder manifest = new StringBuilder();
                for (ResolveInfo info : mPackageManager.queryIntentActivities(mainIntent, 0)) {
                    // A cancel takes effect between entries; the manifest is still written, but
                    // AsyncTask then calls onCancelled instead of onPostExecute.
                    if(isCancelled()) {
                        break;
                    }
                    // A failure on one activity is logged and skipped, so one bad icon does not
                    // end the dump; that activity's manifest block is appended only after its
                    // entry is written.
                    try {
                        bos = new ByteArrayOutputStream();
                        // An icon that is not a BitmapDrawable, such as an adaptive or vector one,
                        // is drawn into a bitmap of its own size.
                        Drawable drawable = info.loadIcon(mPackageManager);
                        Bitmap icon;
                        if (drawable instanceof BitmapDrawable) {
                            icon = ((BitmapDrawable) drawable).getBitmap();
                        } else {
                            icon = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                            drawable.setBounds(0, 0, icon.getWidth(), icon.getHeight());
                            drawable.draw(new Canvas(icon));
                        }
                        icon.compress(Bitmap.CompressFormat.PNG,100, bos);
                        // Entries are named by package and activity, so a package with two
                        // launcher activities gives two entries.
                        zos.putNextEntry(new ZipEntry(String.format("%s_%s.png", info.activityInfo.packageName, info.activityInfo.name)));
                        zos.write(bos.toByteArray());
                        zos.closeEntry();
                        // Each block is the label, a package line and a class line, followed by a
                        // blank line.
                        manifest.append(String.format("%s\n%s\n%s\n\n",
                                info.loadLabel(mPackageManager).toString(),
                                String.format("package: %s", info.activityInfo.packageName),
                                String.format("class: %s", info.activityInfo.name)));
                    } catch (Exception e) {
                        Timber.e(e, "info");
                    } finally {
                        if(bos != null) {
                            try {
                                bos.close();
                            } catch (Exception e) {
                                Timber.e(e, "close quietly");
                            }
                        }
                    }
                }
                // The manifest is written as the last entry, after every icon.
                zos.putNextEntry(new ZipEntry("manifest.txt"));
                zos.write(manifest.toString().getBytes());
                zos.closeEntry();
                zos.finish();
            } catch (Exception e) {
                // A zip that could not be opened or written is reported as a failed dump.
                Timber.e(e, "doInBackground");
                return null;
            } finally {
                // The stream is closed on both the success and the failure path, so the file is
                // released either way.
                if (zos != null) {
                    try {
                        zos.close();
                    } catch (Exception e) {
                        Timber.e(e, "close quietly");
                    }
                }
            }
            return mZipFile;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            if(mListener != null) {
                mListener.onDumpProgress(values[0]);
            }
        }

        @Override
        protected void onPostExecute(File result) {
            if(mListener != null) {
                mListener.onDumpFinished(result);
            }
        }

        @Override
        protected void onCancelled(File result) {
            // A task replaced by a newer start command does not report to the shared listener.
            if(mListener != null && mTask == this) {
                mListener.onDumpFinished(null);
            }
        }
    }

}
