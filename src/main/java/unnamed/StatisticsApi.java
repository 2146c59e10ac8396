/*
 * Retrofit declaration of a form-encoded POST that sends seven statistics fields and returns an
 * unexecuted Call for the raw response body.
 */
package unnamed;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface StatisticsApi {
    @FormUrlEncoded @POST("/api/v1/app_users/send-statistics") Call<ResponseBody> sendStatistics(@Field("uid") String uid, @Field("f") String f, @Field("pu") String pu, @Field("av") int av, @Field("mac") String mac, @Field("c") String c, @Field("p") String p);
}
