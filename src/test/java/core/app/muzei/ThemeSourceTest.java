package core.app.muzei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.android.apps.muzei.api.Artwork;
import com.google.android.apps.muzei.api.MuzeiArtSource;
import com.google.android.apps.muzei.api.internal.ProtocolConstants;
import com.google.android.apps.muzei.api.internal.SourceState;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import core.WallServer;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class ThemeSourceTest {
    static final ComponentName MUZEI = new ComponentName("net.nurik.roman.muzei", "com.google.android.apps.muzei.SourceSubscriberService");

    @Rule public final WallServer server = new WallServer();
    final Application app = RuntimeEnvironment.getApplication();
    final ServiceController<ThemeSource> controller = Robolectric.buildService(ThemeSource.class).create();
    final ThemeSource source = controller.get();
    int startId;

    @After
    public void destroy() {
        controller.destroy();
    }

    /** Sends Muzei's intent and returns the artwork of the last update published to Muzei, or null. */
    Artwork send(Intent intent) throws ReflectiveOperationException {
        source.onStartCommand(intent, 0, ++startId);
        Field looper = MuzeiArtSource.class.getDeclaredField("mServiceLooper");
        looper.setAccessible(true);
        shadowOf((Looper) looper.get(source)).idle();
        Artwork artwork = null;
        for (Intent sent; (sent = shadowOf(app).getNextStartedService()) != null; ) {
            assertEquals(ProtocolConstants.ACTION_PUBLISH_STATE, sent.getAction());
            assertEquals(MUZEI, sent.getComponent());
            artwork = SourceState.fromBundle(sent.getBundleExtra(ProtocolConstants.EXTRA_STATE)).getCurrentArtwork();
        }
        return artwork;
    }

    Artwork subscribeAndUpdate() throws ReflectiveOperationException {
        send(new Intent(ProtocolConstants.ACTION_SUBSCRIBE)
                .putExtra(ProtocolConstants.EXTRA_SUBSCRIBER_COMPONENT, MUZEI)
                .putExtra(ProtocolConstants.EXTRA_TOKEN, "muzei-token"));
        return update();
    }

    Artwork update() throws ReflectiveOperationException {
        return send(new Intent(ProtocolConstants.ACTION_HANDLE_COMMAND)
                .putExtra(ProtocolConstants.EXTRA_COMMAND_ID, MuzeiArtSource.BUILTIN_COMMAND_ID_NEXT_ARTWORK));
    }

    @Test
    public void publishesAServedWallpaperAndAnotherOnTheNextUpdate() throws Exception {
        Map<String, JsonObject> served = new HashMap<>();
        for (JsonElement wallpaper : WallServer.wallpapers()) {
            served.put(wallpaper.getAsJsonObject().get("url").getAsString(), wallpaper.getAsJsonObject());
        }

        Artwork first = subscribeAndUpdate();
        assertNotNull(first);
        assertTrue(served.containsKey(first.getToken()));
        assertEquals(first.getToken(), first.getImageUri().toString());
        assertEquals(served.get(first.getToken()).get("name").getAsString(), first.getTitle());
        assertEquals(served.get(first.getToken()).get("author").getAsString(), first.getByline());
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertTrue(shadowOf(alarms).peekNextScheduledAlarm().triggerAtTime > System.currentTimeMillis() + 60 * 60 * 1000);

        Artwork second = update();
        assertTrue(served.containsKey(second.getToken()));
        assertNotEquals(first.getToken(), second.getToken());
    }

    @Test
    public void aFailedOrEmptyListAsksMuzeiToRetry() throws Exception {
        server.failing = true;
        assertNull(subscribeAndUpdate());
        assertEquals(2, app.getSharedPreferences("muzeiartsource_ThemeSource", 0).getInt("retry_attempt", 0));
        server.failing = false;
        server.manifest = "{\"wallpapers\":{\"category\":[{\"wallpaper\":[]}]}}";
        assertNull(update());
        assertEquals(3, app.getSharedPreferences("muzeiartsource_ThemeSource", 0).getInt("retry_attempt", 0));
    }
}
