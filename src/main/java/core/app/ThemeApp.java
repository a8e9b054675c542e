package core.app;

import android.app.Application;
import android.content.Context;

import core.data.DataModule;

import dagger.ObjectGraph;

/**
 * The application: holds the object graph of ThemeModule plus DataModule, through which every
 * screen, view and service injects itself.
 */
public class ThemeApp extends Application {

    private ObjectGraph mObjectGraph;

    @Override
    public void onCreate() {
        super.onCreate();
        mObjectGraph = ObjectGraph.create(new ThemeModule(this)).plus(new DataModule());
    }

    public static void inject(Object target, Context context) {
        ((ThemeApp) context.getApplicationContext()).mObjectGraph.inject(target);
    }
}
