/*
 * Declares the HTTP endpoints for money transfer, UPI payments, beneficiaries, groups, complaints
 * and MPIN handling, and Retrofit turns them into a working client at runtime. Every method is a
 * suspend call that returns a Retrofit Response wrapping GenericResponse. HTTP errors therefore
 * come back as values, and callers must check both the status and the wrapper before they use the
 * payload. Several flows span two endpoints: upiPay and validateVpa each have a polling
 * counterpart, and two methods reach the same view-txn lookup with different query keys. Paths
 * without a leading slash resolve against the base URL given when the client is built.
 */
package com.zaldaVia.features.transfermoney.data.network

import com.zaldaVia.core.data.network.response.BalanceResponse
import com.zaldaVia.features.addmoney.model.AddMoneyRequest
import com.zaldaVia.features.addmoney.model.AddMoneyResponse
import com.zaldaVia.features.onefreedom.data.network.response.DOFTopBenefitsResponse
import com.zaldaVia.features.transfermoney.model.AuthorizeRequest
import com.zaldaVia.features.transfermoney.model.BlockUserListResponse
import com.zaldaVia.features.transfermoney.model.BlockUserRequest
import com.zaldaVia.features.transfermoney.model.CollectActionRequest
import com.zaldaVia.features.transfermoney.model.CollectActionResponse
import com.zaldaVia.features.transfermoney.model.CollectRequest
import com.zaldaVia.features.transfermoney.model.CollectResponse
import com.zaldaVia.features.transfermoney.model.ComplaintListResponse
import com.zaldaVia.features.transfermoney.model.ComplaintStatusResponse
import com.zaldaVia.features.transfermoney.model.ConvenienceFeeRequest
import com.zaldaVia.features.transfermoney.model.ConvenienceFeeResponse
import com.zaldaVia.features.transfermoney.model.CreditOnUpiInfoResponseWrapper
import com.zaldaVia.features.transfermoney.model.DebitInfoRequest
import com.zaldaVia.features.transfermoney.model.RaiseComplaintRequest
import com.zaldaVia.features.transfermoney.model.RaiseComplaintResponse
import com.zaldaVia.features.transfermoney.model.RecentPayeesResponse
import com.zaldaVia.features.transfermoney.model.SafetyVideoUrlResponse
import com.zaldaVia.features.transfermoney.model.SetMpinRequest
import com.zaldaVia.features.transfermoney.model.TokenizedCardResponse
import com.zaldaVia.features.transfermoney.model.TransferMoneyTilesResponse
import com.zaldaVia.features.transfermoney.model.UpiPayPollingResponse
import com.zaldaVia.features.transfermoney.model.UpiPayRequest
import com.zaldaVia.features.transfermoney.model.UpiPayResponse
import com.zaldaVia.features.transfermoney.model.UpiRecentTxnResponse
import com.zaldaVia.features.transfermoney.model.UpiRegisterDeviceRequest
import com.zaldaVia.features.transfermoney.model.UpiRegisterVpaRequest
import com.zaldaVia.features.transfermoney.model.UpiTransactionInfoResponse
import com.zaldaVia.features.transfermoney.model.VPAInfoResponse
import com.zaldaVia.features.transfermoney.model.ValidateQrRequest
import com.zaldaVia.features.transfermoney.model.ValidateQrResponse
import com.zaldaVia.features.transfermoney.model.ValidateVpaRequest
import com.zaldaVia.features.transfermoney.model.ValidateVpaResponse
import com.zaldaVia.features.transfermoney.model.VerifyMPinRequest
import com.zaldaVia.model.AddBeneficiaryRequest
import com.zaldaVia.model.Beneficiary
import com.zaldaVia.model.BranchName
import com.zaldaVia.model.DebitInfoResponse
import com.zaldaVia.model.DeleteBeneficiaryRequest
import com.zaldaVia.model.DeleteGroupRequest
import com.zaldaVia.model.RaltevoSendOTPRequest
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.model.GroupList
import com.zaldaVia.model.ProcessingFeesResponse
import com.zaldaVia.model.RequestGroup
import com.zaldaVia.model.TransactionLimitResponse
import com.zaldaVia.model.TransferMoneyRequest
import com.zaldaVia.model.TransferMoneyResponse
import com.zaldaVia.model.TransferToBankRequest
import com.zaldaVia.model.TransferToBankResponse
import com.zaldaVia.model.UploadFileResponse
import com.zaldaVia.utils.RetrofitUtils
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface TransferMoneyService {

    @GET("v1/user/transfermoney")
    suspend fun getTransferMoneyTiles(): Response<GenericResponse<TransferMoneyTilesResponse>>

    /**
     * This call and the next two read fixed content from the app-static path and take no
     * arguments, so every call sends an identical request.
     */
    @GET("v2/user/app-static/safety-video-url-upi/upi")
    suspend fun getSafetyUrl(): Response<GenericResponse<SafetyVideoUrlResponse>>

    /**
     * Reuses DOFTopBenefitsResponse from another feature as the payload type, so changing that
     * class also changes what this call parses.
     */
    @GET("v2/user/app-static/steps-request-money/upi")
    suspend fun getSteps(): Response<GenericResponse<DOFTopBenefitsResponse>>

    @GET("v2/user/app-static/credit-on-upi/upi")
    suspend fun getCreditOnUpiInfo(): Response<GenericResponse<CreditOnUpiInfoResponseWrapper>>

    @GET("v1/bank-transfer/beneficiaries")
    suspend fun getBeneficiariesList(): Response<GenericResponse<List<Beneficiary>>>

    @GET("v1/groups")
    suspend fun getGroups(): Response<GenericResponse<GroupList>>

    /**
     * Returns GenericResponse<Any>, so there is no typed payload. Callers can read only the
     * wrapper and the HTTP status, and the same holds for every other method typed with Any.
     */
    @POST("v1/group/add")
    suspend fun addGroup(
        @Body requestGroup: RequestGroup
    ): Response<GenericResponse<Any>>

    @POST("v1/group/delete")
    suspend fun deleteGroup(
        @Body deleteGroupRequest: DeleteGroupRequest
    ): Response<GenericResponse<Any>>

    /**
     * Carries the RetrofitUtils.ShapeSecure marker, as do sendOTP, addMoney, the two validate-vpa
     * calls, upiPay and the pay and collect polling calls. Removing or adding it changes which
     * requests that marker applies to.
     */
    @RetrofitUtils.ShapeSecure
    @POST("v1/bank-transfer/beneficiary/add")
    suspend fun addBankAccount(
        @Body addBeneficiaryRequest: AddBeneficiaryRequest?
    ): Response<GenericResponse<Any>>

    /**
     * The delete calls for beneficiaries and groups send their identifiers in a POST body rather
     * than in the path.
     */
    @POST("v1/bank-transfer/beneficiary/delete")
    suspend fun deleteBeneficiary(
        @Body deleteBeneficiaryRequest: DeleteBeneficiaryRequest
    ): Response<GenericResponse<Any>>

    @POST("upi/v1/validate-qr-code")
    suspend fun validateQRString(
        @Body request: ValidateQrRequest
    ): Response<GenericResponse<ValidateQrResponse>>

    /**
     * sendMoney and requestMoney post the same TransferMoneyRequest type and receive the same
     * TransferMoneyResponse type. Only the endpoint differs between them.
     */
    @POST("v1/send-money/add")
    suspend fun sendMoney(
        @Body transferMoneyRequest: TransferMoneyRequest
    ): Response<GenericResponse<TransferMoneyResponse>>

    @GET("v1/bank/find-by-ifsc/{ifscCode}")
    suspend fun fetchBranchName(
        @Path("ifscCode") ifscCode: String
    ): Response<GenericResponse<BranchName>>

    @RetrofitUtils.ShapeSecure
    @POST("raltevo/v1/user/send-otp")
    suspend fun sendOTP(
        @Body sendOTPRequest: RaltevoSendOTPRequest
    ): Response<GenericResponse<Any>>

    @GET("upi/v1/view-authorize-request")
    suspend fun getAuthorizeRequests(): Response<GenericResponse<List<AuthorizeRequest>>>

    /**
     * limitType is sent unchanged as a query string, and no value is checked on the client side.
     */
    @GET("v1/bank-transfer/limits")
    suspend fun getTransactionLimits(
        @Query("limitType") limitType: String
    ): Response<GenericResponse<TransactionLimitResponse>>

    @GET("v3/user/balance")
    suspend fun getBalance(): Response<GenericResponse<BalanceResponse>>

    @POST("v3/add-money/pg")
    @RetrofitUtils.ShapeSecure
    suspend fun addMoney(
        @Body request: AddMoneyRequest
    ): Response<GenericResponse<AddMoneyResponse>>

    /**
     * @param txnCode this is the txnCode for which you want to get txn info
     * */
    @GET("upi/v1/view-txn")
    suspend fun infoUsingTxnCode(
        @Query("txnCode") txnCode: String
    ): Response<GenericResponse<UpiTransactionInfoResponse>>


    /**
     * @param walletTxnCode this is the `walletTxnCode` for which you want to get txn info
     * */
    @GET("upi/v1/view-txn")
    suspend fun infoUsingWalletTxnCode(
        @Query("walletTxnCode") walletTxnCode: String
    ): Response<GenericResponse<UpiTransactionInfoResponse>>

    /**
     * amount is an Int, so this call cannot express a fractional value.
     */
    @GET("v1/bank-transfer/processing-fee")
    suspend fun getProcessingFee(
        @Query("amount") amount: Int
    ): Response<GenericResponse<ProcessingFeesResponse>>

    /**
     * The query keys come from the annotation strings, not the Kotlin parameter names, so renaming
     * a parameter leaves the request unchanged. Both flags are always sent, each as true or false.
     */
    @GET("v1/get-tokenized-cards")
    suspend fun getTokenizedCards(
        @Query("isCreditOnUpiFlow") txnisCreditOnUpiFlow: Boolean,
        @Query("isScanAndPayFlow") isScanAndPayFlow: Boolean
    ): Response<GenericResponse<TokenizedCardResponse>>

    @POST("v2/user/get-convenience-fee")
    suspend fun getConvenienceFee(
        @Body request: ConvenienceFeeRequest
    ): Response<GenericResponse<ConvenienceFeeResponse>>

    /**
     * registerVpa, registerDevice and getVPAInfo all return VPAInfoResponse, so the same parsing
     * applies to every registration step and to the plain info fetch.
     */
    @POST("upi/v1/register-vpa")
    suspend fun registerVpa(
        @Body request: UpiRegisterVpaRequest
    ): Response<GenericResponse<VPAInfoResponse>>

    @POST("upi/v2/register-device")
    suspend fun registerDevice(
        @Body request: UpiRegisterDeviceRequest
    ): Response<GenericResponse<VPAInfoResponse>>

    /**
     * Posts the same ValidateVpaRequest type as validateVpaPolling but to a different path.
     */
    @RetrofitUtils.ShapeSecure
    @POST("upi/v1/validate-vpa")
    suspend fun validateVpa(
        @Body validateVpaRequest: ValidateVpaRequest
    ): Response<GenericResponse<ValidateVpaResponse>>

    /**
     * The interface contains no loop or delay, so each call is a single poll request. Repeating
     * the poll is up to whoever calls it.
     */
    @RetrofitUtils.ShapeSecure
    @POST("upi/v1/validate-vpa/polling")
    suspend fun validateVpaPolling(
        @Body validateVpaRequest: ValidateVpaRequest
    ): Response<GenericResponse<ValidateVpaResponse>>

    @GET("upi/v1/get-info")
    suspend fun getVPAInfo(): Response<GenericResponse<VPAInfoResponse>>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment in the base URL. The relative paths in the other methods keep that segment.
     */
    @RetrofitUtils.ShapeSecure
    @POST("/upi/v1/pay")
    suspend fun upiPay(
        @Body upiPayRequest: UpiPayRequest
    ): Response<GenericResponse<UpiPayResponse>>

    /**
     * Sends the txnCode as a query parameter on a GET and returns UpiPayPollingResponse, the same
     * type upiCollectPolling returns, so pay and collect statuses parse through one class.
     */
    @RetrofitUtils.ShapeSecure
    @GET("upi/v1/pay/polling")
    suspend fun upiPayPolling(
        @Query("txnCode") txnCode: String
    ): Response<GenericResponse<UpiPayPollingResponse>>

    /**
     * Same shape as upiPayPolling; only the path decides whether a collect or a pay transaction is
     * queried.
     */
    @RetrofitUtils.ShapeSecure
    @GET("upi/v1/collect/polling")
    suspend fun upiCollectPolling(
        @Query("txnCode") txnCode: String
    ): Response<GenericResponse<UpiPayPollingResponse>>

    /**
     * @param page page number or offset from starting point
     * @param size maximum number of items in each page
     * @param txnType the type of transaction
     */
    @GET("upi/v1/recent-txns")
    suspend fun recentTxns(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("searchString") searchString: String,
        @Query("txnType") txnType: String
    ): Response<GenericResponse<UpiRecentTxnResponse>>

    /**
     * @param size number of records need to be return in output
     */
    @GET("upi/v1/recent-payees")
    suspend fun recentPayees(
        @Query("size") size: Int
    ): Response<GenericResponse<RecentPayeesResponse>>

    /**
     * The txnCode goes into the path here, whereas the view-txn and polling calls send it as a
     * query parameter.
     */
    @GET("upi/v1/complain-list/{txnCode}")
    suspend fun getComplaintList(
        @Path("txnCode") txnCode: String
    ): Response<GenericResponse<ComplaintListResponse>>

    @GET("upi/v1/complain-status/{ticketNumber}")
    suspend fun getComplaintStatus(
        @Path("ticketNumber") ticketNumber: String
    ): Response<GenericResponse<ComplaintStatusResponse>>

    /**
     * Raises a complaint through a POST body and returns a typed RaiseComplaintResponse, unlike
     * the Any-typed mutation calls.
     */
    @POST("upi/v1/raise-complain")
    suspend fun raiseComplaint(
        @Body raiseComplaintRequest: RaiseComplaintRequest
    ): Response<GenericResponse<RaiseComplaintResponse>>

    /**
     * Upload the image for receipt upload
     */
    @Multipart
    @POST("v1/user/upload-image")
    suspend fun uploadReceipt(
        @Part imageFile: MultipartBody.Part
    ): Response<GenericResponse<UploadFileResponse>>

    /**
     * Pairs a request type from this feature's model package with DebitInfoResponse from the
     * shared model package.
     */
    @POST("upi/v1/debit-info")
    suspend fun getDebitInfo(
        @Body request: DebitInfoRequest
    ): Response<GenericResponse<DebitInfoResponse>>

    /**
     * Posts to v1/bank-transfer itself, the parent of the beneficiaries, limits and processing-fee
     * paths used above.
     */
    @POST("v1/bank-transfer")
    suspend fun transferToBank(
        @Body transferToBankRequest: TransferToBankRequest
    ): Response<GenericResponse<TransferToBankResponse>>

    /**
     * blockUser returns BlockUserListResponse, the same type getBlockedUserList returns, so a
     * block response parses as a block list.
     */
    @POST("upi/v1/block")
    suspend fun blockUser(
        @Body blockUserRequest: BlockUserRequest
    ): Response<GenericResponse<BlockUserListResponse>>

    @GET("upi/v1/block-users-list")
    suspend fun getBlockedUserList(): Response<GenericResponse<BlockUserListResponse>>

    /**
     * Sends the action on a collect request through CollectActionRequest. collectRequest below is
     * the call that creates a collect request.
     */
    @POST("upi/v1/collectaction")
    suspend fun collectAction(
        @Body request: CollectActionRequest
    ): Response<GenericResponse<CollectActionResponse>>

    @POST("v1/request-money/add")
    suspend fun requestMoney(
        @Body transferMoneyRequest: TransferMoneyRequest
    ): Response<GenericResponse<TransferMoneyResponse>>

    /**
     * Creating a collect request posts to upi/v1/collect, and its status is read through
     * upiCollectPolling.
     */
    @POST("upi/v1/collect")
    suspend fun collectRequest(
        @Body request: CollectRequest
    ): Response<GenericResponse<CollectResponse>>

    /**
     * Returns no typed payload, so the outcome is known only from the HTTP status and the
     * GenericResponse wrapper.
     */
    @POST("v1/set-txn-mpin")
    suspend fun setMpin(
        @Body request: SetMpinRequest
    ): Response<GenericResponse<Any>>

    @POST("v1/set-txn-mpin/send-otp")
    suspend fun sendMpinOtp(): Response<GenericResponse<Any>>

    /**
     * Like setMpin, this returns GenericResponse<Any>, so whether verification passed must be read
     * from the status and the wrapper fields.
     */
    @POST("v1/verify-mpin")
    suspend fun verifyMPin(
        @Body request: VerifyMPinRequest
    ): Response<GenericResponse<Any>>
}
