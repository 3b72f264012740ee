/*
 * Wraps the remote service's form-encoded POST endpoints, and one GET, in asynchronous Java calls
 * built on Retrofit 1 over OkHttp. Each public method passes its arguments, sometimes reordered,
 * to a matching method of the private RestInterface, and Retrofit turns that call into an HTTP
 * request. The parsed reply goes to a MyCallback, which reports it to the caller's RestCallback as
 * success, invalid or failure. The interface proxy sits in a static field that all instances share
 * and every constructor rebuilds, so a RestService must be built before any method runs. Calls
 * return at once, and results arrive later through the callback.
 */
package com.zalleRex.utils;

import android.util.Log;

import com.squareup.okhttp.OkHttpClient;
import com.zalleRex.money_transfer_spaisa.pojo.bank_list.BankBranchByCityList;
import com.zalleRex.pojo.StateList.StateAndCities;
import com.zalleRex.pojo.VersionCheckRes;
import com.zalleRex.pojo.app_image.AppImages;
import com.zalleRex.pojo.balance.MoneyBalanceCheck;
import com.zalleRex.pojo.bank_details.BankDetails;
import com.zalleRex.pojo.billing_history.BillingSummary;
import com.zalleRex.pojo.change_password.ChangePassword;
import com.zalleRex.pojo.commission_history.Commsion;
import com.zalleRex.pojo.dashboard_shopping.DashboardSlider;
import com.zalleRex.pojo.dispute_history.DisputesHistory;
import com.zalleRex.pojo.earning_reports.MyEarning;
import com.zalleRex.pojo.holidaybalance.HolidayBalance;
import com.zalleRex.pojo.login.LoginCheck;
import com.zalleRex.pojo.news.News;
import com.zalleRex.pojo.operator.OperatorListServer;
import com.zalleRex.pojo.payment_request_history.PaymentRequestHistory;
import com.zalleRex.pojo.recharge_history.RechargeHistory;
import com.zalleRex.pojo.recharge_response.RechargeResponse;
import com.zalleRex.pojo.scheme_add_user.Schemes;
import com.zalleRex.pojo.user_profile.UserDetails;
import com.zalleRex.pojo.utility_bill.CheckUtilityBIll;
import com.zalleRex.pojo.view_user.ViewUser;
import com.zalleRex.pojo.walletbalance.WalletBalance;
import com.zalleRex.pojo.withdraw.WithdrawAmount;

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
import retrofit.http.GET;
import retrofit.http.POST;

/**
 * Each instance holds only its own list of callbacks. The HTTP proxy and its settings live in the
 * static field, so creating more instances adds no connections of its own but does replace the
 * shared proxy.
 */
public class RestService {

    /**
     * This is the single log tag for every success, invalid and failure line written by
     * MyCallback, so all request outcomes can be filtered together.
     */
    private static final String TAG = "RestService";

    /**
     * This value is not used as the endpoint directly; ApplicationConstant.serverUrl receives it,
     * and whatever that returns becomes the prefix for every path annotated in RestInterface.
     */
    private static final String BASE_URL = "https://api-host.example/api";
    /**
     * This field is static and is assigned in the constructor, so every instance uses the proxy
     * built most recently. If a wrapper runs before any construction, this field is null and the
     * call throws NullPointerException.
     */
    private static RestInterface restInterface;

    /**
     * Each MyCallback adds itself here in its constructor, so the list gets one entry for every
     * request sent through this instance, in send order.
     */
    private List<MyCallback> callbacks = new ArrayList<MyCallback>();

    /**
     * Builds the OkHttp client, the Retrofit adapter and the proxy in that order; the proxy can
     * only exist once the adapter has its endpoint and client.
     */
    public RestService() {
        OkHttpClient client = new OkHttpClient();
        // With both timeouts at 120 seconds, a request can wait up to 120 seconds to connect and
        // up to 120 seconds between reads before Retrofit reports it through failure().
        client.setReadTimeout(120, TimeUnit.SECONDS);
        client.setConnectTimeout(120, TimeUnit.SECONDS);

        // OkClient hands the configured OkHttpClient to Retrofit, so the timeouts above apply to
        // every request. BASIC logging records each request's method and URL and each response's
        // status.
        RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(ApplicationConstant.serverUrl(BASE_URL)).setClient(new OkClient(client)).setLogLevel(RestAdapter.LogLevel.BASIC).build();
        // create returns a dynamic proxy. Each call to one of its methods builds and sends one
        // request, then later invokes the MyCallback passed as the last argument.
        restInterface = restAdapter.create(RestInterface.class);
    }

    /**
     * Parameters arrive as number, amount and so on, but the interface wants credentials first.
     * uname and pwd fill UserName and Password, amount fills Amount, number fills Number, opCode
     * fills OperatorCode and cirlceCode fills CircleCode. mode and param1 to param6 keep their
     * order.
     */
    public void submitElectricityRequest(String number, String amount, String cirlceCode, String opCode, String mode, String param1, String param2, String param3, String param4, String param5, String param6, String uname, String pwd, RestCallback<RechargeResponse> callback) {
        // The anonymous MyCallback returns the parsed RechargeResponse unchanged, so only a null
        // reply or a thrown exception turns into invalid(). The same pattern repeats in every
        // wrapper below.
        restInterface.submitElectricityRequest(uname, pwd, amount, number, opCode, cirlceCode, mode, param1, param2, param3, param4, param5, param6, new MyCallback<RechargeResponse, RechargeResponse>(callback) {
            @Override
            protected RechargeResponse processResponse(RechargeResponse rechargeResponse) {
                return rechargeResponse;
            }
        });
    }

    /**
     * userName and pass fill UserName and Password, phone fills MobileNumber, opCode fills OPTID,
     * circle fills Circle, type fills Type and account fills Account, all posted to
     * /Recharge/GetAllRecharge.
     */
    public void doRecharge(String circle, String opCode, String amount, String phone, String remarks, String userName, String channel, String pass, String type, String account, RestCallback<RechargeResponse> callback) {
        restInterface.doRecharge(userName, pass, amount, phone, opCode, circle, type, account, new MyCallback<RechargeResponse, RechargeResponse>(callback) {
            @Override
            protected RechargeResponse processResponse(RechargeResponse rechargeResponse) {
                return rechargeResponse;
            }
        });
    }

    /**
     * The number is sent as the ServiceId field to the operator-name lookup, and the reply is
     * parsed into OperatorListServer.
     */
    public void getOperator(String number, RestCallback<OperatorListServer> callback) {
        restInterface.searchOperator(number, new MyCallback<OperatorListServer, OperatorListServer>(callback) {
            @Override
            protected OperatorListServer processResponse(OperatorListServer operatorListServer) {
                return operatorListServer;
            }
        });
    }

    /**
     * ip goes out as the IP field next to the credentials. The LoginCheck reply reaches success()
     * even when the server rejects the login, so the caller must inspect its contents.
     */
    public void getLoginInfo(String userName, String password, String ip, RestCallback<LoginCheck> callback) {
        restInterface.getMainLoginUserInfo(userName, password, ip, new MyCallback<LoginCheck, LoginCheck>(callback) {
            @Override
            protected LoginCheck processResponse(LoginCheck userLoginInfo) {
                return userLoginInfo;
            }
        });
    }

    /**
     * Posts to /Recharge/GetCheckBalance. getWalletBalance takes the same credentials but posts to
     * /RequestService/GetCheckBalance and parses a WalletBalance instead.
     */
    public void getUserBalance(String uid, String pwd, RestCallback<MoneyBalanceCheck> callback) {
        restInterface.getBalance(uid, pwd, new MyCallback<MoneyBalanceCheck, MoneyBalanceCheck>(callback) {
            @Override
            protected MoneyBalanceCheck processResponse(MoneyBalanceCheck moneyBalanceCheck) {
                return moneyBalanceCheck;
            }
        });
    }

    /**
     * Uses the same two credential fields as getUserBalance but a different endpoint and reply
     * type, HolidayBalance.
     */
    public void getHolidayBalance(String uid, String pwd, RestCallback<HolidayBalance> callback) {
        restInterface.getHolidayBalance(uid, pwd, new MyCallback<HolidayBalance, HolidayBalance>(callback) {
            @Override
            protected HolidayBalance processResponse(HolidayBalance holidayBalance) {
                return holidayBalance;
            }
        });
    }

    /**
     * fdt and todate go out unchanged as FromDate and ToDate. No parsing or range check happens
     * here, so an empty or reversed range reaches the server as given.
     */
    public void getRechargeHistory(String userName, String pwd, String fdt, String todate, RestCallback<RechargeHistory> callback) {
        restInterface.getOrderHistory(userName, pwd, fdt, todate, new MyCallback<RechargeHistory, RechargeHistory>(callback) {
            @Override
            protected RechargeHistory processResponse(RechargeHistory rechargeHistory) {
                return rechargeHistory;
            }
        });
    }

    /**
     * transId and number fill TransId and Number. The outcome comes back in the shared
     * RechargeResponse type, like most write operations in this class.
     */
    public void getDisputeRaised(String uname, String pswd, String transId, String number, RestCallback<RechargeResponse> callback) {
        restInterface.getDisputeRaised(uname, pswd, transId, number, new MyCallback<RechargeResponse, RechargeResponse>(callback) {
            @Override
            protected RechargeResponse processResponse(RechargeResponse rechargeResponse) {
                return rechargeResponse;
            }
        });
    }

    /**
     * oldPass fills the Password field, so the current password both authenticates the request and
     * identifies the account. newPass goes in NewPassword.
     */
    public void changePassword(String username, String oldPass, String newPass, RestCallback<ChangePassword> callback) {
        restInterface.changePassword(username, oldPass, newPass, new MyCallback<ChangePassword, ChangePassword>(callback) {
            @Override
            protected ChangePassword processResponse(ChangePassword changePassword) {
                return changePassword;
            }
        });
    }

    /**
     * Fetches the profile for the given credentials, posted to
     * /UserServices/GetUserProfileDetails.
     */
    public void getUserInfo(String userName, String pass, RestCallback<UserDetails> callback) {
        restInterface.getUserInfo(userName, pass, new MyCallback<UserDetails, UserDetails>(callback) {
            @Override
            protected UserDetails processResponse(UserDetails userDetails) {
                return userDetails;
            }
        });
    }

    /**
     * dateFrom and dateTo fill FromDate and ToDate, posted under the /RgUser path rather than
     * /UsersReports, which the other history reports use.
     */
    public void getDisputeHistory(String userName, String pwd, String dateFrom, String dateTo, RestCallback<DisputesHistory> callback) {
        restInterface.getDisputeHistory(userName, pwd, dateFrom, dateTo, new MyCallback<DisputesHistory, DisputesHistory>(callback) {
            @Override
            protected DisputesHistory processResponse(DisputesHistory disputesHistory) {
                return disputesHistory;
            }
        });
    }

    /**
     * Returns the schemes available to the given user, parsed into Schemes.
     */
    public void getUserScheme(String uName, String pwd, RestCallback<Schemes> callback) {
        restInterface.getUserScheme(uName, pwd, new MyCallback<Schemes, Schemes>(callback) {
            @Override
            protected Schemes processResponse(Schemes schemes) {
                return schemes;
            }
        });
    }

    /**
     * ouName is passed twice, filling both CurrentUserName and CurrentUserId, so the interface
     * call takes 13 values for this method's 12 strings.
     */
    public void addUser(String uName, String pwd, String ouName, String OPass, String mobEt, String panCardNumber, String firmNameEt, String areaNameEt, String addressNameEt, String schemeName, String schemePrice, String current_type, RestCallback<RechargeResponse> callback) {
        // OPass fills OwnerName, mobEt MobileNo, panCardNumber PanCard, firmNameEt FirmName,
        // areaNameEt Area and addressNameEt Address. schemeName goes out as SchemeId, schemePrice
        // as SchemeAmount and current_type as UserType.
        restInterface.addUser(uName, pwd, ouName, ouName, OPass, mobEt, panCardNumber, firmNameEt, areaNameEt, addressNameEt, schemeName, schemePrice, current_type, new MyCallback<RechargeResponse, RechargeResponse>(callback) {
            @Override
            protected RechargeResponse processResponse(RechargeResponse rechargeResponse) {
                return rechargeResponse;
            }
        });
    }

    /**
     * amount goes out as Amount to /RequestService/GetWithdrawByZalleRex, and the result comes
     * back as a RechargeResponse.
     */
    public void getmoneyFromVipsSmartIndia(String uname, String pwd, String amount, RestCallback<RechargeResponse> callback) {
        restInterface.getMoneyFromVipsSmart(uname, pwd, amount, new MyCallback<RechargeResponse, RechargeResponse>(callback) {
            @Override
            protected RechargeResponse processResponse(RechargeResponse rechargeResponse) {
                return rechargeResponse;
            }
        });
    }

    /**
     * This matches the method above except for the endpoint path, so the two can only be told
     * apart by which method a caller picks.
     */
    public void getmoneyFromVipsHoliday(String uname, String pwd, String amount, RestCallback<RechargeResponse> callback) {
        restInterface.getMoneyFromVipsHoliday(uname, pwd, amount, new MyCallback<RechargeResponse, RechargeResponse>(callback) {
            @Override
            protected RechargeResponse processResponse(RechargeResponse rechargeResponse) {
                return rechargeResponse;
            }
        });
    }

    /**
     * userNameVal is the credited user (CrUserName).
     */
    public void transferBalace(String uname, String pwd, String userNameVal, String amountVal, String remarks, RestCallback<RechargeResponse> callback) {
        // amountVal fills Amount and remarks fills Remarks. The sender is the user identified by
        // uname and pwd.
        restInterface.transferBalace(uname, pwd, userNameVal, amountVal, remarks, new MyCallback<RechargeResponse, RechargeResponse>(callback) {
            @Override
            protected RechargeResponse processResponse(RechargeResponse rechargeResponse) {
                return rechargeResponse;
            }
        });
    }

    /**
     * Fetches the bank list that the payment-request screen draws from, parsed into BankDetails.
     */
    public void getbankList(String uName, String pwd, RestCallback<BankDetails> callback) {
        restInterface.getBankNames(uName, pwd, new MyCallback<BankDetails, BankDetails>(callback) {
            @Override
            protected BankDetails processResponse(BankDetails bankDetails) {
                return bankDetails;
            }
        });
    }

    /**
     * bankId fills DepositbankId and radioSource fills PaymentMode, so callers must pass the
     * server's id and mode values here, not display labels.
     */
    public void paymentRequest(String userName, String pwd, String bankId, String etAmountNumber, String radioSource, String etRefrenceNO, String dateView, String etChequeNumber, String chequeTime, String remarks, RestCallback<RechargeResponse> callback) {
        // etAmountNumber fills Amount, etRefrenceNO RefNo, dateView PaymentDate, etChequeNumber
        // ChequeNo and chequeTime ChequeDate, all in the interface's positional order.
        restInterface.getPaymentRequest(userName, pwd, bankId, etAmountNumber, radioSource, etRefrenceNO, dateView, etChequeNumber, chequeTime, remarks, new MyCallback<RechargeResponse, RechargeResponse>(callback) {
            @Override
            protected RechargeResponse processResponse(RechargeResponse rechargeResponse) {
                return rechargeResponse;
            }
        });
    }

    /**
     * from_date and todate go out unchanged as FromDate and ToDate to
     * /UsersReports/GetPayRequestHistory.
     */
    public void getpaymentRequestHistory(String userName, String userPass, String from_date, String todate, RestCallback<PaymentRequestHistory> callback) {
        restInterface.getpaymentRequestHistory(userName, userPass, from_date, todate, new MyCallback<PaymentRequestHistory, PaymentRequestHistory>(callback) {
            @Override
            protected PaymentRequestHistory processResponse(PaymentRequestHistory paymentRequestHistory) {
                return paymentRequestHistory;
            }
        });
    }


    /**
     * Posts to /UsersReports/GetmoneyWalletReport. getWalletReport takes the same four strings and
     * reply type but posts to /UserService/GetWalletReport.
     */
    public void getWalletHistory(String uname, String pwd, String dfrom, String dto, RestCallback<BillingSummary> callback) {
        restInterface.getWalletHistory(uname, pwd, dfrom, dto, new MyCallback<BillingSummary, BillingSummary>(callback) {
            @Override
            protected BillingSummary processResponse(BillingSummary billingSummary) {
                return billingSummary;
            }
        });
    }

    /**
     * stateId is an int, which Retrofit form-encodes as its decimal string, so 12 is sent as
     * StateId=12.
     */
    public void getStateList(int stateId, RestCallback<StateAndCities> callback) {
        restInterface.getStateList(stateId, new MyCallback<StateAndCities, StateAndCities>(callback) {
            @Override
            protected StateAndCities processResponse(StateAndCities stateAndCities) {
                return stateAndCities;
            }
        });
    }

    /**
     * Needs only the user identifier, sent as UserName. No password goes with this request.
     */
    public void forgetPassword(String uId, RestCallback<RechargeResponse> callback) {
        restInterface.forgetPassword(uId, new MyCallback<RechargeResponse, RechargeResponse>(callback) {
            @Override
            protected RechargeResponse processResponse(RechargeResponse rechargeResponse) {
                return rechargeResponse;
            }
        });
    }

    /**
     * catagory is sent as UserType to /UserService/GetViewChildByName, so it filters listed users
     * by type.
     */
    public void getUserByCatagory(String userName, String userPass, String catagory, RestCallback<ViewUser> callback) {
        restInterface.getUserByCatagory(userName, userPass, catagory, new MyCallback<ViewUser, ViewUser>(callback) {
            @Override
            protected ViewUser processResponse(ViewUser viewUser) {
                return viewUser;
            }
        });
    }

    /**
     * searchUserText is sent as CurrentUserName to /MemberServices/GetUserChildByUserName. Its
     * reply type, ViewUser, matches getUserByCatagory's.
     */
    public void getUserById(String userName, String userPass, String searchUserText, RestCallback<ViewUser> callback) {
        restInterface.getUserById(userName, userPass, searchUserText, new MyCallback<ViewUser, ViewUser>(callback) {
            @Override
            protected ViewUser processResponse(ViewUser viewUser) {
                return viewUser;
            }
        });
    }

    /**
     * schemePriceEt fills Amount, schemeDesEt SchemeDesc and schemeTypeVal SchemeType alongside
     * SchemeName.
     */
    public void addNewScheme(String userName, String pass, String schemeNameEt, String schemePriceEt, String schemeDesEt, String schemeTypeVal, RestCallback<RechargeResponse> callback) {
        restInterface.addNewScheme(userName, pass, schemeNameEt, schemePriceEt, schemeDesEt, schemeTypeVal, new MyCallback<RechargeResponse, RechargeResponse>(callback) {
            @Override
            protected RechargeResponse processResponse(RechargeResponse rechargeResponse) {
                return rechargeResponse;
            }
        });
    }

    /**
     * optUnit fills BillUnit and cycl fills CycleNo.
     */
    public void validateUtilityBill(String userName, String pwd, String code, String number, String optUnit, String cycl, RestCallback<CheckUtilityBIll> callback) {
        // code fills OperatorCode and number fills Number, and the check result is parsed into
        // CheckUtilityBIll.
        restInterface.validateUtilityBill(userName, pwd, code, number, optUnit, cycl, new MyCallback<CheckUtilityBIll, CheckUtilityBIll>(callback) {
            @Override
            protected CheckUtilityBIll processResponse(CheckUtilityBIll checkUtilityBIll) {
                return checkUtilityBIll;
            }
        });
    }

    /**
     * mobNo is sent as MobileNo, so the result lists transactions for one number rather than a
     * date range, in the same RechargeHistory type as getRechargeHistory.
     */
    public void getRechargeHistoryById(String userName, String pwd, String mobNo, RestCallback<RechargeHistory> callback) {
        restInterface.getOrderHistoryById(userName, pwd, mobNo, new MyCallback<RechargeHistory, RechargeHistory>(callback) {
            @Override
            protected RechargeHistory processResponse(RechargeHistory rechargeHistory) {
                return rechargeHistory;
            }
        });
    }

    /**
     * dfrom and dto fill FromDate and ToDate for the commission-earned report.
     */
    public void getMyEarnings(String uname, String pwd, String dfrom, String dto, RestCallback<MyEarning> callback) {
        restInterface.getMyEarnings(uname, pwd, dfrom, dto, new MyCallback<MyEarning, MyEarning>(callback) {
            @Override
            protected MyEarning processResponse(MyEarning myEarning) {
                return myEarning;
            }
        });
    }

    /**
     * uuId is sent as UserName and pwd as Password to /UserService/GetCommissionReport.
     */
    public void getCommissionHistory(String uuId, String pwd, String s, String s1, RestCallback<Commsion> callback) {
        restInterface.getCommissionHistory(uuId, pwd, new MyCallback<Commsion, Commsion>(callback) {
            @Override
            protected Commsion processResponse(Commsion commsion) {
                return commsion;
            }
        });
    }

    /**
     * Posts to /UserService/GetWalletReport with the same inputs and reply type as
     * getWalletHistory.
     */
    public void getWalletReport(String uname, String pwd, String dfrom, String dto, RestCallback<BillingSummary> callback) {
        restInterface.getWalletReport(uname, pwd, dfrom, dto, new MyCallback<BillingSummary, BillingSummary>(callback) {
            @Override
            protected BillingSummary processResponse(BillingSummary billingSummary) {
                return billingSummary;
            }
        });
    }

    /**
     * Needs no credentials. bankId and cityName go out as the lowercase fields bankid and city.
     */
    public void getBankBranchName(String bankId, String cityName, RestCallback<BankBranchByCityList> callback) {
        restInterface.getBankBranchName(bankId, cityName, new MyCallback<BankBranchByCityList, BankBranchByCityList>(callback) {
            @Override
            protected BankBranchByCityList processResponse(BankBranchByCityList bankBranchByCityList) {
                return bankBranchByCityList;
            }
        });
    }

    /**
     * Needs no credentials. uType goes out as UserType, and the reply lists images for that user
     * type.
     */
    public void getAppImages(String uType, RestCallback<AppImages> callback) {
        restInterface.getAppImages(uType, new MyCallback<AppImages, AppImages>(callback) {
            @Override
            protected AppImages processResponse(AppImages appImages) {
                return appImages;
            }
        });
    }

    /**
     * Checks the wallet balance at /RequestService/GetCheckBalance and parses it into
     * WalletBalance.
     */
    public void getWalletBalance(String uName, String pwd, RestCallback<WalletBalance> callback) {
        restInterface.getWalletBalance(uName, pwd, new MyCallback<WalletBalance, WalletBalance>(callback) {
            @Override
            protected WalletBalance processResponse(WalletBalance walletBalance) {
                return walletBalance;
            }
        });
    }

    /**
     * amount goes out as Amount, and the result is parsed into its own WithdrawAmount type, not
     * RechargeResponse.
     */
    public void withdrawMoneyFromWallet(String uName, String pwd, String amount, RestCallback<WithdrawAmount> callback) {
        restInterface.withdrawMoneyFromWallet(uName, pwd, amount, new MyCallback<WithdrawAmount, WithdrawAmount>(callback) {
            @Override
            protected WithdrawAmount processResponse(WithdrawAmount withdrawAmount) {
                return withdrawAmount;
            }
        });
    }

    /**
     * Fetches news for the given credentials, parsed into News.
     */
    public void getNews(String uName, String pwd, RestCallback<News> callback) {
        restInterface.getNews(uName, pwd, new MyCallback<News, News>(callback) {
            @Override
            protected News processResponse(News news) {
                return news;
            }
        });
    }

    /**
     * crUserName fills CrUserName, the same field name that transferBalace uses for the receiving
     * user.
     */
    public void TransferBalanceToE_Suvidha(String uName, String pwd, String crUserName, String amount, RestCallback<RechargeResponse> callback) {
        restInterface.TransferBalanceToE_Suvidha(uName, pwd, crUserName, amount, new MyCallback<RechargeResponse, RechargeResponse>(callback) {
            @Override
            protected RechargeResponse processResponse(RechargeResponse rechargeResponse) {
                return rechargeResponse;
            }
        });
    }

    /**
     * There are two credential pairs: uname/pwd fill UserName/Password, and apiUserName/apiPassword
     * fill ApiUserName/ApiPassword.
     */
    public void addMoneyTOWallet(String apiUserName, String apiPassword, String uname, String pwd, String am, String rem, String req, String res, RestCallback<RechargeHistory> callback) {
        // The wrapper takes the API credentials first, but the interface takes the user
        // credentials first, so the arguments are reordered here. am fills Amount, rem Remarks,
        // req Request and res Response, and the reply is parsed as RechargeHistory.
        restInterface.addMoneyTOWallet(uname, pwd, am, rem, apiUserName, apiPassword, req, res, new MyCallback<RechargeHistory, RechargeHistory>(callback) {
            @Override
            protected RechargeHistory processResponse(RechargeHistory rechargeHistory) {
                return rechargeHistory;
            }
        });
    }

    /**
     * The wrapper takes CityId before StateId but the interface takes stateId first, so they are
     * swapped in the call to land in the right fields. A null Integer leaves its field out of the
     * body.
     */
    public void updateUserProfile(String uName, String pwd, String Fname, String Lname, String Email, String pancard, String Address, Integer CityId, Integer StateId, RestCallback<RechargeResponse> callback) {
        restInterface.updateUserProfile(uName, pwd, Fname, Lname, Email, pancard, Address, StateId, CityId, new MyCallback<RechargeResponse, RechargeResponse>(callback) {
            @Override
            protected RechargeResponse processResponse(RechargeResponse rechargeResponse) {
                return rechargeResponse;
            }
        });
    }

    /**
     * Needs no prior login. The OTP from sendOTPTOCustomer goes as OTP and referrerUserName as
     * RefeId, and the reply is a LoginCheck like a normal login.
     */
    public void signUpUser(String firstName, String LastName, String email, String uname, String pass, String userMobile, String userType, String referrerUserName, String edtOTP, RestCallback<LoginCheck> callback) {
        restInterface.signUpUser(firstName, LastName, email, uname, pass, userMobile, userType, referrerUserName, edtOTP, new MyCallback<LoginCheck, LoginCheck>(callback) {
            @Override
            protected LoginCheck processResponse(LoginCheck loginCheck) {
                return loginCheck;
            }
        });
    }

    /**
     * id is sent as DeviceId along with the credentials to /AndroidServices/StoreAndroidDeviceId.
     */
    public void storeAndroidDeviceID(String id, String uName, String p, RestCallback<RechargeResponse> callback) {
        restInterface.storeAndroidDeviceID(id, uName, p, new MyCallback<RechargeResponse, RechargeResponse>(callback) {
            @Override
            protected RechargeResponse processResponse(RechargeResponse rechargeResponse) {
                return rechargeResponse;
            }
        });
    }

    /**
     * Completes a login with an OTP: andId is sent in the IP field and otp in OTP, and the reply
     * is a LoginCheck as in getLoginInfo.
     */
    public void verifyOTP(String uname, String pwd, String andId, String otp, RestCallback<LoginCheck> callback) {
        restInterface.verifyUserAtLogin(uname, pwd, andId, otp, new MyCallback<LoginCheck, LoginCheck>(callback) {
            @Override
            protected LoginCheck processResponse(LoginCheck userLoginInfo) {
                return userLoginInfo;
            }
        });
    }

    /**
     * Needs only a mobile number, sent as MobileNo. The OTP it triggers is what signUpUser later
     * sends back.
     */
    public void sendOTPTOCustomer(String contactNo, RestCallback<RechargeResponse> callback) {
        restInterface.sendOTPTOCustomer(contactNo, new MyCallback<RechargeResponse, RechargeResponse>(callback) {
            @Override
            protected RechargeResponse processResponse(RechargeResponse rechargeResponse) {
                return rechargeResponse;
            }
        });
    }

    /**
     * The only GET request. It sends no body, and its query string is fixed inside the annotated
     * path, so every call requests the same URL.
     */
    public void getDashboardSlider(RestCallback<DashboardSlider> callback) {
        restInterface.getdashboardSlider(new MyCallback<DashboardSlider, DashboardSlider>(callback) {
            @Override
            protected DashboardSlider processResponse(DashboardSlider dashboardSlider) {
                return dashboardSlider;
            }
        });
    }


    /**
     * versionName goes out as the Data field, and the VersionCheckRes reply tells the caller about
     * the server's version record.
     */
    public void getNewversion(String versionName, RestCallback<VersionCheckRes> callback) {
        restInterface.versionCode(versionName, new MyCallback<VersionCheckRes, VersionCheckRes>(callback) {
            @Override
            protected VersionCheckRes processResponse(VersionCheckRes versionCheckRes) {
                return versionCheckRes;
            }
        });

    }

   /**
    * The log entry is spread over generic fields: mobNumber fills Number, apiName Type, status
    * Url, requestQuery Request, responseQuery Response, and batchno1 and batchno2 fill Param1 and
    * Param2.
    */
   public void uploadPaymentLog(String uName,String pwd,String mobNumber,String apiName,String status,String requestQuery,String responseQuery,String batchno1,String batchno2,RestCallback<RechargeResponse> callback){
       restInterface.uploadPaymentLog(uName,pwd,mobNumber,apiName,status,requestQuery,responseQuery,batchno1,batchno2,new MyCallback<RechargeResponse,RechargeResponse>(callback){
           @Override
           protected RechargeResponse processResponse(RechargeResponse rechargeResponse){

               return rechargeResponse;
           }
       });
   }

    /**
     * name, email, mobile and feedback fill Name, EmailId, Mobile and Feedback, posted with the
     * sender's credentials.
     */
    public void sendFeedback(String uName, String pwd, String name, String email, String mobile, String feedback, RestCallback<RechargeResponse> callback) {
        restInterface.sendFeedback(uName, pwd, name, email, mobile, feedback, new MyCallback<RechargeResponse, RechargeResponse>(callback) {
            @Override
            protected RechargeResponse processResponse(RechargeResponse rechargeResponse) {
                return rechargeResponse;
            }
        });
    }


    /**
     * Retrofit 1 builds each request from these annotations: FormUrlEncoded and Field make an
     * application/x-www-form-urlencoded body, and a Callback as the last parameter makes the
     * method asynchronous with a void return. Field values go through String.valueOf, and null
     * values are left out of the body.
     */
    private interface RestInterface {
        /**
         * The thirteen Field values are sent in this order, and the server reads them by name.
         * Changing a Field name changes the wire field, while reordering only the Java parameters
         * does not.
         */
        @FormUrlEncoded
        @POST("/Recharge/GetUtilityBillPay")
        void submitElectricityRequest(@Field("UserName") String uName, @Field("Password") String p, @Field("Amount") String amount, @Field("Number") String number, @Field("OperatorCode") String operatorCode, @Field("CircleCode") String circleCOde, @Field("Mode") String mode, @Field("Param1") String param1, @Field("Param2") String param2, @Field("Param3") String param3, @Field("Param4") String param4, @Field("Param5") String param5, @Field("Param6") String param6, MyCallback<RechargeResponse, RechargeResponse> callback);

        /**
         * Maps to doRecharge; the field names OPTID and MobileNumber differ from the OperatorCode
         * and Number used by the utility bill endpoints.
         */
        @FormUrlEncoded
        @POST("/Recharge/GetAllRecharge")
        void doRecharge(@Field("UserName") String uName, @Field("Password") String p, @Field("Amount") String amount, @Field("MobileNumber") String number, @Field("OPTID") String code, @Field("Circle") String circle, @Field("Type") String type, @Field("Account") String account, MyCallback<RechargeResponse, RechargeResponse> callback);

        @FormUrlEncoded
        @POST("/operatorServices/GetOperatorName")
        void searchOperator(@Field("ServiceId") String id, MyCallback<OperatorListServer, OperatorListServer> callback);

        /**
         * Shares the path prefix /UserServices with most account calls; PostVerifyLogin below is
         * the OTP step that follows.
         */
        @FormUrlEncoded
        @POST("/UserServices/GetLoginDetails")
        void getMainLoginUserInfo(@Field("UserName") String userName, @Field("Password") String password, @Field("IP") String ip, MyCallback<LoginCheck, LoginCheck> callback);

        @FormUrlEncoded
        @POST("/Recharge/GetCheckBalance")
        void getBalance(@Field("UserName") String uName, @Field("Password") String p, MyCallback<MoneyBalanceCheck, MoneyBalanceCheck> callback);

        @FormUrlEncoded
        @POST("/UserServices/GetHolidayBalance")
        void getHolidayBalance(@Field("UserName") String uName, @Field("Password") String p, MyCallback<HolidayBalance, HolidayBalance> callback);

        @FormUrlEncoded
        @POST("/UsersReports/GetTransactionmoneyReport")
        void getOrderHistory(@Field("UserName") String uName, @Field("Password") String p, @Field("FromDate") String fdt, @Field("ToDate") String toDate, MyCallback<RechargeHistory, RechargeHistory> callback);

        @FormUrlEncoded
        @POST("/UsersReports/GetDisputeRaised")
        void getDisputeRaised(@Field("UserName") String userName, @Field("Password") String pass, @Field("TransId") String transId, @Field("Number") String number, MyCallback<RechargeResponse, RechargeResponse> callback);

        @FormUrlEncoded
        @POST("/UserServices/GetChangePassword")
        void changePassword(@Field("UserName") String uName, @Field("Password") String oldPass, @Field("NewPassword") String newPass, MyCallback<ChangePassword, ChangePassword> callback);

        @FormUrlEncoded
        @POST("/UserServices/GetUserProfileDetails")
        void getUserInfo(@Field("UserName") String uName, @Field("Password") String pass, MyCallback<UserDetails, UserDetails> callback);

        @FormUrlEncoded
        @POST("/RgUser/GetDisputeTransaction")
        void getDisputeHistory(@Field("UserName") String userName, @Field("Password") String password, @Field("FromDate") String dateFrom, @Field("ToDate") String dateTo, MyCallback<DisputesHistory, DisputesHistory> callback);

        @FormUrlEncoded
        @POST("/UserService/GetUserSchemes")
        void getUserScheme(@Field("UserName") String uName, @Field("Password") String p, MyCallback<Schemes, Schemes> callback);

        /**
         * CurrentUserName and CurrentUserId are separate fields, though the addUser wrapper fills
         * both from one argument.
         */
        @FormUrlEncoded
        @POST("/UserService/AddNewUser")
        void addUser(@Field("UserName") String uName, @Field("Password") String pass, @Field("CurrentUserName") String currentName, @Field("CurrentUserId") String id, @Field("OwnerName") String ouName, @Field("MobileNo") String mobEt, @Field("PanCard") String panCardNumber, @Field("FirmName") String firmNameEt, @Field("Area") String areaNameEt, @Field("Address") String addressNameEt, @Field("SchemeId") String schemeName, @Field("SchemeAmount") String schemePrice, @Field("UserType") String current_type, MyCallback<RechargeResponse, RechargeResponse> callback);

        @FormUrlEncoded
        @POST("/RequestService/GetWithdrawByZalleRex")
        void getMoneyFromVipsSmart(@Field("UserName") String uName, @Field("Password") String p, @Field("Amount") String amount, MyCallback<RechargeResponse, RechargeResponse> callback);

        @FormUrlEncoded
        @POST("/RequestService/GetWithdrawByHolidayToZalleRex")
        void getMoneyFromVipsHoliday(@Field("UserName") String uName, @Field("Password") String p, @Field("Amount") String amount, MyCallback<RechargeResponse, RechargeResponse> callback);

        @FormUrlEncoded
        @POST("/RequestService/GetUserToUsermoneyTransfer")
        void transferBalace(@Field("UserName") String uName, @Field("Password") String p, @Field("CrUserName") String userName, @Field("Amount") String amount, @Field("Remarks") String remarks, MyCallback<RechargeResponse, RechargeResponse> callback);

        @FormUrlEncoded
        @POST("/UserService/GetBanksList")
        void getBankNames(@Field("UserName") String uName, @Field("Password") String p, MyCallback<BankDetails, BankDetails> callback);

        /**
         * DepositbankId and PaymentMode are sent exactly as given; see paymentRequest for how its
         * arguments map here.
         */
        @FormUrlEncoded
        @POST("/UserService/GetPaymentRequest")
        void getPaymentRequest(@Field("UserName") String uName, @Field("Password") String p, @Field("DepositbankId") String id, @Field("Amount") String rupees, @Field("PaymentMode") String mode, @Field("RefNo") String refNo, @Field("PaymentDate") String date, @Field("ChequeNo") String chequeNo, @Field("ChequeDate") String chequeDate, @Field("Remarks") String remarks, MyCallback<RechargeResponse, RechargeResponse> callback);

        @FormUrlEncoded
        @POST("/UsersReports/GetPayRequestHistory")
        void getpaymentRequestHistory(@Field("UserName") String uName, @Field("Password") String p, @Field("FromDate") String fromDate, @Field("ToDate") String toDate, MyCallback<PaymentRequestHistory, PaymentRequestHistory> callback);

        @FormUrlEncoded
        @POST("/UsersReports/GetmoneyWalletReport")
        void getWalletHistory(@Field("UserName") String uName, @Field("Password") String p, @Field("FromDate") String fromDate, @Field("ToDate") String toDate, MyCallback<BillingSummary, BillingSummary> callback);

        /**
         * The int parameter is the only primitive field in this interface. String.valueOf always
         * produces a value for it, so StateId is never left out of the body.
         */
        @FormUrlEncoded
        @POST("/UserServices/GetStatesList")
        void getStateList(@Field("StateId") int stateId, MyCallback<StateAndCities, StateAndCities> callback);

        @FormUrlEncoded
        @POST("/UserServices/GetForgotPassword")
        void forgetPassword(@Field("UserName") String uId, MyCallback<RechargeResponse, RechargeResponse> callback);

        @FormUrlEncoded
        @POST("/UserService/GetViewChildByName")
        void getUserByCatagory(@Field("UserName") String userName, @Field("Password") String userPass, @Field("UserType") String catagory, MyCallback<ViewUser, ViewUser> callback);

        @FormUrlEncoded
        @POST("/MemberServices/GetUserChildByUserName")
        void getUserById(@Field("UserName") String userName, @Field("Password") String userPass, @Field("CurrentUserName") String searchUserText, MyCallback<ViewUser, ViewUser> callback);

        @FormUrlEncoded
        @POST("/UserService/GetCreateNewScheme")
        void addNewScheme(@Field("UserName") String userName, @Field("Password") String pass, @Field("SchemeName") String schemeNameEt, @Field("Amount") String schemePriceEt, @Field("SchemeDesc") String schemeDesEt, @Field("SchemeType") String schemeTypeVal, MyCallback<RechargeResponse, RechargeResponse> callback);

        @FormUrlEncoded
        @POST("/RGUSER/GetUtilityBillPayValidate")
        void validateUtilityBill(@Field("UserName") String userName, @Field("Password") String pwd, @Field("OperatorCode") String code, @Field("Number") String number, @Field("BillUnit") String optUnit, @Field("CycleNo") String cycl, MyCallback<CheckUtilityBIll, CheckUtilityBIll> callback);

        @FormUrlEncoded
        @POST("/RGUSER/GetTransactionByMobileNo")
        void getOrderHistoryById(@Field("UserName") String uName, @Field("Password") String p, @Field("MobileNo") String mob, MyCallback<RechargeHistory, RechargeHistory> callback);

        @FormUrlEncoded
        @POST("/UserService/GetCommissionEarnReport")
        void getMyEarnings(@Field("UserName") String uName, @Field("Password") String p, @Field("FromDate") String fromDate, @Field("ToDate") String toDate, MyCallback<MyEarning, MyEarning> callback);

        @FormUrlEncoded
        @POST("/UserService/GetCommissionReport")
        void getCommissionHistory(@Field("UserName") String uuId, @Field("Password") String pwd, MyCallback<Commsion, Commsion> callback);

        @FormUrlEncoded
        @POST("/UserService/GetWalletReport")
        void getWalletReport(@Field("UserName") String uName, @Field("Password") String p, @Field("FromDate") String fromDate, @Field("ToDate") String toDate, MyCallback<BillingSummary, BillingSummary> callback);

        /**
         * One of the few endpoints without UserName and Password fields, so it can be called
         * before login.
         */
        @FormUrlEncoded
        @POST("/MoneycbNew/GetBranchName")
        void getBankBranchName(@Field("bankid") String bankId, @Field("city") String cityName, MyCallback<BankBranchByCityList, BankBranchByCityList> callback);

        @FormUrlEncoded
        @POST("/EXServices/GetAppImages")
        void getAppImages(@Field("UserType") String uType, MyCallback<AppImages, AppImages> callback);

        @FormUrlEncoded
        @POST("/RequestService/GetCheckBalance")
        void getWalletBalance(@Field("UserName") String uName, @Field("Password") String p, MyCallback<WalletBalance, WalletBalance> callback);

        @FormUrlEncoded
        @POST("/RequestService/GetWithdrawmoneyByVips")
        void withdrawMoneyFromWallet(@Field("UserName") String uName, @Field("Password") String p, @Field("Amount") String amount, MyCallback<WithdrawAmount, WithdrawAmount> callback);

        @FormUrlEncoded
        @POST("/UserServices/GetUserNews")
        void getNews(@Field("UserName") String Username, @Field("Password") String Password, MyCallback<News, News> callback);

        @FormUrlEncoded
        @POST("/RGUSER/TransferBalanceToE_Suvidha")
        void TransferBalanceToE_Suvidha(@Field("UserName") String Username, @Field("Password") String password, @Field("CrUserName") String crUserName, @Field("Amount") String amount, MyCallback<RechargeResponse, RechargeResponse> callback);

        /**
         * Both credential pairs travel in one form body, together with the raw Request and
         * Response strings passed in.
         */
        @FormUrlEncoded
        @POST("/RequestService/GetTopUpNEWSS")
        void addMoneyTOWallet(@Field("UserName") String uname, @Field("Password") String pwd, @Field("Amount") String am, @Field("Remarks") String rem, @Field("ApiUserName") String apiNmae, @Field("ApiPassword") String apiPwd, @Field("Request") String req, @Field("Response") String res, MyCallback<RechargeHistory, RechargeHistory> callback);

        /**
         * StateId and CityId are boxed Integers, so a null for either leaves that field out of the
         * form body rather than sending an empty value.
         */
        @FormUrlEncoded
        @POST("/UserServices/GetUpdateUser")
        void updateUserProfile(@Field("UserName") String username, @Field("Password") String password, @Field("FName") String fname, @Field("LName") String lname, @Field("EMailId") String email, @Field("Pancard") String pancard, @Field("Address") String address, @Field("StateId") Integer stateId, @Field("CityId") Integer cityId, MyCallback<RechargeResponse, RechargeResponse> callback);

        @FormUrlEncoded
        @POST("/UserServices/GetAddNewUser")
        void signUpUser(@Field("FName") String fName, @Field("LName") String LName, @Field("EmailId") String email, @Field("UserName") String uname, @Field("Password") String pass, @Field("MobileNo") String mob, @Field("UserType") String uType, @Field("RefeId") String referrerUserName, @Field("OTP") String otpp, MyCallback<LoginCheck, LoginCheck> callback);

        @FormUrlEncoded
        @POST("/AndroidServices/StoreAndroidDeviceId")
        void storeAndroidDeviceID(@Field("DeviceId") String id, @Field("UserName") String uName, @Field("Password") String p, MyCallback<RechargeResponse, RechargeResponse> callback);

        /**
         * Shares LoginCheck as its reply type with getMainLoginUserInfo and signUpUser, so callers
         * can process all three replies the same way.
         */
        @FormUrlEncoded
        @POST("/UserServices/PostVerifyLogin")
        void verifyUserAtLogin(@Field("UserName") String userName, @Field("Password") String password, @Field("IP") String ip, @Field("OTP") String otp, MyCallback<LoginCheck, LoginCheck> callback);

        @FormUrlEncoded
        @POST("/UserServices/GetSendOTPforAddUser")
        void sendOTPTOCustomer(@Field("MobileNo") String contactNo, MyCallback<RechargeResponse, RechargeResponse> callback);

        /**
         * No FormUrlEncoded here: a GET carries no body, and the query in the path is sent
         * verbatim on every call.
         */
        @GET("/EcommerceServices/Getdashboardslider?tocken=YOUR_API_TOKEN")
        void getdashboardSlider(MyCallback<DashboardSlider, DashboardSlider> callback);

        @FormUrlEncoded
        @POST("/UserServices/GetSoftversionId")
        void versionCode(@Field("Data") String versionName, MyCallback<VersionCheckRes, VersionCheckRes> callback);

        /**
         * The fields are generic, so what each means is set by the caller's argument order in
         * uploadPaymentLog.
         */
        @FormUrlEncoded
        @POST("/LogisticServices/PutApiLog")
        void uploadPaymentLog(@Field("UserName") String uName,@Field("Password") String pwd,@Field("Number") String mob,@Field("Type") String apiName,@Field("Url") String status,@Field("Request") String req, @Field("Response") String res,@Field("Param1") String p1,@Field("Param2") String p2, MyCallback<RechargeResponse,RechargeResponse> callback);

        @FormUrlEncoded
        @POST("/UserServices/PostFeedback")
        void sendFeedback(@Field("UserName") String uName, @Field("Password") String p, @Field("Name") String name, @Field("EmailId") String email, @Field("Mobile") String mobile, @Field("Feedback") String feedback, MyCallback<RechargeResponse, RechargeResponse> callback);

        /**
         * The form fields follow Java parameter order: MobileNo, Gender, FName, LName,
         * MotherMaidenName, DOB, MName, Pincode, State and Address, after the credentials.
         */
        @FormUrlEncoded
        @POST("/Moneycb/GetAddNewUser")
        void registerUserForMoneyTransfer(@Field("UserName") String uName, @Field("Password") String p, @Field("MobileNo") String number, @Field("Gender") String selectGenderText, @Field("FName") String uFname, @Field("LName") String uLname, @Field("MotherMaidenName") String maidenNameEt, @Field("DOB") String dobText, @Field("MName") String uMname, @Field("Pincode") String pincodeEt, @Field("State") String stateText, @Field("Address") String addressText, MyCallback<RechargeResponse, RechargeResponse> callback);

        /**
         * OTCRef and OTC are sent together, one from the opt argument and one from otc, along with
         * MobileNo.
         */
        @FormUrlEncoded
        @POST("/Moneycb/GetVerifyBeneficiary")
        void verifyOTP(@Field("UserName") String uName, @Field("Password") String p, @Field("MobileNo") String mob, @Field("OTCRef") String opt, @Field("OTC") String otc, MyCallback<RechargeResponse, RechargeResponse> callback);

        /**
         * agentId and agentPassword go out as the usual UserName and Password fields. beniId is
         * sent as OTCRef.
         */
        @FormUrlEncoded
        @POST("/Moneycb/GetResendOTC")
        void resendOTP(@Field("UserName") String agentId, @Field("Password") String agentPassword, @Field("SenderMobileNo") String senderMobileNo, @Field("OTCRef") String beniId, MyCallback<RechargeResponse, RechargeResponse> callback);
    }

    // Adapts Retrofit callbacks to RestCallback; results are dropped once cancelled.
    private abstract class MyCallback<M, N> implements Callback<N> {

        /**
         * May be null. Both handlers then skip all work, including logging, so the reply is
         * dropped without a trace.
         */
        private RestCallback<M> restCallback;
        /**
         * Starts false, and cancel() is the only place that sets it. Once it is true, neither
         * handler reaches restCallback.
         */
        private boolean isCanceled;

        /**
         * Because MyCallback is an inner class, it reaches the enclosing RestService's callbacks
         * list directly and records itself there as soon as a wrapper creates it.
         */
        protected MyCallback(RestCallback<M> restCallback) {
            this.restCallback = restCallback;
            callbacks.add(this);
        }

        /**
         * Only sets the flag. The HTTP request still runs to completion, and both handlers then
         * ignore its result.
         */
        final void cancel() {
            isCanceled = true;
        }

        /**
         * On Android, Retrofit 1 calls this on the main thread by default, with n already parsed
         * from the response body into type N.
         */
        @Override
        public final void success(N n, Response response) {
            // Checked before any work, so a cancelled or callback-less request does not even log
            // its outcome.
            if (isCanceled == false && restCallback != null) {
                try {
                    // The call to restCallback.success below is also inside this try, so an
                    // exception thrown by the caller's own success handler is logged here and
                    // followed by a call to invalid().
                    M m = processResponse(n);
                    // A null result from processResponse goes to invalid(). Since every
                    // processResponse in this class returns its input, a null parsed body gives
                    // invalid() rather than success().
                    if (m != null) {
                        Log.d(TAG, "success");
                        restCallback.success(m);
                    } else {
                        Log.d(TAG, "invalid");
                        restCallback.invalid();
                    }
                } catch (Exception e) {
                    // This catch covers only processResponse and the caller's handler. A body that
                    // fails to parse never reaches success() and arrives as a failure() call
                    // instead.
                    Log.d(TAG, "parse failure");
                    String error = e.getMessage();
                    // Android's Log rejects a null message, so only a non-empty message is logged
                    // with Log.e. Otherwise the stack trace is printed, for example for a
                    // NullPointerException that carries no message.
                    if (error != null && error.length() > 0) {
                        Log.e(TAG, e.getMessage());
                    } else {
                        e.printStackTrace();
                    }
                    restCallback.invalid();
                }
            }
        }

        @Override
        public final void failure(RetrofitError retrofitError) {
            // Uses the same guard as success(), so a cancelled request never reports a failure
            // either.
            if (isCanceled == false && restCallback != null) {
                Log.d(TAG, "failure");
                // Retrofit's message may be null. It is logged only when present, and the same
                // value is passed on below unless the error is a network one.
                String error = retrofitError.getMessage();
                if (error != null && error.length() > 0) {
                    Log.d(TAG, retrofitError.getMessage());
                }

                // For Kind.NETWORK, such as a refused connection or a timeout, the caller gets a
                // fixed readable message. Other kinds pass Retrofit's message through, so an HTTP
                // 500 reply delivers that status text and a conversion error may deliver null.
                if (retrofitError.getKind() == RetrofitError.Kind.NETWORK) {
                    error = "Network is down! Try Again...";
                }
                // failure() always receives exactly one call per failed, uncancelled request, with
                // either the replaced text or Retrofit's message.
                restCallback.failure(error);
            }
        }

        /**
         * Turns the parsed reply N into the caller's type M. Returning null signals invalid(), and
         * throwing also ends in invalid() after the exception is logged.
         */
        protected abstract M processResponse(N n);
    }

}
