package core.internal.wallpaper;

import static org.junit.Assert.assertEquals;

import android.os.Environment;

import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileNameUtilsTest {

    @Test
    public void fileNamesAndStorageStates() throws Exception {
        assertEquals("red_circle.png", FileNameUtils.getFileName(new URL("http://walls.themes.example/red_circle.png")));
        assertEquals("b.jpg", FileNameUtils.getFileName(new URL("http://walls.themes.example/a/b.jpg?size=2#top")));
        assertEquals("", FileNameUtils.getFileName(new URL("http://walls.themes.example/a/")));

        String[] states = {Environment.MEDIA_MOUNTED, Environment.MEDIA_MOUNTED_READ_ONLY, Environment.MEDIA_REMOVED};
        String[] expected = {"true true", "true false", "false false"};
        for (int x = 0; x < states.length; x++) {
            ShadowEnvironment.setExternalStorageState(states[x]);
            assertEquals(states[x], expected[x],
                    FileNameUtils.isExternalStorageReadable() + " " + FileNameUtils.isExternalStorageWritable());
        }
    }
}
