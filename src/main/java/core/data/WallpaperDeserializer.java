/*
 * Unwraps a wallpaper response for Gson by taking the wallpaper array under the first category. It
 * then lets the context turn that array into a list of Wallpaper.
 */
package core.data;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import core.internal.node.Wallpaper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class WallpaperDeserializer implements JsonDeserializer<List<Wallpaper>> {

    /**
     * Key used when registering this adapter in provideGson.
     */
    public static final Type TYPE = new TypeToken<List<Wallpaper>>() {}.getType();

    @Override
    public List<Wallpaper> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Follows wallpapers, then category, then element 0, then wallpaper, so only the first
        // category's wallpapers are returned. Deserializing as ArrayList avoids calling this
        // adapter again for the inner array.
        return context.deserialize(json.getAsJsonObject().get("wallpapers").getAsJsonObject().get("category").getAsJsonArray().get(0).getAsJsonObject().get("wallpaper").getAsJsonArray(), new TypeToken<ArrayList<Wallpaper>>() {}.getType());
    }
}
