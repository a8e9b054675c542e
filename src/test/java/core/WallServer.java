package core;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.squareup.okhttp.mockwebserver.Dispatcher;
import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.MockWebServer;
import com.squareup.okhttp.mockwebserver.RecordedRequest;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okio.Buffer;

import org.junit.rules.ExternalResource;

/**
 * Serves the files of stubs/walls/ (the wallpaper server stand-in) by the last path segment, as the
 * JVM's HTTP proxy; with failing set every request gets a 500, with manifest set walls.json is
 * answered with it.
 */
public class WallServer extends ExternalResource {
    public static final File DIR = new File("stubs/walls");

    public volatile boolean failing;
    public volatile String manifest;
    final MockWebServer mServer = new MockWebServer();

    /** The manifest's wallpaper array, read straight from walls.json. */
    public static JsonArray wallpapers() throws IOException {
        try (FileReader reader = new FileReader(new File(DIR, "walls.json"))) {
            return new JsonParser().parse(reader).getAsJsonObject().getAsJsonObject("wallpapers")
                    .getAsJsonArray("category").get(0).getAsJsonObject().getAsJsonArray("wallpaper");
        }
    }

    /** Runs the main looper while Retrofit, Picasso and the AsyncTasks work on their threads. */
    public static void pumpUntil(BooleanSupplier done) throws InterruptedException {
        for (int x = 0; x < 500 && !done.getAsBoolean(); x++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    @Override
    protected void before() throws IOException {
        mServer.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                String path = request.getPath();
                File file = new File(DIR, path.substring(path.lastIndexOf('/') + 1));
                if (failing) {
                    return new MockResponse().setResponseCode(500);
                }
                if (manifest != null && file.getName().equals("walls.json")) {
                    return new MockResponse().setBody(manifest);
                }
                if (!file.isFile()) {
                    return new MockResponse().setResponseCode(404);
                }
                try {
                    return new MockResponse().setBody(new Buffer().write(Files.readAllBytes(file.toPath())));
                } catch (IOException e) {
                    return new MockResponse().setResponseCode(500);
                }
            }
        });
        mServer.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(mServer.getPort()));
    }

    @Override
    protected void after() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        try {
            mServer.shutdown();
        } catch (IOException ignored) {
        }
    }
}
