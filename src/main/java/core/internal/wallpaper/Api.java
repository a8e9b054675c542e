package core.internal.wallpaper;

import core.internal.node.Wallpaper;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;

/**
 * Both methods map to the same path.
 */
public interface Api {

    @GET("/{name}")
    public List<Wallpaper> getWallpapers();

    @GET("/{name}")
    public void getWallpapers(Callback<List<Wallpaper>> response);

}
