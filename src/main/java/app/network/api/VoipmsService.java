/*
 * Declares the API calls as Retrofit endpoints, each a GET on rest.php with the method fixed in
 * the path and the credentials and other arguments sent as query parameters. Every call parses
 * into the shared ApiResponse, so the caller reads the getter that matches the endpoint.
 */
package app.network.api;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VoipmsService {

    @GET("rest.php?method=getVoicemails")
    Call<ApiResponse> getVoicemails(@Query("api_username") String username,
                                    @Query("api_password") String password);

    /**
     * The reply fills the messages list that buildVoicemailItems sorts and groups.
     */
    @GET("rest.php?method=getVoicemailMessages")
    Call<ApiResponse> getVoicemailMessages(@Query("api_username") String username,
                                           @Query("api_password") String password,
                                           @Query("mailbox") long mailbox);

    /**
     * mailbox and message_num pick one message, with folder sent alongside; the reply fills the
     * message file field.
     */
    @GET("rest.php?method=getVoicemailMessageFile")
    Call<ApiResponse> getVoicemailMessageFile(@Query("api_username") String username,
                                              @Query("api_password") String password,
                                              @Query("mailbox") long mailbox,
                                              @Query("message_num") int messageNum,
                                              @Query("folder") String folder);

    /**
     * The fixed flags request answered, unanswered, busy and failed calls together; the caller
     * passes the date range as strings and the timezone as an int.
     */
    @GET("rest.php?method=getCDR&answered=1&noanswer=1&busy=1&failed=1")
    Call<ApiResponse> getCallRecords(@Query("api_username") String username,
                                     @Query("api_password") String password,
                                     @Query("date_from") String dateFrom,
                                     @Query("date_to") String dateTo,
                                     @Query("timezone") int timezone);

    @GET("rest.php?method=getBalance&advanced=true")
    Call<ApiResponse> getBalance(@Query("api_username") String username,
                                 @Query("api_password") String password);

}
