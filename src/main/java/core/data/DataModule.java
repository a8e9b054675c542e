/*
 * Declares the Dagger 1 module that builds the app's shared services as singletons. One
 * OkHttpClient with a disk cache backs both Picasso image loading and a Retrofit Api for
 * wallpapers. That Api decodes with a Gson that unwraps wallpaper lists. Fixed lists of launchers
 * and navigation menu entries are built in code. Icon categories and help entries are built from
 * parallel string-array resources. The module also supplies an analytics tracker. Resource
 * failures are logged, and an empty list is returned instead of an error.
 */
package core.data;

import android.app.Application;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.kovdev.core.R;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;

import core.app.ThemeModule;
import core.app.dialog.UpdatedDialog;
import core.app.fragment.ApplyFragment;
import core.app.fragment.HelpFragment;
import core.app.fragment.HiddenMenuFragment;
import core.app.fragment.IconListFragment;
import core.app.fragment.SettingsFragment;
import core.app.fragment.WallpaperCategoryFragment;
import core.app.fragment.icon.IconFragment;
import core.app.muzei.ThemeSource;
import core.app.node.launcher.ActionLauncher;
import core.app.node.launcher.AdwEx;
import core.app.node.launcher.Apex;
import core.app.node.launcher.Atom;
import core.app.node.launcher.Aviate;
import core.app.node.launcher.GoEx;
import core.app.node.launcher.Inspire;
import core.app.node.launcher.KK;
import core.app.node.launcher.Nine;
import core.app.node.launcher.Nova;
import core.app.node.launcher.SmartPro;
import core.app.node.launcher.Solo;
import core.internal.adapter.SearchAdapter;
import core.internal.node.Help;
import core.internal.node.IconCategory;
import core.internal.node.Launcher;
import core.internal.node.MenuItem;
import core.internal.wallpaper.Api;
import core.internal.widget.ApplyItemView;

import dagger.Provides;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Singleton;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

import timber.log.Timber;

@dagger.Module(
        addsTo = ThemeModule.class,
        injects = {
                HiddenMenuFragment.class,
                ApplyFragment.class,
                HelpFragment.class,
                IconListFragment.class,
                IconFragment.class,
                WallpaperCategoryFragment.class,
                UpdatedDialog.class,
                ThemeSource.class,
                SearchAdapter.class,
                ApplyItemView.class
        },
        library = true
)
public class DataModule {

    // Base URL for the Retrofit Api. It is also the prefix stripped from the manifest URL in the
    // request interceptor, so the two must share that prefix.
    private static final String ENDPOINT = "http://walls.themes.example";
    // 50 MiB, which is 50 × 1024 × 1024 = 52,428,800 bytes, used as the HTTP disk cache limit.
    private static final int DISK_CACHE_SIZE = 50 * 1024 * 1024;
    // Because this is true, the Api logs at FULL level, including headers and bodies.
    private static final boolean LOGGING = true;
    // These three arrays are read in parallel. Index x of each belongs to the same icon category.
    private static final int mRes_IconNameList = R.array.iconNameList;
    private static final int mRes_IconResList = R.array.iconResList;
    private static final int mRes_IconSearchList = R.array.iconSearchList;
    // Title, body and link arrays are also read in parallel by index.
    private static final int mRes_HelpTitle = R.array.help_title;
    private static final int mRes_HelpBody = R.array.help_body;
    private static final int mRes_HelpYoutube = R.array.help_link;

/**
 * Analytics
 */

    @Provides
    @Singleton
    GoogleAnalytics provideGoogleAnalytics(Application app) {
        return GoogleAnalytics.getInstance(app);
    }

    @Provides
    @Singleton
    Tracker provideTracker(Application application, GoogleAnalytics googleAnalytics) {
        // The tracker id comes from a string resource. Making it the default tracker lets code
        // that asks GoogleAnalytics for its default get this same instance.
        Tracker tracker = googleAnalytics.getTracker(application.getString(R.string.analytics_api_key));
        googleAnalytics.setDefaultTracker(tracker);
        return tracker;
    }

    @Provides
    @Singleton
    Gson provideGson() {
        final GsonBuilder builder = new GsonBuilder();
        // The adapter is registered for the exact List of Wallpaper type, so only fields or
        // results of that type go through the wallpapers unwrapping.
        builder.registerTypeAdapter(WallpaperDeserializer.TYPE, new WallpaperDeserializer());
        return builder.create();
    }

/**
 * Network
 */

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient(Application app) {
        OkHttpClient client = new OkHttpClient();
        try {
            // Responses are cached in an "http" folder under the app cache dir. If creating the
            // cache throws, the error is logged and the client is returned uncached.
            client.setCache(new Cache(new File(app.getCacheDir(), "http"), DISK_CACHE_SIZE));
        } catch (Exception e) {
            Timber.e(e, "error!");
        }
        return client;
    }

    @Provides
    @Singleton
    Picasso providePicasso(Application app, OkHttpClient client) {
        // Image downloads go through the shared client, so they use the same disk cache as Api
        // calls.
        return new Picasso.Builder(app).downloader(new OkHttpDownloader(client)).build();
    }

    @Provides
    @Singleton
    RequestInterceptor provideRequestInterceptor(final Application app) {
        // The URL is read once here and captured by the interceptor, not read again for each
        // request.
        final String manifestUrl = app.getString(R.string.wallpaper_manifest_url);
        return new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                // Strips the base URL and slash to get a relative path. For example, a manifest
                // URL of ENDPOINT + "/a/b.json" gives the "name" value "a/b.json". As an encoded
                // path param, its slashes are inserted as written.
                request.addEncodedPathParam("name", manifestUrl.replace(ENDPOINT + "/", ""));
            }
        };
    }

    @Provides
    @Singleton
    RestAdapter.Log provideOkHttpLog() {
        return new RestAdapter.Log() {
            @Override
            public void log(String message) {
                // Sends every Retrofit log line to Timber at info level.
                Timber.i(message);
            }
        };
    }

    @Provides
    @Singleton
    Api provideApi(OkHttpClient client, Gson gson, RequestInterceptor requestInterceptor, RestAdapter.Log log) {
        // Wires the shared client, Gson converter, interceptor and logger into one adapter, then
        // creates the Api implementation from the interface.
        return new RestAdapter.Builder()
                .setLog(log)
                .setLogLevel(LOGGING ? RestAdapter.LogLevel.FULL : RestAdapter.LogLevel.NONE)
                .setEndpoint(ENDPOINT)
                .setClient(new OkClient(client))
                .setConverter(new GsonConverter(gson))
                .setRequestInterceptor(requestInterceptor)
                .build()
                .create(Api.class);
    }

/**
 * MultiCategory
 */

    @Provides
    @Singleton
    public List<IconCategory> provideIconCategoryList(final Application app) {
        List<IconCategory> list;
        try {
            final String[] nameList = app.getResources().getStringArray(mRes_IconNameList);
            final String[] searchList = app.getResources().getStringArray(mRes_IconSearchList);
            final String[] resList = app.getResources().getStringArray(mRes_IconResList);
            // The anonymous ArrayList subclass fills itself in its initializer, sized to the
            // number of names.
            list = new ArrayList<IconCategory>(nameList.length) {{
                for (int x = 0; x < nameList.length; x++) {
                    try {
                        // The resource and search entries are names of array resources. They are
                        // turned into ids by getArrayFromStringName.
                        IconCategory iconCategory = new IconCategory(app, nameList[x], getArrayFromStringName(app, resList[x]), getArrayFromStringName(app, searchList[x]));
                        // A category is added only if its icon list is present and not empty.
                        if (iconCategory.iconList != null && !iconCategory.iconList.isEmpty()) add(iconCategory);
                    } catch (Exception e) {
                        // A failure on one entry is logged and that entry is skipped, but the loop
                        // goes on with the remaining categories.
                        Timber.e(e, "error!");
                    }
                }
            }};
        } catch (Exception e) {
            Timber.e(e, "error!");
            // If any of the three arrays cannot be read, the result is an empty list.
            list = Collections.emptyList();
        }
        return list;
    }

/**
 * Launcher
 */

    @Provides
    @Singleton
    List<Launcher> provideLauncherList() {
        // The list is fixed at twelve launchers, in this order, and wrapped so callers cannot
        // change it.
        return Collections.unmodifiableList(new ArrayList<Launcher>() {{
            add(new Nova());
            add(new ActionLauncher());
            add(new Apex());
            add(new SmartPro());
            add(new Aviate());
            add(new Atom());
            add(new Solo());
            add(new Inspire());
            add(new KK());
            add(new Nine());
            add(new AdwEx());
            add(new GoEx());
        }});
    }

/**
 * MenuItem
 */

    @Provides
    @Singleton
    List<MenuItem> provideHiddenMenuList() {
        // Entries whose clss is null have no fragment to show. The divider entry sets only divider
        // and has no title.
        return Collections.unmodifiableList(new ArrayList<MenuItem>() {{
            add(new MenuItem() {{
                title = R.string.menu_item_slide_apply;
                icon = "autofix";
                clss = ApplyFragment.class;
            }});
            add(new MenuItem() {{
                title = R.string.menu_item_slide_icons;
                icon = "viewgrid";
                clss = IconListFragment.class;
            }});
            add(new MenuItem() {{
                title = R.string.menu_item_slide_walls;
                icon = "picture";
                clss = WallpaperCategoryFragment.class;
            }});
            add(new MenuItem() {{
                title = R.string.menu_item_slide_shop;
                icon = "storedownload";
                clss = null;
            }});
            add(new MenuItem() {{
                divider = true;
            }});
            add(new MenuItem() {{
                title = R.string.menu_item_slide_rating;
                clss = null;
            }});
            add(new MenuItem() {{
                title = R.string.menu_item_slide_pref;
                clss = SettingsFragment.class;
            }});
            add(new MenuItem() {{
                title = R.string.menu_item_slide_send_feedback;
                clss = null;
            }});
            add(new MenuItem() {{
                title = R.string.menu_item_slide_faq;
                clss = HelpFragment.class;
            }});
        }});
    }

/**
 * Help
 */

    @Provides
    @Singleton
    List<Help> provideFactsAndQuestionsList(final Application app) {
        List<Help> list;
        try {
            final String[] titleList = app.getResources().getStringArray(mRes_HelpTitle);
            final String[] bodyList = app.getResources().getStringArray(mRes_HelpBody);
            final String[] linkList = app.getResources().getStringArray(mRes_HelpYoutube);
            list = new ArrayList<Help>(titleList.length) {{
                // The body and link arrays must be at least as long as the title array. Otherwise
                // the index throws, the catch below logs it, and the whole list is empty.
                for (int x = 0; x < titleList.length; x++) {
                    String link = linkList[x];
                    // An empty link or the literal "@null" becomes null. For example, an entry of
                    // "" yields a Help with no link.
                    if (link != null)
                        if (link.length() <= 0 || link.equalsIgnoreCase("@null"))
                            link = null;
                    add(new Help(titleList[x], bodyList[x], link));
                }
            }};
        } catch (Exception e) {
            Timber.e(e, "error!");
            list = Collections.emptyList();
        }
        return list;
    }

/**
 * Private
 */

    private static int getArrayFromStringName(Application app, String name) {
        // Looks up an array resource by name in the app's own package. Android returns 0 when no
        // array has that name.
        return app.getResources().getIdentifier(name, "array", app.getPackageName());
    }

}
