package core.app;

import android.app.Application;
import android.view.LayoutInflater;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * Root module: the application and its inflater, which DataModule adds to.
 */
@dagger.Module(library = true)
public class ThemeModule {

    private final Application mApplication;

    public ThemeModule(Application application) {
        mApplication = application;
    }

    @Provides
    @Singleton
    Application provideApplication() {
        return mApplication;
    }

    @Provides
    @Singleton
    LayoutInflater provideLayoutInflater(Application app) {
        return LayoutInflater.from(app);
    }
}
