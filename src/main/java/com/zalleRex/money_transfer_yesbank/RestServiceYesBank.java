/*
 * Exposes a money-transfer server's operations as asynchronous calls: sender validation and
 * registration; beneficiary add, verify, validate and remove; OTP resends, refunds and transfers;
 * transaction history and bank directory lookups. Each public method passes its arguments
 * unchanged to the matching method of the private Retrofit interface. It wraps the caller's
 * RestCallback in an anonymous MyCallback whose processResponse hands the parsed body back as is.
 * MyCallback then picks the outcome: a non-null body goes to success, a null body or a thrown
 * exception goes to invalid, and a transport or HTTP error goes to failure. The constructor builds
 * the static restInterface that every method uses, so an instance must be created before any call.
 */
package com.zalleRex.money_transfer_yesbank;

import android.util.Log;

import com.squareup.okhttp.OkHttpClient;
import com.zalleRex.utils.ApplicationConstant;
import com.zalleRex.money_transfer_spaisa.add_beneficary.AddBeneficaryResponse;
import com.zalleRex.money_transfer_spaisa.pojo.bank_list.BankBranchByCityList;
import com.zalleRex.money_transfer_spaisa.pojo.bank_list.BankCityByStateList;
import com.zalleRex.money_transfer_spaisa.pojo.bank_list.BankList;
import com.zalleRex.money_transfer_spaisa.pojo.money_transfer_response.MoneyTransferSPaisa;
import com.zalleRex.money_transfer_spaisa.pojo.state_list.StateArrayListData;
import com.zalleRex.money_transfer_yesbank.pojo.BankInStates;
import com.zalleRex.money_transfer_yesbank.pojo.benadd.YesAddBenResponse;
import com.zalleRex.money_transfer_yesbank.pojo.history.MoneyReportYesBank;
import com.zalleRex.money_transfer_yesbank.pojo.loginyesbank.YesBankMoneyLogin;
import com.zalleRex.money_transfer_yesbank.pojo.masterifsc.MasterBankIFSCYes;
import com.zalleRex.pojo.recharge_response.RechargeResponse;
import com.zalleRex.utils.RestCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

/**
 * Keeps no per-request state apart from the callbacks list, and results reach the caller only
 * through the RestCallback given to each method.
 */
public class RestServiceYesBank {

	private static final String TAG = "RestService";
	/**
	 * Static, so all instances share it; each constructor call builds a new adapter and overwrites
	 * it, and later calls from any instance go through the latest one.
	 */
	private static RestInterface restInterface;
	/**
	 * The MyCallback constructor adds to this list, one entry per request made through this
	 * instance.
	 */
	private List<MyCallback> callbacks = new ArrayList<>();

	public RestServiceYesBank() {
		// Connecting and waiting for response data are each allowed 120 seconds; a server that
		// stays silent longer ends the call in failure instead of leaving it hanging.
		OkHttpClient client = new OkHttpClient();
		client.setReadTimeout(120, TimeUnit.SECONDS);
		client.setConnectTimeout(120, TimeUnit.SECONDS);

		// Request bodies carry passwords, so they are kept out of the log
		RestAdapter restAdapter = new RestAdapter.Builder()
				.setEndpoint(ApplicationConstant.serverUrl("https://api.example/api")).setClient(new OkClient(client))
				.setLogLevel(RestAdapter.LogLevel.BASIC).build();
		// Retrofit builds the implementation from the annotations on RestInterface, so each call
		// becomes a POST to its path joined to the endpoint set above.
		restInterface = restAdapter.create(RestInterface.class);
	}

	/**
	 * Posts the credentials and the sender mobile number to sendervalidate; the returned
	 * YesBankMoneyLogin is passed through as is, so a null body reaches restCallback.invalid().
	 */
	public void getUserDetails(String username, String password, String mobNumber,RestCallback<YesBankMoneyLogin> restCallback) {
		restInterface.getUserDetails(username,password,mobNumber,new MyCallback<YesBankMoneyLogin, YesBankMoneyLogin>(
				restCallback) {

			@Override
			protected YesBankMoneyLogin processResponse(YesBankMoneyLogin stateListDatas) {
				return stateListDatas;
			}
		});
	}

	/**
	 * Posts credentials and mobile number to transactionrefund; the OTP, RGCode, reference number
	 * and amount are sent separately through getRefundOtpConfirm.
	 */
	public void getRefund(String username,String password,String mobileNo,RestCallback<YesAddBenResponse> restCallback) {
		restInterface.OtpRefund(username,password,mobileNo, new MyCallback<YesAddBenResponse, YesAddBenResponse>(
				restCallback) {

			@Override
			protected YesAddBenResponse processResponse(YesAddBenResponse stateListDatas) {
				return stateListDatas;
			}
		});
	}
	/**
	 * Amount is sent as text exactly as passed in.
	 */
	public void getRefundOtpConfirm(String username,String password,String MobileNo,String OTP,String rgcode,String customerReferenceNo,String Amount,RestCallback<YesAddBenResponse> restCallback) {
		// Arguments map by position onto the transactionrefundconfirmation fields, with
		// customerReferenceNo sent as CUSTOMER_REFERENCE_NO and rgcode as RGCode.
		restInterface.refundConfirmYesBank(username,password,MobileNo,OTP,rgcode,customerReferenceNo,Amount, new MyCallback<YesAddBenResponse, YesAddBenResponse>(
				restCallback) {

			@Override
			protected YesAddBenResponse processResponse(YesAddBenResponse stateListDatas) {
				return stateListDatas;
			}
		});
	}

	/**
	 * Sends nine form fields to senderregistration: the sender's first name, last name and mobile
	 * number, plus a beneficiary's name, account number, mobile number and IFSC, which is taken
	 * from the code parameter.
	 */
	public void registerUserForMoneyTransfer(String username,String password, String fName,
			   String lName,String mobileNumber,String name,String accNumber,
			   String contactNumber,String code,RestCallback<YesAddBenResponse> restCallback) {
		restInterface.registerUserForMoneyTransfer(username,password,fName,lName,mobileNumber,name,accNumber,contactNumber,code,
				new MyCallback<YesAddBenResponse, YesAddBenResponse>(restCallback) {

					@Override
					protected YesAddBenResponse processResponse(YesAddBenResponse senderResponse) {
						return senderResponse;
					}
				});
	}

	/**
	 * Posts a new recipient to recipientregistration; ifscCode goes out as IFSC and accountNo as
	 * BeneAccountno.
	 */
	public void addBeneficaryYesBank(String username,String password,String contactNo,String name,String accountNo,
									 String ifscCode,RestCallback<YesAddBenResponse> addBeneficaryResponseRestCallback) {
		restInterface.addBeneficary(username,password,contactNo,name,accountNo,ifscCode,
				new MyCallback<YesAddBenResponse, YesAddBenResponse>(addBeneficaryResponseRestCallback){

					@Override
					protected YesAddBenResponse processResponse(YesAddBenResponse yesAddBenResponse) {
						return yesAddBenResponse;
					}
				});
	}

	/**
	 * Confirms a recipient with its OTP at recipientconfirmation; the reply is parsed as
	 * RechargeResponse, not the YesAddBenResponse that senderreg_verifyOTP uses.
	 */
	public void verifyOTP(String name,String pass,String mobileNo,String otp,String rgCode,String beneId
			,RestCallback<RechargeResponse> addBeneficaryResponseRestCallback) {
		restInterface.verifyOTP(name,pass,mobileNo,otp,rgCode,beneId,
				new MyCallback<RechargeResponse, RechargeResponse>(addBeneficaryResponseRestCallback){

					@Override
					protected RechargeResponse processResponse(RechargeResponse addBeneficaryResponse) {
						return addBeneficaryResponse;
					}
				});
	}

	/**
	 * Asks resentrecipientotp to send the recipient OTP again, posting only three fields, with
	 * benecode third.
	 */
	public void resendOTP(String username,String password,String benecode,
						  RestCallback<YesAddBenResponse> stateListResponseRestCallback) {
		restInterface.resendOTP(username,password,benecode,
				new MyCallback<YesAddBenResponse, YesAddBenResponse>(stateListResponseRestCallback){

					@Override
					protected YesAddBenResponse processResponse(YesAddBenResponse response) {
						return response;
					}
				});
	}


	/**
	 * Posts to recipientremove with just the credentials and the mobileNo value.
	 */
	public void deleteBeneficaryyesbank(String name,String pass,String mobileNo,RestCallback<YesAddBenResponse> checkBalanceResponseRestCallback) {
		restInterface.deleteBeneficaryyesbank(name,pass,mobileNo,
				new MyCallback<YesAddBenResponse, YesAddBenResponse>(checkBalanceResponseRestCallback){

					@Override
					protected YesAddBenResponse processResponse(YesAddBenResponse yesAddBenResponse) {
						return yesAddBenResponse;
					}
				});
	}

	/**
	 * amount is forwarded as text with no formatting or range check here.
	 */
	public void transferMoney(String username,String password,String contactNo,String sendername,String bankName,
							  String id,String beneName,String accountNo,String ifsc_code,
							  String paymentType,String amount, RestCallback<MoneyTransferSPaisa> restCallback) {
		// Sends eleven fields in the order the interface declares them: ifsc_code becomes IFSC,
		// paymentType becomes PaymentType and id becomes BeneId. The reply is parsed as
		// MoneyTransferSPaisa.
		restInterface.transferMoney(username,password,contactNo,sendername,bankName,id,beneName,accountNo,ifsc_code,
				paymentType,amount, new MyCallback<MoneyTransferSPaisa, MoneyTransferSPaisa>(restCallback){

					@Override
					protected MoneyTransferSPaisa processResponse(MoneyTransferSPaisa moneyTransferSPaisa) {
						return moneyTransferSPaisa;
					}
				});
	}

	/**
	 * The four bank-directory lookups post to MoneycbNew paths with lowercase field names and no
	 * password. Each narrows the previous one: the bank list by username, then states for a bank
	 * id, cities for a bank and state, and branches for a bank and city.
	 */
	public void getBankNames(String username,RestCallback<BankList> addBeneficaryResponseRestCallback) {
		restInterface.getBankList(username,
				new MyCallback<BankList, BankList>(addBeneficaryResponseRestCallback){

					@Override
					protected BankList processResponse(BankList addBeneficaryResponse) {
						return addBeneficaryResponse;
					}
				});
	}

	public void getBanInState(String id,RestCallback<BankInStates> addBeneficaryResponseRestCallback) {
		restInterface.getBanInState(id,
				new MyCallback<BankInStates, BankInStates>(addBeneficaryResponseRestCallback){

					@Override
					protected BankInStates processResponse(BankInStates addBeneficaryResponse) {
						return addBeneficaryResponse;
					}
				});
	}

	public void getBankCityInState(String id,String state,RestCallback<BankCityByStateList> addBeneficaryResponseRestCallback) {
		restInterface.getBankCityInState(id,state,
				new MyCallback<BankCityByStateList, BankCityByStateList>(addBeneficaryResponseRestCallback){

					@Override
					protected BankCityByStateList processResponse(BankCityByStateList addBeneficaryResponse) {
						return addBeneficaryResponse;
					}
				});
	}

	/**
	 * bankId here and id in the two lookups above all go out under the same bankid field.
	 */
	public void getBankBranchName(String bankId,String city,RestCallback<BankBranchByCityList> addBeneficaryResponseRestCallback) {
		restInterface.getBankBranchName(bankId,city,
				new MyCallback<BankBranchByCityList, BankBranchByCityList>(addBeneficaryResponseRestCallback){

					@Override
					protected BankBranchByCityList processResponse(BankBranchByCityList addBeneficaryResponse) {
						return addBeneficaryResponse;
					}
				});
	}

	/**
	 * frmDate and toDate are forwarded as text under Fromdate and Todate; nothing on this side
	 * checks their format or order.
	 */
	public void getMoneyHistory(String name,String pass,String contactNo,String frmDate,String toDate,
								RestCallback<MoneyReportYesBank> checkBalanceResponseRestCallback) {
		restInterface.getMoneyHistoryYesBank(name,pass,contactNo,frmDate,toDate,
				new MyCallback<MoneyReportYesBank,MoneyReportYesBank>(checkBalanceResponseRestCallback){

					@Override
					protected MoneyReportYesBank processResponse(MoneyReportYesBank checkBalanceResponse) {
						return checkBalanceResponse;
					}
				});
	}


	/**
	 * Posts to recipientverification: bankId fills BeneBankname, senderName fills Sendername, and
	 * the reply is parsed as AddBeneficaryResponse.
	 */
	public void validateBeneficaryyesbank(String name,String pass,String bankId,String id,String contactNo,
										  String beneName,String accountNo,String ifscCode,String senderName,RestCallback<AddBeneficaryResponse> checkBalanceResponseRestCallback) {
		restInterface.validateBeneficaryyesbank(name,pass,bankId,id,contactNo,beneName,accountNo,ifscCode,senderName,
				new MyCallback<AddBeneficaryResponse,AddBeneficaryResponse>(checkBalanceResponseRestCallback){

					@Override
					protected AddBeneficaryResponse processResponse(AddBeneficaryResponse checkBalanceResponse) {
						return checkBalanceResponse;
					}
				});
	}

	/**
	 * Unlike every other call here, the argument is written as the raw request body rather than as
	 * a form field.
	 */
	public void getmasterIfscYesBank(String ifscmaster,RestCallback<MasterBankIFSCYes> restCallback) {
		restInterface.mastrifscYesBank(ifscmaster, new MyCallback<MasterBankIFSCYes, MasterBankIFSCYes>(restCallback) {

			@Override
			protected MasterBankIFSCYes processResponse(MasterBankIFSCYes addBeneficaryResponse) {
				return addBeneficaryResponse;
			}
		});
	}

	/**
	 * Sends the same fields as verifyOTP. It posts to Senderconfirmation and
	 * returns YesAddBenResponse in place of RechargeResponse.
	 */
	public void senderreg_verifyOTP(String name,String pass,String mobileNo,String otp,String rgCode,String beneId
			,RestCallback<YesAddBenResponse> addBeneficaryResponseRestCallback) {
		restInterface.senderreg_verifyOTP(name,pass,mobileNo,otp,rgCode,beneId,
				new MyCallback<YesAddBenResponse, YesAddBenResponse>(addBeneficaryResponseRestCallback){

					@Override
					protected YesAddBenResponse processResponse(YesAddBenResponse addBeneficaryResponse) {
						return addBeneficaryResponse;
					}
				});
	}
	/**
	 * Posts to resendotpforsenderregistration to repeat the OTP of a pending sender registration.
	 */
	public void resendOTPLoginMoneyYesBank(String username,String password,String mobileNo,
						  RestCallback<YesAddBenResponse> stateListResponseRestCallback) {
		restInterface.resendOTPLoginMoneyYesBank(username,password,mobileNo,
				new MyCallback<YesAddBenResponse, YesAddBenResponse>(stateListResponseRestCallback){

					@Override
					protected YesAddBenResponse processResponse(YesAddBenResponse response) {
						return response;
					}
				});
	}


	private interface RestInterface {
		@FormUrlEncoded
		@POST("/moneyyesservice/sendervalidate")
		void getUserDetails(@Field("UserName") String username,
								  @Field("Password") String password,@Field("MobileNo") String mobileNumber,
								  MyCallback<YesBankMoneyLogin, YesBankMoneyLogin> callback);

		@FormUrlEncoded
		@POST("/moneyyesservice/transactionrefund")
		void OtpRefund(@Field("userName") String username,
								@Field("Password") String password,@Field("MobileNo") String mobileNumber,
								MyCallback<YesAddBenResponse, YesAddBenResponse> callback);

		@FormUrlEncoded
		@POST("/moneyyesservice/transactionrefundconfirmation")
		void refundConfirmYesBank(@Field("UserName") String username,@Field("Password") String password,
								  @Field("MobileNo") String mobileNo,@Field("OTP") String otp,
								  @Field("RGCode") String rgCode,@Field("CUSTOMER_REFERENCE_NO") String customeRefNo,@Field("Amount") String amount,
								  MyCallback<YesAddBenResponse, YesAddBenResponse> callback);

		@FormUrlEncoded
		@POST("/moneyyesservice/senderregistration")
		void registerUserForMoneyTransfer(@Field("UserName") String username,@Field("Password") String password,
										  @Field("FName") String fName,@Field("LName") String lName,@Field("MobileNo") String mobileNumber,
										  @Field("BeneName") String beneName,@Field("BeneAccountno") String beneAccnoNumber,
										  @Field("BeneMobileno") String beneMobileNo,@Field("IFSC") String beneIfscCode,
										  MyCallback<YesAddBenResponse, YesAddBenResponse> stateListResponseMyCallback);

		@FormUrlEncoded
		@POST("/moneyyesservice/recipientregistration")
		void addBeneficary(@Field("UserName") String username,@Field("Password") String password,
								 @Field("MobileNo") String mobileNumber,@Field("BeneName") String beneName,
								 @Field("BeneAccountno") String accountNo,@Field("IFSC") String ifsc_code,
								 MyCallback<YesAddBenResponse, YesAddBenResponse> addBeneficaryResponseMyCallback);

		@FormUrlEncoded
		@POST("/moneyyesservice/recipientconfirmation")
		void verifyOTP(@Field("UserName") String name, @Field("Password") String password,
							 @Field("MobileNo") String mobileNo,@Field("OTP") String otp,
							 @Field("RGCode") String rgCode,@Field("Beneid") String beneId,MyCallback<RechargeResponse
			,RechargeResponse> addBeneficaryResponseMyCallback);

		@FormUrlEncoded
		@POST("/moneyyesservice/resentrecipientotp")
		void resendOTP(@Field("UserName") String name,@Field("Password") String password,@Field("MobileNo") String contactNo,
					   MyCallback<YesAddBenResponse,YesAddBenResponse> addBeneficaryResponseRestCallback);

		@FormUrlEncoded
		@POST("/moneyyesservice/recipientremove")
		void deleteBeneficaryyesbank(@Field("UserName") String name,@Field("Password") String pass,@Field("MobileNo") String mobileNo,
									 MyCallback<YesAddBenResponse,YesAddBenResponse> checkBalanceResponseRestCallback);

		@FormUrlEncoded
		@POST("/moneyyesservice/Moneytransfer")
		void transferMoney(@Field("UserName") String username,
								 @Field("Password") String password, @Field("MobileNo") String contactNumber,
								 @Field("Sendername") String sendername, @Field("BeneBankname") String bankName,
								 @Field("BeneId") String id,@Field("BeneName") String beneName,
								 @Field("BeneAccountno") String accountNo,@Field("IFSC") String ifsc_code,
								 @Field("PaymentType") String paymentType, @Field("Amount") String amount,
								 MyCallback<MoneyTransferSPaisa,MoneyTransferSPaisa> moneyTransferSPaisaMyCallback);

		/**
		 * Bank-directory endpoints live under MoneycbNew rather than moneyyesservice.
		 */
		@FormUrlEncoded
		@POST("/MoneycbNew/GetBankNameList")
		void getBankList(@Field("username") String username,MyCallback<BankList,BankList>
				data);

		@FormUrlEncoded
		@POST("/MoneycbNew/GetBranchStates")
		void getBanInState(@Field("bankid") String id,MyCallback<BankInStates,BankInStates>
				data);

		@FormUrlEncoded
		@POST("/MoneycbNew/GetBranchCity")
		void getBankCityInState(@Field("bankid") String id,@Field("state") String state,MyCallback<BankCityByStateList,BankCityByStateList>
				data);

		@FormUrlEncoded
		@POST("/MoneycbNew/GetBranchName")
		void getBankBranchName(@Field("bankid") String id,@Field("city") String city,MyCallback<BankBranchByCityList,BankBranchByCityList>
				data);

		@FormUrlEncoded
		@POST("/MoneycbNew/GetStateList")
		void getState(@Field("UserName") String username,
					  @Field("Password") String password,MyCallback<StateArrayListData,StateArrayListData>
				data);

		@FormUrlEncoded
		@POST("/moneyyesservice/transactionreport")
		void getMoneyHistoryYesBank(@Field("UserName") String name, @Field("Password") String pass,@Field("MobileNo") String contactNo,
								@Field("Fromdate") String frmDate,@Field("Todate") String toDate,MyCallback<MoneyReportYesBank,MoneyReportYesBank> checkBalanceResponseRestCallback);

		@FormUrlEncoded
		@POST("/moneyyesservice/recipientverification")
		void validateBeneficaryyesbank(@Field("userName") String name, @Field("Password") String pass, @Field("BeneBankname") String bankId, @Field("Beneid") String id,
										   @Field("MobileNo") String contactNo, @Field("BeneName") String beneName, @Field("BeneAccountno") String accountNo,
									   @Field("IFSC") String ifscCode ,@Field("Sendername") String senderName, MyCallback<AddBeneficaryResponse, AddBeneficaryResponse> checkBalanceResponseRestCallback);

		@FormUrlEncoded
		@POST("/MoneycbNew/GetREINITIALIZETRANSACTION")
		void reIniateTransaction(@Field("UserName") String username ,@Field("Password") String password, @Field("MobileNo") String mobileNo,
								 @Field("BeneCode") String beneCode,@Field("IFSC") String ifsc ,
								 @Field("Amount") String amount ,@Field("RoutingType") String routId,
								 @Field("TranId") String tranId, MyCallback<RechargeResponse, RechargeResponse> mycall);

		@POST("/BankServices/GetMasteBankNameList")
		void mastrifscYesBank(@Body String ifscmaster, MyCallback<MasterBankIFSCYes,MasterBankIFSCYes> mastrifsc);

		@FormUrlEncoded
		@POST("/moneyyesservice/Senderconfirmation")
		void senderreg_verifyOTP(@Field("UserName") String name, @Field("Password") String password,
						   @Field("MobileNo") String mobileNo,@Field("OTP") String otp,
						   @Field("RGCode") String rgCode,@Field("Beneid") String beneId,MyCallback<YesAddBenResponse
				,YesAddBenResponse> addBeneficaryResponseMyCallback);

		@FormUrlEncoded
		@POST("/moneyyesservice/resendotpforsenderregistration")
		void resendOTPLoginMoneyYesBank(@Field("UserName") String name,@Field("Password") String pass,@Field("MobileNo") String mobile,
					   MyCallback<YesAddBenResponse,YesAddBenResponse> addBeneficaryResponseRestCallback);
	}

	/**
	 * Bridges Retrofit's Callback<N> to the app's RestCallback<M>: N is the type Retrofit parses
	 * the body into, M is what the caller receives, and processResponse converts one to the other.
	 * Every subclass in this class uses the same type for both and returns its argument.
	 */
	private abstract class MyCallback<M, N> implements Callback<N> {
		private RestCallback<M> restCallback;
		/**
		 * Once cancel() sets this, success and failure both return without telling restCallback;
		 * the HTTP request itself still runs to completion.
		 */
		private boolean isCanceled;

		protected MyCallback(RestCallback<M> restCallback) {
			this.restCallback = restCallback;
			// Adds itself to the enclosing instance's list, which requires MyCallback to be an
			// inner, non-static class.
			callbacks.add(this);
		}

		/**
		 * A null return sends the outcome to restCallback.invalid() instead of success.
		 */
		protected abstract M processResponse(N n);

		final void cancel() {
			isCanceled = true;
		}

		/**
		 * Retrofit calls this only after the body has been parsed into N; a parse failure arrives
		 * through failure() as a conversion error instead.
		 */
		@Override
		public final void success(N n, Response response) {
			// A cancelled callback or a null restCallback drops the result silently, without
			// logging.
			if (isCanceled || restCallback == null)
				return;

			// Both processResponse and the caller's own success handler run inside this try. If
			// the handler throws partway, the caller then also receives invalid().
			try {
				M m = processResponse(n);
				if (m != null) {
					Log.d(TAG, "success");
					restCallback.success(m);
				} else {
					Log.d(TAG, "invalid");
					restCallback.invalid();
				}
			} catch (Exception e) {
				Log.d(TAG, "parse failure");
				String message = e.getMessage();
				// An exception with a null or empty message cannot be logged by text, so its stack
				// trace is printed instead.
				if (message != null && message.length() > 0)
					Log.e(TAG, e.getMessage());
				else
					e.printStackTrace();

				// Anything that goes wrong after a response has arrived reaches the caller as
				// invalid, never as failure.
				restCallback.invalid();
			}
		}

		@Override
		public final void failure(RetrofitError error) {
			// Same guard as in success: nothing is reported for a cancelled callback or a missing
			// restCallback.
			if (isCanceled || restCallback == null)
				return;

			Log.d(TAG, "failure");
			String message = error.getMessage();
			if (message != null && message.length() > 0)
				Log.d(TAG, message);

			// NETWORK covers I/O problems such as no connection or passing the 120-second timeout.
			// In that case the original message is only logged and the caller gets the fixed text.
			// Other kinds, such as an HTTP error status, pass error.getMessage() through
			// unchanged, and it may be null.
			if (error.getKind() == RetrofitError.Kind.NETWORK)
				message = "Network is down! Try Again...";

			restCallback.failure(message);
		}
	}
}
