/*
 * Builds one shared Retrofit setup on first use, with an OkHttp client whose connect, read and
 * write timeouts are 15 seconds and a Gson converter for replies. getInstance returns that single
 * object, and getService creates the typed API proxy once and then returns the same proxy.
 */
package app.network.api;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

public class VoipmsClient {

    private static VoipmsClient instance;
    private Retrofit retrofit;
    private VoipmsService service;

    private VoipmsClient(){
        // These timeouts apply to every request made through the service.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15L, TimeUnit.SECONDS)
                .readTimeout(15L, TimeUnit.SECONDS)
                .writeTimeout(15L, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .client(client)
                // The system property voipms.api.url points the app at another server.
                .baseUrl(System.getProperty("voipms.api.url", "https://voip.ms/api/v1/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    };

    public static VoipmsClient getInstance() {
        if (instance == null) {
            instance = new VoipmsClient();
        }
        return instance;
    }

    public VoipmsService getService(){
        if (service == null)
            service = retrofit.create(VoipmsService.class);

        return service;
    }
}
