/*
 * Builds one Retrofit instance with a Gson converter when the class loads. It then creates the
 * BoosterDroolApi proxy lazily on the first getApi call and returns that same proxy on every later
 * call.
 */
package ixnenor.qwerty.com.web;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BoosterDroolRestService {
    private static Retrofit serviceCreator;
    private static BoosterDroolApi api;

    static {
        serviceCreator = new Retrofit.Builder()
                .baseUrl("http://ads.example")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    private static <T> T create(final Class<T> service) {
        return serviceCreator.create(service);
    }

    public static BoosterDroolApi getApi() {
        if (api == null) {
            api = create(BoosterDroolApi.class);
        }
        return api;
    }
}
