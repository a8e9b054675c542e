package core.app;

import android.app.Application;
import android.view.LayoutInflater;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@link ThemeModule}.
 */
public final class ThemeModule$$ModuleAdapter extends ModuleAdapter<ThemeModule> {

    private static final String[] INJECTS = { };

    private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] { };

    private static final Class<?>[] INCLUDES = new Class<?>[] { };

    public ThemeModule$$ModuleAdapter() {
        super(ThemeModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, true /*complete*/, true /*library*/);
    }

    @Override public void getBindings(BindingsGroup map, ThemeModule module) {
        map.contributeProvidesBinding("android.app.Application", new ProvideApplicationProvidesAdapter(module));
        map.contributeProvidesBinding("android.view.LayoutInflater", new ProvideLayoutInflaterProvidesAdapter(module));
    }

    /**
     * Provide by reading core.app.ThemeModule#provideApplication()
     */
    public static final class ProvideApplicationProvidesAdapter extends ProvidesBinding<Application> implements Provider<Application> {
        private final ThemeModule module;

        public ProvideApplicationProvidesAdapter(ThemeModule module) {
            super("android.app.Application", true, "core.app.ThemeModule", "provideApplication");
            this.module = module;
            setLibrary(true);
        }

        @Override
        public Application get() {
            return module.provideApplication();
        }
    }

    /**
     * Provide by reading core.app.ThemeModule#provideLayoutInflater(Application)
     */
    public static final class ProvideLayoutInflaterProvidesAdapter extends ProvidesBinding<LayoutInflater> implements Provider<LayoutInflater> {
        private final ThemeModule module;
        private Binding<Application> app;

        public ProvideLayoutInflaterProvidesAdapter(ThemeModule module) {
            super("android.view.LayoutInflater", true, "core.app.ThemeModule", "provideLayoutInflater");
            this.module = module;
            setLibrary(true);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void attach(Linker linker) {
            app = (Binding<Application>) linker.requestBinding("android.app.Application", ThemeModule.class, getClass().getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            getBindings.add(app);
        }

        @Override
        public LayoutInflater get() {
            return module.provideLayoutInflater(app.get());
        }
    }
}
