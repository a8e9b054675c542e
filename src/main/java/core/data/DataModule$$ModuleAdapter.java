/*
 * Registers DataModule's provider methods with the Dagger 1 object graph, keyed by type strings.
 * getBindings adds one adapter per provider method. Each adapter holds the same module instance.
 * The graph calls attach on each adapter to resolve the keys it depends on, and getDependencies to
 * list them for validation. It then calls get, which passes the resolved values into the matching
 * DataModule method. The OkHttpClient binding feeds both Picasso and Api. Application feeds most
 * adapters but is not provided here, so another module in the same graph must supply it.
 */
package core.data;

import android.app.Application;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.Picasso;

import core.internal.node.Help;
import core.internal.node.IconCategory;
import core.internal.node.Launcher;
import core.internal.node.MenuItem;
import core.internal.wallpaper.Api;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.List;
import java.util.Set;

import javax.inject.Provider;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;

/**
 * A manifest of {@link DataModule}.
 */
public final class DataModule$$ModuleAdapter extends ModuleAdapter<DataModule> {

    /**
     * The types able to be injected by this module.
     */
    private static final String[] INJECTS = { "members/core.app.fragment.HiddenMenuFragment", "members/core.app.fragment.ApplyFragment", "members/core.app.fragment.HelpFragment", "members/core.app.fragment.IconListFragment", "members/core.app.fragment.icon.IconFragment", "members/core.app.fragment.WallpaperCategoryFragment", "members/core.app.dialog.UpdatedDialog", "members/core.app.muzei.ThemeSource", "members/core.internal.adapter.SearchAdapter", "members/core.internal.widget.ApplyItemView", };

    /**
     * The classes whose static members are injected by this module.
     */
    private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {

    };

    /**
     * The modules included with this one.
     */
    private static final Class<?>[] INCLUDES = new Class<?>[] {

    };

    /**
     * Passes the static key and class arrays to the base adapter, which reads them when the graph
     * is built and validated.
     */
    public DataModule$$ModuleAdapter() {
        // The arguments say this module injects the members keys in INJECTS, has no static
        // injections, does not override other bindings, and includes no modules. The two true
        // flags mark it complete and a library, matching library = true on DataModule.
        super(DataModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, true /*complete*/, true /*library*/);
    }

    @Override
    public DataModule newModule() {
        // Supplies a fresh module instance when the graph needs one and none was handed in;
        // getBindings then receives that instance.
        return new DataModule();
    }

    /**
     * Each key string must match, character for character, the key that dependents pass to
     * requestBinding, or the dependency will not resolve. All twelve adapters share the one module
     * instance passed in here.
     */
    @Override public void getBindings(BindingsGroup map, DataModule module) {
        map.contributeProvidesBinding("com.google.analytics.tracking.android.GoogleAnalytics", new ProvideGoogleAnalyticsProvidesAdapter(module));
        map.contributeProvidesBinding("com.google.analytics.tracking.android.Tracker", new ProvideTrackerProvidesAdapter(module));
        map.contributeProvidesBinding("com.google.gson.Gson", new ProvideGsonProvidesAdapter(module));
        map.contributeProvidesBinding("com.squareup.okhttp.OkHttpClient", new ProvideOkHttpClientProvidesAdapter(module));
        map.contributeProvidesBinding("com.squareup.picasso.Picasso", new ProvidePicassoProvidesAdapter(module));
        map.contributeProvidesBinding("retrofit.RequestInterceptor", new ProvideRequestInterceptorProvidesAdapter(module));
        // Nested classes are keyed by their binary name with a dollar sign, so the Api adapter
        // requests this exact string in its attach.
        map.contributeProvidesBinding("retrofit.RestAdapter$Log", new ProvideOkHttpLogProvidesAdapter(module));
        map.contributeProvidesBinding("core.internal.wallpaper.Api", new ProvideApiProvidesAdapter(module));
        // Keys include the type argument, so the four List bindings are separate entries and do
        // not collide.
        map.contributeProvidesBinding("java.util.List<core.internal.node.IconCategory>", new ProvideIconCategoryListProvidesAdapter(module));
        map.contributeProvidesBinding("java.util.List<core.internal.node.Launcher>", new ProvideLauncherListProvidesAdapter(module));
        map.contributeProvidesBinding("java.util.List<core.internal.node.MenuItem>", new ProvideHiddenMenuListProvidesAdapter(module));
        map.contributeProvidesBinding("java.util.List<core.internal.node.Help>", new ProvideFactsAndQuestionsListProvidesAdapter(module));
    }

    /**
     * Provide by reading core.data.DataModule#provideFactsAndQuestionsList(Application)
     */
    public static final class ProvideFactsAndQuestionsListProvidesAdapter extends ProvidesBinding<List<Help>> implements Provider<List<Help>> {
        /**
         * Provider methods are instance methods, so get calls them on this object.
         */
        private final DataModule module;
        /**
         * Stays null until attach runs, so get must not be called before the graph has linked this
         * binding.
         */
        private Binding<Application> app;

        public ProvideFactsAndQuestionsListProvidesAdapter(DataModule module) {
            // The arguments are the key it provides, true for singleton to match @Singleton, and
            // the module class and method name the base binding stores to identify where the value
            // comes from.
            super("java.util.List<core.internal.node.Help>", true, "core.data.DataModule", "provideFactsAndQuestionsList");
            this.module = module;
            // As a library binding, it is not reported as unused when no injected class asks for
            // it.
            setLibrary(true);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void attach(Linker linker) {
            // Asks the linker for the Application binding. The class loader argument lets the
            // linker load that binding's adapter. The module itself provides no Application, so
            // the graph must get it from elsewhere.
            app = (Binding<Application>) linker.requestBinding("android.app.Application", DataModule.class, getClass().getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            // Lists the Application binding as a provision dependency so that graph validation can
            // check it is present and not part of a cycle.
            getBindings.add(app);
        }

        @Override
        public List<Help> get() {
            // Resolves the Application and passes it to the module method. As a singleton, the
            // graph keeps the first list it returns, so the string arrays are read once.
            return module.provideFactsAndQuestionsList(app.get());
        }
    }

    /**
     * Provide by reading core.data.DataModule#provideHiddenMenuList()
     */
    public static final class ProvideHiddenMenuListProvidesAdapter extends ProvidesBinding<List<MenuItem>> implements Provider<List<MenuItem>> {
        private final DataModule module;

        public ProvideHiddenMenuListProvidesAdapter(DataModule module) {
            super("java.util.List<core.internal.node.MenuItem>", true, "core.data.DataModule", "provideHiddenMenuList");
            this.module = module;
            setLibrary(true);
        }

        @Override
        public List<MenuItem> get() {
            // This binding has no dependencies, so attach and getDependencies are left at the base
            // defaults. get just calls the module.
            return module.provideHiddenMenuList();
        }
    }

    /**
     * Provide by reading core.data.DataModule#provideLauncherList()
     */
    public static final class ProvideLauncherListProvidesAdapter extends ProvidesBinding<List<Launcher>> implements Provider<List<Launcher>> {
        private final DataModule module;

        public ProvideLauncherListProvidesAdapter(DataModule module) {
            super("java.util.List<core.internal.node.Launcher>", true, "core.data.DataModule", "provideLauncherList");
            this.module = module;
            setLibrary(true);
        }

        @Override
        public List<Launcher> get() {
            // The module returns an unmodifiable list, so callers cannot add or remove launchers.
            return module.provideLauncherList();
        }
    }

    /**
     * Provide by reading core.data.DataModule#provideIconCategoryList(Application)
     */
    public static final class ProvideIconCategoryListProvidesAdapter extends ProvidesBinding<List<IconCategory>> implements Provider<List<IconCategory>> {
        private final DataModule module;
        private Binding<Application> app;

        public ProvideIconCategoryListProvidesAdapter(DataModule module) {
            super("java.util.List<core.internal.node.IconCategory>", true, "core.data.DataModule", "provideIconCategoryList");
            this.module = module;
            setLibrary(true);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void attach(Linker linker) {
            // The Application lets the module look up the icon name, search and resource arrays.
            app = (Binding<Application>) linker.requestBinding("android.app.Application", DataModule.class, getClass().getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            getBindings.add(app);
        }

        @Override
        public List<IconCategory> get() {
            // Builds the category list from the app's resources. Because the binding is a
            // singleton, every injection site shares that one list.
            return module.provideIconCategoryList(app.get());
        }
    }

    /**
     * Provide by reading core.data.DataModule#provideApi(OkHttpClient, Gson, RequestInterceptor, RestAdapter.Log)
     */
    public static final class ProvideApiProvidesAdapter extends ProvidesBinding<Api> implements Provider<Api> {
        private final DataModule module;
        private Binding<OkHttpClient> client;
        private Binding<Gson> gson;
        private Binding<RequestInterceptor> requestInterceptor;
        private Binding<RestAdapter.Log> log;

        public ProvideApiProvidesAdapter(DataModule module) {
            super("core.internal.wallpaper.Api", true, "core.data.DataModule", "provideApi");
            this.module = module;
            setLibrary(true);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void attach(Linker linker) {
            // Requests all four inputs of provideApi. Three of them come from this module, so
            // linking this adapter pulls in the OkHttpClient, Gson, RequestInterceptor and
            // RestAdapter.Log adapters.
            client = (Binding<OkHttpClient>) linker.requestBinding("com.squareup.okhttp.OkHttpClient", DataModule.class, getClass().getClassLoader());
            gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", DataModule.class, getClass().getClassLoader());
            requestInterceptor = (Binding<RequestInterceptor>) linker.requestBinding("retrofit.RequestInterceptor", DataModule.class, getClass().getClassLoader());
            log = (Binding<RestAdapter.Log>) linker.requestBinding("retrofit.RestAdapter$Log", DataModule.class, getClass().getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            // Reports the same four bindings requested in attach, so validation sees the full
            // chain down to Application.
            getBindings.add(client);
            getBindings.add(gson);
            getBindings.add(requestInterceptor);
            getBindings.add(log);
        }

        @Override
        public Api get() {
            // Arguments must follow provideApi's parameter order. Client and Gson are the
            // singleton instances that Picasso and other injectees also receive.
            return module.provideApi(client.get(), gson.get(), requestInterceptor.get(), log.get());
        }
    }

    /**
     * Provide by reading core.data.DataModule#provideOkHttpLog()
     */
    public static final class ProvideOkHttpLogProvidesAdapter extends ProvidesBinding<RestAdapter.Log> implements Provider<RestAdapter.Log> {
        private final DataModule module;

        public ProvideOkHttpLogProvidesAdapter(DataModule module) {
            super("retrofit.RestAdapter$Log", true, "core.data.DataModule", "provideOkHttpLog");
            this.module = module;
            setLibrary(true);
        }

        @Override
        public RestAdapter.Log get() {
            // Returns the logger that Retrofit writes request and response lines to.
            return module.provideOkHttpLog();
        }
    }

    /**
     * Provide by reading core.data.DataModule#provideRequestInterceptor(Application)
     */
    public static final class ProvideRequestInterceptorProvidesAdapter extends ProvidesBinding<RequestInterceptor> implements Provider<RequestInterceptor> {
        private final DataModule module;
        private Binding<Application> app;

        public ProvideRequestInterceptorProvidesAdapter(DataModule module) {
            super("retrofit.RequestInterceptor", true, "core.data.DataModule", "provideRequestInterceptor");
            this.module = module;
            setLibrary(true);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void attach(Linker linker) {
            // The interceptor needs the Application to read the wallpaper manifest URL string
            // once.
            app = (Binding<Application>) linker.requestBinding("android.app.Application", DataModule.class, getClass().getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            getBindings.add(app);
        }

        @Override
        public RequestInterceptor get() {
            // Called once because the binding is a singleton, so the manifest path is fixed for
            // the life of the graph.
            return module.provideRequestInterceptor(app.get());
        }
    }

    /**
     * Provide by reading core.data.DataModule#providePicasso(Application, OkHttpClient)
     */
    public static final class ProvidePicassoProvidesAdapter extends ProvidesBinding<Picasso> implements Provider<Picasso> {
        private final DataModule module;
        private Binding<Application> app;
        private Binding<OkHttpClient> client;

        public ProvidePicassoProvidesAdapter(DataModule module) {
            super("com.squareup.picasso.Picasso", true, "core.data.DataModule", "providePicasso");
            this.module = module;
            setLibrary(true);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void attach(Linker linker) {
            // Picasso depends on the same OkHttpClient binding as Api, so both share one client
            // and its disk cache.
            app = (Binding<Application>) linker.requestBinding("android.app.Application", DataModule.class, getClass().getClassLoader());
            client = (Binding<OkHttpClient>) linker.requestBinding("com.squareup.okhttp.OkHttpClient", DataModule.class, getClass().getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            getBindings.add(app);
            getBindings.add(client);
        }

        @Override
        public Picasso get() {
            // Resolves the Application and the shared client, then builds the Picasso instance
            // once.
            return module.providePicasso(app.get(), client.get());
        }
    }

    /**
     * Provide by reading core.data.DataModule#provideOkHttpClient(Application)
     */
    public static final class ProvideOkHttpClientProvidesAdapter extends ProvidesBinding<OkHttpClient> implements Provider<OkHttpClient> {
        private final DataModule module;
        private Binding<Application> app;

        public ProvideOkHttpClientProvidesAdapter(DataModule module) {
            super("com.squareup.okhttp.OkHttpClient", true, "core.data.DataModule", "provideOkHttpClient");
            this.module = module;
            setLibrary(true);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void attach(Linker linker) {
            // Only the Application is needed, for its cache directory.
            app = (Binding<Application>) linker.requestBinding("android.app.Application", DataModule.class, getClass().getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            getBindings.add(app);
        }

        @Override
        public OkHttpClient get() {
            // If the cache cannot be created, the module still returns a client, just without a
            // disk cache.
            return module.provideOkHttpClient(app.get());
        }
    }

    /**
     * Provide by reading core.data.DataModule#provideGson()
     */
    public static final class ProvideGsonProvidesAdapter extends ProvidesBinding<Gson> implements Provider<Gson> {
        private final DataModule module;

        public ProvideGsonProvidesAdapter(DataModule module) {
            super("com.google.gson.Gson", true, "core.data.DataModule", "provideGson");
            this.module = module;
            setLibrary(true);
        }

        @Override
        public Gson get() {
            // Returns the Gson with the wallpaper list deserializer registered, which Api later
            // receives as its converter.
            return module.provideGson();
        }
    }

    /**
     * Provide by reading core.data.DataModule#provideTracker(Application, GoogleAnalytics)
     */
    public static final class ProvideTrackerProvidesAdapter extends ProvidesBinding<Tracker> implements Provider<Tracker> {
        private final DataModule module;
        private Binding<Application> application;
        private Binding<GoogleAnalytics> googleAnalytics;

        public ProvideTrackerProvidesAdapter(DataModule module) {
            super("com.google.analytics.tracking.android.Tracker", true, "core.data.DataModule", "provideTracker");
            this.module = module;
            setLibrary(true);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void attach(Linker linker) {
            // The Tracker needs the GoogleAnalytics binding, so resolving this adapter forces that
            // instance to exist first.
            application = (Binding<Application>) linker.requestBinding("android.app.Application", DataModule.class, getClass().getClassLoader());
            googleAnalytics = (Binding<GoogleAnalytics>) linker.requestBinding("com.google.analytics.tracking.android.GoogleAnalytics", DataModule.class, getClass().getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            getBindings.add(application);
            getBindings.add(googleAnalytics);
        }

        @Override
        public Tracker get() {
            // Passing the singleton GoogleAnalytics in means the tracker set as default is
            // registered on the same instance that other injectees receive.
            return module.provideTracker(application.get(), googleAnalytics.get());
        }
    }

    /**
     * Provide by reading core.data.DataModule#provideGoogleAnalytics(Application)
     */
    public static final class ProvideGoogleAnalyticsProvidesAdapter extends ProvidesBinding<GoogleAnalytics> implements Provider<GoogleAnalytics> {
        private final DataModule module;
        private Binding<Application> app;

        public ProvideGoogleAnalyticsProvidesAdapter(DataModule module) {
            super("com.google.analytics.tracking.android.GoogleAnalytics", true, "core.data.DataModule", "provideGoogleAnalytics");
            this.module = module;
            setLibrary(true);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void attach(Linker linker) {
            // The Application is the context the analytics instance is obtained for.
            app = (Binding<Application>) linker.requestBinding("android.app.Application", DataModule.class, getClass().getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            getBindings.add(app);
        }

        @Override
        public GoogleAnalytics get() {
            // Kept as a singleton by the graph, so every injectee shares the one analytics
            // instance.
            return module.provideGoogleAnalytics(app.get());
        }
    }
}
