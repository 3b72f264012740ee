package com.zalleRex.moneytransfer_money_art.help;

import com.google.gson.Gson;
import com.zalleRex.utils.ApplicationConstant;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit 2 clients for the Money Art service. The request classes carry no Gson
 * annotations, so a plain Gson (one that does not require @Expose) converts the bodies.
 */
public class ApiServiceGenerator {

    /**
     * The base URL is resolved on every call, so a changed server setting applies to the next
     * client built.
     */
    public static <S> S createService(Class<S> serviceClass) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApplicationConstant.serverUrl(ApplicationConstant.WEBSERVICEURLMONEY))
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build();
        return retrofit.create(serviceClass);
    }
}
