/*
 * Sends the app's money-transfer requests to a form-encoded POST API through Retrofit 1 and hands
 * each reply to a RestCallback the caller supplies. Each public method passes its arguments to the
 * matching RestInterface method. It wraps the caller's RestCallback in an anonymous MyCallback
 * whose processResponse returns the reply unchanged. Each MyCallback adds itself to the instance's
 * callbacks list. When Retrofit reports back, it removes itself and sends the outcome to the
 * RestCallback's success, invalid or failure. The Retrofit proxy is built in the constructor, so
 * an instance must be created before any request method is called.
 */
package com.zalleRex.utils;

import android.util.Log;

import com.squareup.okhttp.OkHttpClient;
import com.zalleRex.money_transfer_spaisa.add_beneficary.AddBeneficaryResponse;
import com.zalleRex.money_transfer_spaisa.pojo.bank_list.BankBranchByCityList;
import com.zalleRex.money_transfer_spaisa.pojo.bank_list.BankBranchesInState;
import com.zalleRex.money_transfer_spaisa.pojo.bank_list.BankCityByStateList;
import com.zalleRex.money_transfer_spaisa.pojo.bank_list.BankList;
import com.zalleRex.money_transfer_spaisa.pojo.history.SPaisaMoneyHistory;
import com.zalleRex.money_transfer_spaisa.pojo.login.SpaisaMoneyLogin;
import com.zalleRex.money_transfer_spaisa.pojo.money_transfer_response.MoneyTransferSPaisa;
import com.zalleRex.money_transfer_spaisa.pojo.state_list.StateArrayListData;
import com.zalleRex.pojo.master_ifsc.MasterIfsc;
import com.zalleRex.pojo.recharge_response.RechargeResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public class RestServiceSPaisa {
    /**
     * Retrofit proxy for RestInterface. It is static, so each construction of this class replaces
     * the proxy that all instances share.
     */
    private static RestInterface restInterface;
    /**
     * Every MyCallback adds itself here when constructed and removes itself when its reply or
     * failure arrives, giving one entry per request in flight.
     */
    private List<com.zalleRex.utils.RestServiceSPaisa.MyCallback> callbacks = new ArrayList<com.zalleRex.utils.RestServiceSPaisa.MyCallback>();
    /**
     * Log tag for the success, invalid, parse failure and failure lines that MyCallback writes.
     */
    private static final String TAG = "RestService";

    public RestServiceSPaisa() {
        OkHttpClient okHttpClient = new OkHttpClient();

        // Reads and connects may each take up to 120 seconds. A timeout arrives as a network-kind
        // RetrofitError, so the caller gets the fixed network message from failure.
        okHttpClient.setReadTimeout(120, TimeUnit.SECONDS);
        okHttpClient.setConnectTimeout(120, TimeUnit.SECONDS);
        // BASIC logging keeps the form fields (passwords) out of the log
        RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(ApplicationConstant.serverUrl("https://wallet-api.example/api"))
                .setClient(new OkClient(okHttpClient)).setLogLevel(RestAdapter.LogLevel.BASIC).build();
        // Created only after the builder has its endpoint, client and log level, so every request
        // made through the proxy uses all three.
        restInterface = restAdapter.create(RestInterface.class);

    }


    /**
     * Posts the login credentials and mobile number. The reply arrives later through Retrofit's
     * callback, and a null reply reaches the caller as invalid() instead of success.
     */
    public void getUserDetails(String userName, String pass, String mobileNo, RestCallback<SpaisaMoneyLogin> restCallback) {

        restInterface.getUserDetails(userName, pass, mobileNo, new MyCallback<SpaisaMoneyLogin, SpaisaMoneyLogin>(restCallback) {
            @Override
            protected SpaisaMoneyLogin processResponse(SpaisaMoneyLogin response_mshop) {
                return response_mshop;
            }
        });
    }

    /**
     * Registers a sender by mobile number, first name and last name. The reply is parsed into the
     * same AddBeneficaryResponse type that the beneficiary calls use.
     */
    public void registerUserForMoneyTransfer(String userName, String password, String senderMobileNo, String FName, String LName, RestCallback<AddBeneficaryResponse> restCallback) {
        restInterface.registerUserForMoneyTransfer(userName, password, senderMobileNo, FName, LName, new MyCallback<AddBeneficaryResponse, AddBeneficaryResponse>(restCallback) {
            @Override
            protected AddBeneficaryResponse processResponse(AddBeneficaryResponse as400RestResponses) {
                return as400RestResponses;
            }
        });
    }

    /**
     * Arguments go in the interface's order, beneficaryType before ifscCode, so each value fills
     * its own BeneType or IFSC form field.
     */
    public void addBeneficarySPaisa(String userName, String password, String name, String senderMobileNo, String accountNo, String validated, String ifscCode, String beneficaryType, RestCallback<AddBeneficaryResponse> restCallback) {
        restInterface.addBeneficary(userName, password, name,
                senderMobileNo, accountNo,
                beneficaryType, ifscCode,
                new MyCallback<AddBeneficaryResponse, AddBeneficaryResponse>(restCallback) {
                    @Override
                    protected AddBeneficaryResponse processResponse(AddBeneficaryResponse as400RestResponses) {
                        return as400RestResponses;
                    }
                });
    }

    /**
     * Posts otcRef and OTC as the OTCRef and OTC fields, together with the credentials and mobile
     * number.
     */
    public void verifyOTP(String userName, String password, String mobileNo, String otcRef, String OTC, RestCallback<RechargeResponse> restCallback) {
        restInterface.verifyOTP(userName, password, mobileNo, otcRef, OTC, new MyCallback<RechargeResponse, RechargeResponse>(restCallback) {
            @Override
            protected RechargeResponse processResponse(RechargeResponse as400RestResponses) {
                return as400RestResponses;
            }
        });
    }

    /**
     * Takes otcRef before senderMobileNo but passes senderMobileNo first, matching the interface,
     * so each value reaches the right form field.
     */
    public void resendOTP(String userName, String password, String otcRef, String senderMobileNo, RestCallback<RechargeResponse> restCallback) {
        restInterface.resendOTP(userName, password, senderMobileNo, otcRef, new MyCallback<RechargeResponse, RechargeResponse>(restCallback) {
            @Override
            protected RechargeResponse processResponse(RechargeResponse as400RestResponses) {
                return as400RestResponses;
            }
        });
    }

    /**
     * The beneficiary list is parsed into the same SpaisaMoneyLogin type that getUserDetails uses.
     */
    public void getBeneficaryDetails(String userName, String password, String mobileNo, RestCallback<SpaisaMoneyLogin> restCallback) {
        restInterface.getBeneficaryList(userName, password, mobileNo, new MyCallback<SpaisaMoneyLogin, SpaisaMoneyLogin>(restCallback) {
            @Override
            protected SpaisaMoneyLogin processResponse(SpaisaMoneyLogin response_mshop) {
                return response_mshop;
            }
        });
    }

    /**
     * Names the beneficiary by beneCode together with its type and IFSC code, posted as BeneCode,
     * BeneType and IFSC.
     */
    public void deleteBeneficary(String userName, String password, String senderMobileNo, String beneCode, String beneType, String IFSC_Code, RestCallback<AddBeneficaryResponse> restCallback) {
        restInterface.deleteBeneficary(userName, password, senderMobileNo, beneCode, beneType, IFSC_Code, new MyCallback<AddBeneficaryResponse, AddBeneficaryResponse>(restCallback) {
            @Override
            protected AddBeneficaryResponse processResponse(AddBeneficaryResponse as400RestResponses) {
                return as400RestResponses;
            }
        });
    }

    /**
     * Needs only the credentials. The reply is delivered as StateArrayListData.
     */
    public void getState(String userName, String password, RestCallback<StateArrayListData> restCallback) {
        restInterface.getState(userName, password, new MyCallback<StateArrayListData, StateArrayListData>(restCallback) {
            @Override
            protected StateArrayListData processResponse(StateArrayListData as400RestResponses) {
                return as400RestResponses;
            }
        });
    }

    /**
     * amount and payType are sent as strings exactly as given. No range or format check happens
     * here, so any such check must come from the caller.
     */
    public void transferMoney(String userName, String password, String senderMobileNo, String beneCode, String ifscCode, String amount, String payType, RestCallback<MoneyTransferSPaisa> restCallback) {
        restInterface.transferMoney(userName, password, senderMobileNo, beneCode, ifscCode, amount, payType, new MyCallback<MoneyTransferSPaisa, MoneyTransferSPaisa>(restCallback) {
            @Override
            protected MoneyTransferSPaisa processResponse(MoneyTransferSPaisa as400RestResponses) {
                return as400RestResponses;
            }
        });
    }

    /**
     * Sends only the user name, under the lower-case form field username.
     */
    public void getBankNames(String userName, RestCallback<BankList> restCallback) {
        restInterface.getBankList(userName, new MyCallback<BankList, BankList>(restCallback) {
            @Override
            protected BankList processResponse(BankList as400RestResponses) {
                return as400RestResponses;
            }
        });
    }

    /**
     * First step of the branch lookup. The states returned for bankId feed getBankCityInState, and
     * a city from that reply feeds getBankBranchName, with the same bank id used at each step.
     */
    public void getBanInState(String bankId, RestCallback<BankBranchesInState> restCallback) {
        restInterface.getBanInState(bankId, new MyCallback<BankBranchesInState, BankBranchesInState>(restCallback) {
            @Override
            protected BankBranchesInState processResponse(BankBranchesInState as400RestResponses) {
                return as400RestResponses;
            }
        });
    }

    /**
     * Posts the bank id together with a state, as the lower-case fields bankid and state.
     */
    public void getBankCityInState(String bankid, String state, RestCallback<BankCityByStateList> restCallback) {
        restInterface.getBankCityInState(bankid, state, new MyCallback<BankCityByStateList, BankCityByStateList>(restCallback) {
            @Override
            protected BankCityByStateList processResponse(BankCityByStateList as400RestResponses) {
                return as400RestResponses;
            }
        });
    }

    /**
     * Posts the bank id together with a city, as bankid and city.
     */
    public void getBankBranchName(String bankid, String city, RestCallback<BankBranchByCityList> restCallback) {
        restInterface.getBankBranchName(bankid, city, new MyCallback<BankBranchByCityList, BankBranchByCityList>(restCallback) {
            @Override
            protected BankBranchByCityList processResponse(BankBranchByCityList as400RestResponses) {
                return as400RestResponses;
            }
        });
    }

    /**
     * Fetches the sender's history for mobileNo. The mobile number is posted as MobileNo.
     */
    public void getMoneyHistory(String userName, String password, String mobileNo, RestCallback<SPaisaMoneyHistory> restCallback) {
        restInterface.getMoneyHistory(userName, password, mobileNo, new MyCallback<SPaisaMoneyHistory, SPaisaMoneyHistory>(restCallback) {
            @Override
            protected SPaisaMoneyHistory processResponse(SPaisaMoneyHistory as400RestResponses) {
                return as400RestResponses;
            }
        });
    }

    /**
     * Posts a transaction again, identified by tranId, with the beneficiary, amount and
     * routingType. routingType goes out as the RoutingType field.
     */
    public void reInitiateTransaction(String userName, String password, String mobileNo, String beneCode, String IFSC, String amount, String routingType, String tranId, RestCallback<RechargeResponse> restCallback) {
        restInterface.reIniateTransaction(userName, password, mobileNo, beneCode, IFSC, amount, routingType, tranId, new MyCallback<RechargeResponse, RechargeResponse>(restCallback) {
            @Override
            protected RechargeResponse processResponse(RechargeResponse as400RestResponses) {
                return as400RestResponses;
            }
        });
    }

    /**
     * Takes BeneType before IFSC but passes IFSC first, matching the interface order, so neither
     * value lands in the other's field.
     */
    public void validateBeneficary(String UserName, String Password, String MobileNo, String BeneCode, String BeneType, String IFSC, RestCallback<AddBeneficaryResponse> restCallback) {
        restInterface.validateBeneficary(UserName, Password, MobileNo, BeneCode, IFSC, BeneType, new MyCallback<AddBeneficaryResponse, AddBeneficaryResponse>(restCallback) {
            @Override
            protected AddBeneficaryResponse processResponse(AddBeneficaryResponse as400RestResponses) {
                return as400RestResponses;
            }
        });
    }

    /**
     * Sends the credentials under userName and Password. The reply is parsed into MasterIfsc.
     */
    public void GetMasterIfsc(String userName, String password, RestCallback<MasterIfsc> restCallback) {
        restInterface.GetMasterIfsc(userName, password, new MyCallback<MasterIfsc, MasterIfsc>(restCallback) {
            @Override
            protected MasterIfsc processResponse(MasterIfsc as400RestResponses) {
                return as400RestResponses;
            }
        });
    }



    /**
     * Turns a Retrofit Callback that delivers N into a call on the caller's RestCallback, which
     * expects M. processResponse converts between the two. Every use in this class sets M and N to
     * the same type and returns the reply as is. Because it is an inner class, it can reach the
     * enclosing instance's callbacks list.
     */
    private abstract class MyCallback<M, N> implements Callback<N> {

        private RestCallback<M> restCallback;
        /**
         * Set by cancel(). Once it is true, a late reply or failure still leaves the callbacks
         * list but is no longer passed to restCallback.
         */
        private boolean isCanceled;

        @SuppressWarnings("unchecked")
        protected MyCallback(RestCallback<M> restCallback) {
            // A null restCallback is accepted. The request still runs, but success and failure
            // skip delivery, so its outcome is dropped.
            this.restCallback = (restCallback);
            callbacks.add(this);
        }

        /**
         * A null return makes success call invalid(). A thrown exception is logged and also ends
         * in invalid(), never in failure.
         */
        protected abstract M processResponse(N nResponse);

        final void cancel() {
            this.isCanceled = true;
        }

        @Override
        public final void success(N nResponse, Response response) {
            // Removed before any check, so a cancelled request or one with no RestCallback still
            // leaves the list.
            callbacks.remove(this);
            if (!isCanceled && restCallback != null) {
                try {
                    // processResponse runs inside the try, so an exception while converting the
                    // reply becomes invalid() and does not escape into Retrofit.
                    M mResponse = processResponse(nResponse);
                    if (mResponse != null) {
                        Log.d(TAG, "success");
                        this.restCallback.success(mResponse);
                    } else {
                        Log.d(TAG, "invalid");
                        this.restCallback.invalid();
                    }
                } catch (Exception e) {
                    Log.d(TAG, "parse failure");
                    String message = e.getMessage();
                    // Logs the message only when it is non-empty. Otherwise it prints the stack
                    // trace, so an exception without a message is still recorded.
                    if (message != null && message.length() > 0) {
                        Log.e(TAG, e.getMessage());
                    } else {
                        e.printStackTrace();
                    }
                    // Conversion problems here go to invalid(), which leaves failure() for errors
                    // that Retrofit itself reports.
                    this.restCallback.invalid();
                }
            }
        }

        @Override
        public final void failure(RetrofitError retrofitError) {
            callbacks.remove(this);
            if (!isCanceled && restCallback != null) {
                Log.d(TAG, "failure");
                // May be null, for example when the error carries no message. It is then passed on
                // to the caller as null.
                String message = retrofitError.getMessage();
                if (message != null && message.length() > 0) {
                    Log.d(TAG, message);
                }
                // NETWORK errors, such as no connection, timeouts and other I/O failures, replace
                // Retrofit's text with a fixed message for the user. HTTP, conversion and
                // unexpected errors keep their own message.
                if (retrofitError.getKind() == RetrofitError.Kind.NETWORK) {
                    message = "Network is down! Try Again...";
                }
                this.restCallback.failure(message);
            }
        }
    }

    private interface RestInterface {

        @FormUrlEncoded
        @POST("/MoneycbNew/GetLogin")
        void getUserDetails(@Field("UserName") String userName, @Field("Password") String password, @Field("MobileNo") String mobileNo, MyCallback<SpaisaMoneyLogin, SpaisaMoneyLogin> callback);

        @FormUrlEncoded
        @POST("/MoneycbNew/GetCustomerRegistration")
        void registerUserForMoneyTransfer(@Field("UserName") String userName, @Field("Password") String password, @Field("MobileNo") String senderMobileNo, @Field("FName") String FName, @Field("LName") String LName, MyCallback<AddBeneficaryResponse, AddBeneficaryResponse> callback);

        @FormUrlEncoded
        @POST("/MoneycbNew/GetAddNewBeneficiary")
        void addBeneficary(@Field("UserName") String userName, @Field("Password") String password, @Field("Name") String name,
                           @Field("SenderMobileNo") String senderMobileNo, @Field("AccountNo") String accountNo,
                           @Field("BeneType") String benetype, @Field("IFSC") String ifscCode,
                           MyCallback<AddBeneficaryResponse, AddBeneficaryResponse> callback);

        @FormUrlEncoded
        @POST("/MoneycbNew/GetVerifyCustomerRegistration")
        void verifyOTP(@Field("UserName") String userName, @Field("Password") String password, @Field("MobileNo") String senderMobileNo, @Field("OTCRef") String OTCRef, @Field("OTC") String OTC, MyCallback<RechargeResponse, RechargeResponse> callback);

        @FormUrlEncoded
        @POST("/MoneycbNew/GetResendOTC")
        void resendOTP(@Field("UserName") String userName, @Field("Password") String password, @Field("SenderMobileNo") String senderMobileNo, @Field("OTCRef") String OTCRef, MyCallback<RechargeResponse, RechargeResponse> callback);

        @FormUrlEncoded
        @POST("/MoneycbNew/GetBeneficiaryDetails")
        void getBeneficaryList(@Field("UserName") String UserName, @Field("Password") String Password, @Field("MobileNo") String MobileNo, MyCallback<SpaisaMoneyLogin, SpaisaMoneyLogin> callback);

        @FormUrlEncoded
        @POST("/MoneycbNew/GetBeneficiaryDelete")
        void deleteBeneficary(@Field("UserName") String UserName, @Field("Password") String Password, @Field("SenderMobileNo") String SenderMobileNo, @Field("BeneCode") String BeneCode, @Field("BeneType") String BeneType, @Field("IFSC") String IFSC_Code, MyCallback<AddBeneficaryResponse, AddBeneficaryResponse> callback);

        @FormUrlEncoded
        @POST("/MoneycbNew/GetStateList")
        void getState(@Field("UserName") String UserName, @Field("Password") String Password, MyCallback<StateArrayListData, StateArrayListData> callback);

        @FormUrlEncoded
        @POST("/MoneycbNew/GetMoneyTransfers")
        void transferMoney(@Field("UserName") String UserName, @Field("Password") String Password, @Field("SenderMobileNo") String SenderMobileNo, @Field("BeneCode") String BeneCode, @Field("IFSC") String IFSC, @Field("Amount") String Amount, @Field("PayType") String PayType, MyCallback<MoneyTransferSPaisa, MoneyTransferSPaisa> callback);

        /**
         * Form field names go out with the exact case written in their annotations, so this
         * request carries username in lower case while most others use UserName.
         */
        @FormUrlEncoded
        @POST("/MoneycbNew/GetBankNameList")
        void getBankList(@Field("username") String username, MyCallback<BankList, BankList> callback);

        @FormUrlEncoded
        @POST("/MoneycbNew/GetBranchStates")
        void getBanInState(@Field("bankid") String bankid, MyCallback<BankBranchesInState, BankBranchesInState> callback);

        @FormUrlEncoded
        @POST("/MoneycbNew/GetBranchCity")
        void getBankCityInState(@Field("bankid") String bankid, @Field("state") String state, MyCallback<BankCityByStateList, BankCityByStateList> callback);

        @FormUrlEncoded
        @POST("/MoneycbNew/GetBranchName")
        void getBankBranchName(@Field("bankid") String bankid, @Field("city") String city, MyCallback<BankBranchByCityList, BankBranchByCityList> callback);

        @FormUrlEncoded
        @POST("/MoneycbNew/GETSenderHistory")
        void getMoneyHistory(@Field("UserName") String UserName, @Field("Password") String Password, @Field("MobileNo") String MobileNo, MyCallback<SPaisaMoneyHistory, SPaisaMoneyHistory> callback);

        @FormUrlEncoded
        @POST("/MoneycbNew/GetREINITIALIZETRANSACTION")
        void reIniateTransaction(@Field("UserName") String UserName, @Field("Password") String Password, @Field("MobileNo") String MobileNo, @Field("BeneCode") String BeneCode, @Field("IFSC") String IFSC, @Field("Amount") String Amount, @Field("RoutingType") String RoutingType, @Field("TranId") String TranId, MyCallback<RechargeResponse, RechargeResponse> callback);

        /**
         * The first field is named userName here, with a lower-case u. The server receives it
         * exactly as written.
         */
        @FormUrlEncoded
        @POST("/MoneycbNew/GetValidateBeneficiary")
        void validateBeneficary(@Field("userName") String UserName, @Field("Password") String Password, @Field("SenderMobileNo") String MobileNo, @Field("BeneCode") String BeneCode, @Field("IFSC") String IFSC, @Field("BeneType") String BeneType, MyCallback<AddBeneficaryResponse, AddBeneficaryResponse> callback);

        @FormUrlEncoded
        @POST("/MoneycbNew/GetMasteBankNameList")
        void GetMasterIfsc(@Field("userName") String UserName, @Field("Password") String Password, MyCallback<MasterIfsc, MasterIfsc> callback);

    }
}
