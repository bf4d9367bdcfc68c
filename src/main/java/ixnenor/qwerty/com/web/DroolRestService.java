/*
 * Builds an OkHttp client when the class loads, with an interceptor that adds the default locale's
 * display language and a stored package name to every request URL. It then builds a Retrofit
 * instance over that client with Gson conversion. getApi lazily creates and caches the DroolApi
 * proxy. The interceptor reads the static packageName field each time a request is made. Call
 * setPackageName before any request, because a request sent earlier carries whatever the field
 * held at that moment.
 */
package ixnenor.qwerty.com.web;

import java.io.IOException;
import java.util.Locale;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DroolRestService {
    private static Retrofit serviceCreator;

    private static Interceptor infoInterceptor;

    private static DroolApi api;

    private static String packageName;

    static {

        // Appends the display language and the app package name to every request
        infoInterceptor = new Interceptor() {
            @Override
            public Response intercept(final Interceptor.Chain chain) throws IOException {
                final Request original = chain.request();
                final HttpUrl.Builder urlBuilder = original.url().newBuilder();
                // getDisplayLanguage gives the language's name rather than its code, for example
                // English for an en_US default locale.
                urlBuilder.addQueryParameter("ln", Locale.getDefault().getDisplayLanguage());
                urlBuilder.addQueryParameter("appname", DroolRestService.packageName);
                final HttpUrl url = urlBuilder.build();
                // Rebuilding with the original method and body keeps any request body intact; only
                // the URL changes.
                final Request request = original.newBuilder()
                        .url(url)
                        .method(original.method(), original.body())
                        .build();
                return chain.proceed(request);
            }
        };

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(DroolRestService.infoInterceptor)
                .build();


        serviceCreator = new Retrofit.Builder()
                .baseUrl(System.getProperty("drool.api.url", "http://api.example"))
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    private static <T> T create(final Class<T> service) {
        return DroolRestService.serviceCreator.create(service);
    }

    public static DroolApi getApi() {
        if (DroolRestService.api == null) {
            DroolRestService.api = DroolRestService.create(DroolApi.class);
        }
        return DroolRestService.api;
    }

    public static void setPackageName(final String packageName) {
        DroolRestService.packageName = packageName;
    }
}
