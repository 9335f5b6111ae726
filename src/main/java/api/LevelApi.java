/*
 * Declares the two requests sent to the level server: a level's JSON fetched by numeric id and
 * delivered as an Observable, and a raw file download from a full address.
 */
package api;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface LevelApi {

    @GET("level/{id}")
    Observable<JsonObject> getLevel(@Path("id") int levelId);

    /**
     * Takes a full picture URL. The body is read whole before the main-thread callback gets it.
     */
    @GET
    Call<ResponseBody> downloadFile(@Url String url);
}
