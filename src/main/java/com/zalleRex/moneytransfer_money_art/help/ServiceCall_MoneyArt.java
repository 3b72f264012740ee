/*
 * Declares the Money Art endpoints as a Retrofit interface: ApiServiceGenerator.createService
 * turns it into a client. Each method returns a Call that does nothing until execute or enqueue
 * runs it. All endpoints but one are POSTs with a JSON body; GetMasterIfsc is a GET with no body.
 * Several endpoints share a reply type, so callers tell outcomes apart by the reply's content
 * rather than its class.
 */
package com.zalleRex.moneytransfer_money_art.help;

import com.zalleRex.moneytransfer_money_art.pojo.add_cutomer.MoneyEzAddCustomer;
import com.zalleRex.moneytransfer_money_art.pojo.addbene.AddBeneRequest;
import com.zalleRex.moneytransfer_money_art.pojo.banklist.MoneyArtBankList;
import com.zalleRex.moneytransfer_money_art.pojo.benelistveryfi.VeryFiBENERequest;
import com.zalleRex.moneytransfer_money_art.pojo.beneremove.RemoveConfirm;
import com.zalleRex.moneytransfer_money_art.pojo.beneremove.RemoveRecipientRequest;
import com.zalleRex.moneytransfer_money_art.pojo.benevalidate.BeneValidateRequest;
import com.zalleRex.moneytransfer_money_art.pojo.login.LoginRequest;
import com.zalleRex.moneytransfer_money_art.pojo.login.LoginResponse_MoneyArt;
import com.zalleRex.moneytransfer_money_art.pojo.moneytransfer.MoneyResponse;
import com.zalleRex.moneytransfer_money_art.pojo.moneytransfer.MoneyTransferRequest;
import com.zalleRex.moneytransfer_money_art.pojo.recipientcreation.RecipientCreationResponce;
import com.zalleRex.moneytransfer_money_art.pojo.register.RemitterCreationRequest;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The Money Art service. Each request object is sent as the JSON body; paths are relative to the
 * base URL of ApiServiceGenerator.
 */
public interface ServiceCall_MoneyArt {

    /**
     * Login and send-OTP take the same LoginRequest and return the same LoginResponse_MoneyArt
     * type; only the path differs.
     */
    @POST("api/MoneyArt/getLoginMoneyArt")
    Call<LoginResponse_MoneyArt> getLoginMoneyArt(@Body LoginRequest request);

    @POST("api/MoneyArt/getsendOTPMoneyArt")
    Call<LoginResponse_MoneyArt> getsendOTPMoneyArt(@Body LoginRequest request);

    /**
     * Registers a remitter; the reply type is MoneyEzAddCustomer.
     */
    @POST("api/MoneyArt/getRemitterCreation")
    Call<MoneyEzAddCustomer> getRemitterCreation(@Body RemitterCreationRequest request);

    /**
     * The reply is a bare JSON array of banks.
     */
    @GET("api/MoneyArt/GetMasterIfsc")
    Call<List<MoneyArtBankList>> GetMasterIfsc();

    /**
     * Adding a recipient, resending its verification OTP, verifying it and validating it all reply
     * with RecipientCreationResponce.
     */
    @POST("api/MoneyArt/addBeneficaryMoneyArt")
    Call<RecipientCreationResponce> addBeneficaryMoneyArt(@Body AddBeneRequest request);

    /**
     * Resend and verify share BeneValidateRequest, so the body is built the same way for both.
     */
    @POST("api/MoneyArt/getRecipientVerificationResendOTPnew")
    Call<RecipientCreationResponce> getRecipientVerificationResendOTPnew(@Body BeneValidateRequest request);

    @POST("api/MoneyArt/getRecipientVerificationnew")
    Call<RecipientCreationResponce> getRecipientVerificationnew(@Body BeneValidateRequest request);

    /**
     * Removal has a request call and a confirm call, each with its own body type. Both reply with
     * MoneyResponse, the same type a transfer returns.
     */
    @POST("api/MoneyArt/getRemoveRecipient")
    Call<MoneyResponse> getRemoveRecipient(@Body RemoveRecipientRequest request);

    @POST("api/MoneyArt/getRemoveRecipientConfirm")
    Call<MoneyResponse> getRemoveRecipientConfirm(@Body RemoveConfirm request);

    @POST("api/MoneyArt/getRecipientValidate")
    Call<RecipientCreationResponce> getRecipientValidate(@Body VeryFiBENERequest request);

    /**
     * A Retrofit Call runs only once, so a retry needs clone() or a fresh call from this method.
     */
    @POST("api/MoneyArt/transferMoneyArt")
    Call<MoneyResponse> transferMoneyArt(@Body MoneyTransferRequest request);
}
