/*
 * Declares the backend HTTP endpoints as Retrofit suspend methods: each annotation supplies the
 * verb and a relative path, and Retrofit builds the implementation that serializes @Body arguments
 * and converts replies into the named models. Callers must invoke every method from a coroutine.
 * Methods returning Response<T> let the caller check isSuccessful and the status code, with body()
 * null on error. Methods returning a bare model or list give no status and throw HttpException on
 * a non-2xx reply. Many bodies are wrapped in ProcurementResponse, so callers unwrap two layers:
 * the HTTP response, then the wrapper inside it.
 */
package com.melvitix.tncscedpc.data.remote.api

import com.melvitix.tncscedpc.data.remote.model.request.AssetAcknowledgementListReqModel
import com.melvitix.tncscedpc.data.remote.model.request.AssetAcknowledgementReqModel
import com.melvitix.tncscedpc.data.remote.model.request.AuthPinRequest
import com.melvitix.tncscedpc.data.remote.model.request.AvailabilityResponse
import com.melvitix.tncscedpc.data.remote.model.request.CropSurveyReqModel
import com.melvitix.tncscedpc.data.remote.model.request.FamilyRelationReqViewModel
import com.melvitix.tncscedpc.data.remote.model.request.GunnyAcknowledgementRequest
import com.melvitix.tncscedpc.data.remote.model.request.GunnyMovListReq
import com.melvitix.tncscedpc.data.remote.model.request.GunnyMovementReq
import com.melvitix.tncscedpc.data.remote.model.request.JuteAcknowledgementReq
import com.melvitix.tncscedpc.data.remote.model.request.LandSelectionRequest
import com.melvitix.tncscedpc.data.remote.model.request.LatAndLongReq
import com.melvitix.tncscedpc.data.remote.model.request.LoadmanDayoutRequestModel
import com.melvitix.tncscedpc.data.remote.model.request.LoadmanRequestModel
import com.melvitix.tncscedpc.data.remote.model.request.LoginRequestModel
import com.melvitix.tncscedpc.data.remote.model.request.ReportDataReq
import com.melvitix.tncscedpc.data.remote.model.request.RequestForSendBackForApproval
import com.melvitix.tncscedpc.data.remote.model.request.RequestModelPaymentGettingList
import com.melvitix.tncscedpc.data.remote.model.request.RequestOfFarmerRegisterStore
import com.melvitix.tncscedpc.data.remote.model.request.RequestOfFarmerStoreGrain
import com.melvitix.tncscedpc.data.remote.model.request.RequestStoreGunnyProcurement
import com.melvitix.tncscedpc.data.remote.model.request.RequestStoreProcurement
import com.melvitix.tncscedpc.data.remote.model.request.RequestStringWithEncryption
import com.melvitix.tncscedpc.data.remote.model.request.RequestStringWithEncryptionForAttendance
import com.melvitix.tncscedpc.data.remote.model.request.RequestVerifyOTPForFarmerWithEncryption
import com.melvitix.tncscedpc.data.remote.model.request.SaveGenerateBillRequest
import com.melvitix.tncscedpc.data.remote.model.request.TamilNilamReqModel
import com.melvitix.tncscedpc.data.remote.model.request.UpdateLatAndLongViewModel
import com.melvitix.tncscedpc.data.remote.model.request.VerifyFarmerMo
import com.melvitix.tncscedpc.data.remote.model.response.AppVersionResModel
import com.melvitix.tncscedpc.data.remote.model.response.AssetListResModel
import com.melvitix.tncscedpc.data.remote.model.response.ConfigDataRes
import com.melvitix.tncscedpc.data.remote.model.response.CropSurveyResModel
import com.melvitix.tncscedpc.data.remote.model.response.DeviceResponse
import com.melvitix.tncscedpc.data.remote.model.response.DpcConfigResModel
import com.melvitix.tncscedpc.data.remote.model.response.DpcLocationFlagViewModel
import com.melvitix.tncscedpc.data.remote.model.response.EmptyGunnyListRes
import com.melvitix.tncscedpc.data.remote.model.response.FamilyRelationListResModel
import com.melvitix.tncscedpc.data.remote.model.response.FarmerGetCallForTokenRes
import com.melvitix.tncscedpc.data.remote.model.response.GunnyAckPostRes
import com.melvitix.tncscedpc.data.remote.model.response.GunnyAcknowledgementListResModel
import com.melvitix.tncscedpc.data.remote.model.response.GunnyBagScanPost
import com.melvitix.tncscedpc.data.remote.model.response.GunnyMovementListResModel
import com.melvitix.tncscedpc.data.remote.model.response.GunnyMovementRequest
import com.melvitix.tncscedpc.data.remote.model.response.GunnyScanItemRes
import com.melvitix.tncscedpc.data.remote.model.response.JuteInventoryRes
import com.melvitix.tncscedpc.data.remote.model.response.JuteStockDetails
import com.melvitix.tncscedpc.data.remote.model.response.LoginResponse
import com.melvitix.tncscedpc.data.remote.model.response.MenuResModel
import com.melvitix.tncscedpc.data.remote.model.response.MovementListRes
import com.melvitix.tncscedpc.data.remote.model.response.ProcurementForeignMatterConfig
import com.melvitix.tncscedpc.data.remote.model.response.ProcurementResponse
import com.melvitix.tncscedpc.data.remote.model.response.ProductWithType
import com.melvitix.tncscedpc.data.remote.model.response.PurchaseDetailsRes
import com.melvitix.tncscedpc.data.remote.model.response.PurchaseTransactionResModel
import com.melvitix.tncscedpc.data.remote.model.response.ResponseForFarmerManagementFarmerDetails
import com.melvitix.tncscedpc.data.remote.model.response.ResponseForFarmerManagementList
import com.melvitix.tncscedpc.data.remote.model.response.ResponseForGettingPaymentDetails
import com.melvitix.tncscedpc.data.remote.model.response.ResponseForGettingPaymentList
import com.melvitix.tncscedpc.data.remote.model.response.ResponseForLookUps
import com.melvitix.tncscedpc.data.remote.model.response.ResponseOfAadhaarBioVerifyLoadMan
import com.melvitix.tncscedpc.data.remote.model.response.ResponseOfAadhaarTermsAndCondition
import com.melvitix.tncscedpc.data.remote.model.response.ResponseOfAadhaarVerification
import com.melvitix.tncscedpc.data.remote.model.response.ResponseOfFarmerStoreGrains
import com.melvitix.tncscedpc.data.remote.model.response.ResponseOfGunnyList
import com.melvitix.tncscedpc.data.remote.model.response.ResponseOfGunnyPostInProcurement
import com.melvitix.tncscedpc.data.remote.model.response.ResponseOfListOfAvailableToken
import com.melvitix.tncscedpc.data.remote.model.response.ResponseOfLoadManDayOutGetListModel
import com.melvitix.tncscedpc.data.remote.model.response.ResponseOfLoadManPaymentDetails
import com.melvitix.tncscedpc.data.remote.model.response.ResponseOfLoadManPaymentStatus
import com.melvitix.tncscedpc.data.remote.model.response.ResponseOfTokenDetails
import com.melvitix.tncscedpc.data.remote.model.response.ScannedGunnyMovementRes
import com.melvitix.tncscedpc.data.remote.model.response.StockListResModel
import com.melvitix.tncscedpc.data.remote.model.response.TamilNilamResModel
import com.melvitix.tncscedpc.data.remote.model.response.TokenRequest
import com.melvitix.tncscedpc.data.remote.model.response.TruckMemoScanReq
import com.melvitix.tncscedpc.data.remote.model.response.TruckMemoScanRes
import kotlin.Unit
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit creates the implementation at runtime, and every path here is relative, so it is
 * resolved against the base URL given when the instance is built. Network failures surface as
 * IOException from both return styles.
 */
interface ApiService {

    /**
     * Returns the model directly, so a failed login shows up as a thrown exception, not as a
     * status the caller can inspect.
     */
    @POST("xts/api/auth/dpclogin")
    suspend fun login(@Body request: LoginRequestModel):LoginResponse

    /**
     * The fixed path takes no arguments. Callers must check isSuccessful before reading body(),
     * because an error reply yields a null body instead of an exception.
     */
    @GET("xts/api/version/3")
    suspend fun getAppVersion(
    ): Response<AppVersionResModel>

    @GET("menu/listData/{roleId}/{departmentId}/{wingId}")
    suspend fun getMenu(@Path("roleId") roleId: Int, @Path("departmentId") departmentId: Int,@Path("wingId") wingId: Int): Response<List<MenuResModel>>

    /**
     * The outer Response gives the HTTP status, and the inner ProcurementResponse carries the list
     * of assets, which callers read only after both layers check out.
     */
    @POST("xts/api/dpc/assetallocationdetails")
    suspend fun assetAllocationAcknowledgeList(@Body request: AssetAcknowledgementListReqModel): Response<ProcurementResponse<List<AssetListResModel>>>

    /**
     * Sends the acknowledgement and gets back a ProcurementResponse holding a String, not a
     * structured model.
     */
    @POST("xts/api/dpc/assetallocationacknowledge")
    suspend fun assetAllocationAcknowledge(@Body request: AssetAcknowledgementReqModel): Response<ProcurementResponse<String>>

    /**
     * The Int inside the wrapper is the only data returned for the posted TokenRequest.
     */
    @POST("xts/api/procurement")
    suspend fun generateToken(@Body request: TokenRequest): Response<ProcurementResponse<Int>>


    @POST("xts/api/farmer/cropdetails")
    suspend fun getCropSurveyData(@Body request: CropSurveyReqModel): Response<ProcurementResponse<CropSurveyResModel>>

    @POST("xts/api/farmer/tamilnilamlist")
    suspend fun getTamilNilamData(@Body request: TamilNilamReqModel): Response<ProcurementResponse<TamilNilamResModel>>

    /**
     * Unlike its neighbours, this returns the list directly inside Response with no
     * ProcurementResponse layer, so callers must not unwrap it twice.
     */
    @POST("xts/api/farmer/familydetails")
    suspend fun getFamilyData(@Body request: FamilyRelationReqViewModel): Response<List<FamilyRelationListResModel>>

    /**
     * Both config getters substitute a key into the path, but this one types the key as Int, while
     * getConfig below takes a String.
     */
    @GET("xts/api/dpcconfig/{key}")
    suspend fun getDPCConfig(@Path("key") key: Int): Response<DpcConfigResModel>

    @GET("xts/api/config/{key}")
    suspend fun getConfig(@Path("key") key: String): Response<ConfigDataRes>

    /**
     * This group of lookups returns bare lists, so any non-2xx reply throws; callers that want a
     * fallback must catch the exception.
     */
    @GET("xts/api/lookup/caste")
    suspend fun getCategory(): List<ResponseForLookUps>

    @GET("xts/api/lookup/gendertype/1")
    suspend fun getGender(): List<ResponseForLookUps>

    @GET("xts/api/lookup/landtype/1")
    suspend fun getLandOwnerType(): List<ResponseForLookUps>

    /**
     * Two path values are substituted in order, for example storageType 1 and regionId 12 give
     * storagelocation/1/12.
     */
    @GET("xts/api/lookup/storagelocation/{storageType}/{regionId}")
    suspend fun getStorageLocation(@Path("storageType") storageType: Int,@Path("regionId") regionId: Int): List<ResponseForLookUps>

    @GET("xts/api/lookup/productlist/ProductInDpc/1")
    suspend fun getProductsLookUp(): List<ResponseForLookUps>

    /**
     * getVarietyLookUpByProduct hits the same URL but wraps the list in Response. Pick this one
     * only where a thrown error is acceptable.
     */
    @GET("xts/api/lookup/variety/{productid}")
    suspend fun getVarietyLookUp(@Path("productid") productId:Int): List<ResponseForLookUps>

    @GET("xts/api/lookup/moisturespectype")
    suspend fun getSpecificationLookUp(): List<ResponseForLookUps>

    /**
     * Unlike the other lookups, the season list comes inside Response, so a failure does not throw
     * and must be checked explicitly.
     */
    @GET("xts/api/lookup/seasonfordpc")
    suspend fun getSeasonLookUp(): Response<List<ResponseForLookUps>>

    @GET("xts/api/lookup/district/1")
    suspend fun getDistrict(): List<ResponseForLookUps>

    /**
     * Only districtId varies; the segments after it are fixed in the template and are sent
     * unchanged on every call.
     */
    @GET("xts/api/lookup/taluk/{districtId}/0/1")
    suspend fun getTaluks(@Path("districtId") districtId: Int): List<ResponseForLookUps>

    @GET("xts/api/lookup/block/{talukId}/1")
    suspend fun getBlocks(@Path("talukId") talukId: Int): List<ResponseForLookUps>

    /**
     * Villages are keyed directly by taluk, so a caller can fill this list without first choosing
     * a block from getBlocks.
     */
    @GET("xts/api/lookup/village/taluk/{talukId}/1")
    suspend fun getVillages(@Path("talukId") talukId: Int): List<ResponseForLookUps>

    /**
     * All three identifiers go into the path in the order id, uid, langType.
     */
    @GET("xts/api/farmer/{id}/{uid}/{langType}")
    suspend fun getFarmerManagementFarmerDetails(@Path("id")id: Int,@Path("uid")uid: Int,@Path("langType")langType: Int): Response<ResponseForFarmerManagementFarmerDetails>

    /**
     * Shares the POST xts/api/farmer endpoint with storeFarmerRegisterAPI. Both decode to
     * ResponseOfFarmerStoreGrains, and they differ only in the request model that gets serialized.
     */
    @POST("xts/api/farmer")
    suspend fun storeFarmerGrainAPI(@Body request: RequestOfFarmerStoreGrain): Response<ResponseOfFarmerStoreGrains>

    @POST("xts/api/farmer")
    suspend fun storeFarmerRegisterAPI(@Body request: RequestOfFarmerRegisterStore): Response<ResponseOfFarmerStoreGrains>

    /**
     * This starts the Aadhaar OTP step. The matching verifyAadhaarOTP below takes a different
     * request type, so the two calls cannot share a body object.
     */
    @POST("xts/api/auth/mobileekyc")
    suspend fun validateAadhaar(@Body request: RequestStringWithEncryption): Response<ResponseOfAadhaarVerification>

    @POST("xts/api/auth/verifymobileekyc")
    suspend fun verifyAadhaarOTP(@Body request: RequestVerifyOTPForFarmerWithEncryption): Response<ResponseOfAadhaarVerification>

    @POST("xts/api/auth/verifybioekyc")
    suspend fun verifyAadhaarBio(@Body request: RequestStringWithEncryption): Response<ResponseOfAadhaarVerification>

    /**
     * The "byid" endpoints here and below take the same request type as the non-id ones. Only the
     * URL selects the variant.
     */
    @POST("xts/api/auth/mobileekycbyid")
    suspend fun sentOTPUsingUUID(@Body request: RequestStringWithEncryption): Response<ResponseOfAadhaarVerification>

    @POST("xts/api/auth/verifyfarmerbioekycbyid")
    suspend fun verifyAadhaarBioByUuid(@Body request: RequestStringWithEncryption): Response<ResponseOfAadhaarVerification>

    @POST("xts/api/auth/verifymobileekycbyid")
    suspend fun verifyAadhaarOTPUsingUuid(@Body request: RequestStringWithEncryption): Response<ResponseOfAadhaarVerification>

    /**
     * Posts the same request type as verifyAadhaarOTP but decodes to the shared verification
     * model. Loadman bio checks below use a separate response type.
     */
    @POST("xts/api/auth/loadmanmobileekyc")
    suspend fun verifyLoadmnAadhaarOTP(@Body request: RequestVerifyOTPForFarmerWithEncryption): Response<ResponseOfAadhaarVerification>

    /**
     * Together with verifyAadhaarBioLoadMan and the bypass call near the end, this decodes into
     * ResponseOfAadhaarBioVerifyLoadMan instead of the general verification model.
     */
    @POST("xts/api/auth/verifyloadmanmobileekyc")
    suspend fun verifyLoadmnAadhaarBio(@Body request: RequestStringWithEncryption): Response<ResponseOfAadhaarBioVerifyLoadMan>

    @POST("xts/api/auth/verifyloadmanmobileekycbyid")
    suspend fun verifyAadhaarOTPUsingLoadmanUuid(@Body request: RequestStringWithEncryption): Response<ResponseOfAadhaarVerification>

    @POST("xts/api/auth/loadmanmobileekycbyid")
    suspend fun sentOTPUsingLoadmanUUID(@Body request: RequestStringWithEncryption): Response<ResponseOfAadhaarVerification>

    @POST("xts/api/auth/verifyloadmanbioekyc")
    suspend fun verifyAadhaarBioLoadMan(@Body request: RequestStringWithEncryption): Response<ResponseOfAadhaarBioVerifyLoadMan>

    /**
     * The attachment comes back as a String inside the wrapper; any decoding into an image happens
     * at the caller.
     */
    @GET("xts/api/land/attachment/{id}")
    suspend fun getImageForFarmerAttachment(@Path("id") id: Int): Response<ProcurementResponse<String>>

    /**
     * The farmer and loadman terms use separate config paths but decode into the same model.
     */
    @GET("xts/api/config/aadhaarterms")
    suspend fun getAadhaarTermsAndCondition(): Response<ResponseOfAadhaarTermsAndCondition>

    @GET("xts/api/config/LoadmanAadhaarTerms")
    suspend fun getLoadmanAadhaarTermsAndCondition(): Response<ResponseOfAadhaarTermsAndCondition>

    @POST("xts/api/procurement/availability")
    suspend fun procurementAvailability(@Body request: LandSelectionRequest): Response<AvailabilityResponse>

    /**
     * Gunny lookups are wrapped in Response, unlike the bare-list lookups above.
     */
    @GET("xts/api/lookup/gunnytypedetailfordpc")
    suspend fun getGunnyLookUp(): Response<List<ResponseForLookUps>>

    /**
     * The date String is placed into the path as given and percent-encoded by Retrofit. Callers
     * must format it as the server expects, since nothing here checks it.
     */
    @GET("xts/api/loadman/dayinlist/{date}")
    suspend fun loadmanDayOutGetList(@Path("date") date: String):Response<List<ResponseOfLoadManDayOutGetListModel>>

    @GET("xts/api/vehicle/lookup/{regionid}")
    suspend fun getVehicleList(@Path("regionid") regionId: Int):Response<List<ResponseForLookUps>>

    /**
     * Posting a loadman and recording their day-out both return an Int inside the wrapper.
     */
    @POST("xts/api/loadman")
    suspend fun postLoadmanDetails(@Body request: LoadmanRequestModel): Response<ProcurementResponse<Int>>

    @POST("xts/api/loadman/dayout")
    suspend fun postLoadmanDayOut(@Body request: LoadmanDayoutRequestModel): Response<ProcurementResponse<Int>>

    /**
     * The Kotlin parameter is named token_id, but it binds to the {id} placeholder through the
     * annotation, not through its name.
     */
    @GET("xts/api/procurement/{id}")
    suspend fun getAvailableTokenDetails(@Path("id") token_id: Int):Response<ResponseOfTokenDetails>

    /**
     * Takes the same kind of date String as the loadman day list.
     */
    @GET("xts/api/procurement/dpc/{date}")
    suspend fun getAvailableToken(@Path("date") date: String):Response<List<ResponseOfListOfAvailableToken>>

    /**
     * Decodes into RequestStoreProcurement, the same type that performProcurement posts. A fetched
     * record can therefore be edited and sent back without conversion.
     */
    @GET("xts/api/purchase/{id}")
    suspend fun getProcurementDetails(@Path("id") token_id: Int): Response<RequestStoreProcurement>

    @GET("xts/api/purchase/productrateid/{id}")
    suspend fun getPurchaseTransactionMatter(@Path("id") id:Int): Response<PurchaseTransactionResModel>

    /**
     * Requests the same URL as getProcurementDetails but decodes the reply into
     * PurchaseDetailsRes, so the two differ only in which fields are mapped.
     */
    @GET("xts/api/purchase/{id}")
    suspend fun getPurchaseDetailsById(@Path("id") id:Int): Response<PurchaseDetailsRes>

    @GET("xts/api/purchase/stockbydpc/{dpcid}")
    suspend fun getStockByDPC(@Path("dpcid") dpcId:Int): Response<List<StockListResModel>>

    /**
     * The Int in the wrapper is the only data returned for the posted procurement.
     */
    @POST("xts/api/purchase")
    suspend fun performProcurement(@Body request: RequestStoreProcurement): Response<ProcurementResponse<Int>>

    /**
     * No identifier is sent in the path or body, so the server chooses which records to return.
     */
    @GET("xts/api/gunnymovement/bydpc")
    suspend fun getGunnyAckList(): Response<List<GunnyAcknowledgementListResModel>>

    @GET("xts/api/config/procurement")
    suspend fun getProcurementConfigList(): Response<List<ConfigDataRes>>

    /**
     * Paired with updateLatandLong, which posts the coordinates, and checkWithLatLong, which
     * returns a Boolean inside the wrapper.
     */
    @GET("xts/api/dpc/dpcdetailsbyid/{dpcId}")
    suspend fun getIsDpcLatandLongUpdated(@Path("dpcId") dpcId: Int):Response<DpcLocationFlagViewModel>

    @POST("xts/api/dpc/updatelatlong")
    suspend fun updateLatandLong(@Body request: UpdateLatAndLongViewModel): Response<ProcurementResponse<Int>>

    @POST("xts/api/dpc/verifylocation")
    suspend fun checkWithLatLong(@Body request: LatAndLongReq): Response<ProcurementResponse<Boolean>>

    /**
     * The Kotlin name gunnyMovementId binds to {id}; the same pattern repeats in the next two
     * calls.
     */
    @GET("xts/api/gunnymovement/scannedgunnys/{id}")
    suspend fun getScannedGunnyMov(@Path("id") gunnyMovementId:Int): Response<ScannedGunnyMovementRes>

    /**
     * With Response<Unit> there is no model to read, so only the status code tells the caller
     * whether the call worked.
     */
    @GET("xts/api/gunnymovement/sendtodpc/{id}")
    suspend fun getScannedGunnyMovDPC(@Path("id") gunnyMovementId:Int): Response<Unit>

    @GET("xts/api/purchase/purchasescannedgunnys/{id}")
    suspend fun getGunnyListForProcurement(@Path("id") gunnyMovementId:Int): Response<List<ResponseOfGunnyList>>

    /**
     * Reuses the gunnyMovementId parameter naming but posts a procurement scan. The wrapper holds
     * a ResponseOfGunnyPostInProcurement.
     */
    @POST("xts/api/purchase/savepurchasescan")
    suspend fun storeGunnyProcurement(@Body request: RequestStoreGunnyProcurement): Response<ProcurementResponse<ResponseOfGunnyPostInProcurement>>

    @POST("xts/api/gunnymovement")
    suspend fun gunnyMovement(@Body request: GunnyMovementRequest): Response<ProcurementResponse<Int>>

    /**
     * The whole list goes in one request body, so an empty list still makes a network call. The
     * reply is GunnyAckPostRes with no ProcurementResponse layer.
     */
    @POST("xts/api/gunnymovement/ackbydpc")
    suspend fun storeGunnyAckAPI(@Body request: List<GunnyAcknowledgementRequest>): Response<GunnyAckPostRes>

    @POST("xts/api/gunnymovement/savescan")
    suspend fun storeGunnyMovAPI(@Body request: GunnyMovementReq): Response<ProcurementResponse<GunnyBagScanPost>>

    /**
     * Uses POST so the filter can travel in a body, yet the reply list is not wrapped in
     * ProcurementResponse.
     */
    @POST("xts/api/gunnymovement/movementlist")
    suspend fun getGunnyMovList(@Body request: GunnyMovListReq): Response<List<GunnyMovementListResModel>>

    @GET("xts/api/purchase/getpurchasepaymentbyid/{id}")
    suspend fun paymentStatusDetails(@Path("id") id:Int):Response<List<ResponseForGettingPaymentDetails>>

    /**
     * The payment and loadman payment lists take the same request model but decode into different
     * item types inside the wrapper.
     */
    @POST("xts/api/paymentdetail/bydpc")
    suspend fun paymentListGet(@Body request: RequestModelPaymentGettingList):Response<ProcurementResponse<List<ResponseForGettingPaymentList>>>

    @POST("xts/api/loadman/paymentbydpc")
    suspend fun loadManPaymentListGet(@Body request: RequestModelPaymentGettingList):Response<ProcurementResponse<List<ResponseOfLoadManPaymentStatus>>>

    /**
     * Takes the bill id as Long, while most other ids here are Int, so callers must not narrow the
     * value before calling.
     */
    @GET("xts/api/loadman/attendancebypay/{id}")
    suspend fun loadManPaymentDetailGet(@Path("id") bill_id: Long):Response<List<ResponseOfLoadManPaymentDetails>>

    @GET("xts/api/jutemovement/stockdetils")
    suspend fun getJuteStock():Response<JuteStockDetails>

    /**
     * Returns a Boolean inside the wrapper as the acknowledgement result.
     */
    @POST("xts/api/jutemovement/ackjute")
    suspend fun juteAcknowledgement(@Body request:JuteAcknowledgementReq):Response<ProcurementResponse<Boolean>>

    @GET("xts/api/jutemovement/acklist")
    suspend fun getJuteAckList(): Response<List<JuteInventoryRes>>

    /**
     * Wage and loadman type lookups return bare lists and throw on failure, like the earlier
     * lookups.
     */
    @GET("xts/api/lookup/wages")
    suspend fun getLoadmanWages(): List<ResponseForLookUps>

    @GET("xts/api/lookup/loadmantype")
    suspend fun getLoadmanTypes(): List<ResponseForLookUps>

    /**
     * The serial number is a String path value, so any characters not allowed in a path are
     * percent-encoded before sending.
     */
    @GET("xts/api/dpcdevicemapping/details/{serialno}")
    suspend fun getDevicesDetails(@Path("serialno") serialno:String):Response<DeviceResponse>

    @GET("xts/api/lookup/variety/{productid}")
    suspend fun getVarietyLookUpByProduct(@Path("productid") product_id:Int):Response<List<ResponseForLookUps>>

    @GET("xts/api/product/productwithtype")
    suspend fun getproductwithtype(): Response<List<ProductWithType>>

    /**
     * Returns the report as a String inside ProcurementResponse. By contrast, truckmemoReport
     * returns a plain String with no wrapper.
     */
    @POST("xts/api/report")
    suspend fun report(@Body request: ReportDataReq):Response<ProcurementResponse<String>>

    /**
     * The without-scan variant posts a list of bill entries. The with-scan variant below sends
     * only the procurement id in the path.
     */
    @POST("xts/api/purchase/generatebill")
    suspend fun generateBillProcurementWithoutScan(@Body request: List<SaveGenerateBillRequest>):Response<ProcurementResponse<Int>>

    @GET("xts/api/purchase/generateqrbill/{id}")
    suspend fun generateBillProcurementWithScan(@Path("id") procurementId:Int):Response<ProcurementResponse<Int>>

    /**
     * This and getSubmittedMovementList take the same memo date and decode the same list type;
     * only the path segment picks which memos are returned.
     */
    @GET("xts/api/truckmemo/byuser/{memodate}")
    suspend fun getMovementList(@Path("memodate") memoDate:String):Response<List<MovementListRes>>

    @GET("xts/api/truckmemo/byusersubmitted/{memodate}")
    suspend fun getSubmittedMovementList(@Path("memodate") memoDate:String):Response<List<MovementListRes>>

    /**
     * Posts a MovementListRes, a response model reused as a request body, and gets an Int inside
     * the wrapper.
     */
    @POST("xts/api/truckmemo")
    suspend fun storeTruckMemo(@Body movementListRes: MovementListRes): Response<ProcurementResponse<Int>>

    /**
     * Same list type as the dated queries, but no date is sent.
     */
    @GET("xts/api/truckmemo/byuser")
    suspend fun getNonSubmittedMovementList():Response<List<MovementListRes>>

    /**
     * Both memoId and memoType are needed to resolve the path.
     */
    @GET("xts/api/truckmemo/{id}/{type}")
    suspend fun getMovementById(@Path("id") memoId:Int,@Path("type") memoType:Int):Response<MovementListRes>

    /**
     * All four values fill path placeholders in order: memo, product, variety, scanned type. For
     * example 10, 2, 5, 1 gives scannedgunnys/10/2/5/1.
     */
    @GET(" xts/api/truckmemo/scannedgunnys/{id}/{productid}/{varityid}/{scannedtype}")
    suspend fun getTruckMemoScannedGunny(@Path("id") memoId:Int,@Path("productid") productId:Int,@Path("varityid") varityId:Int,@Path("scannedtype") scannedtype:Int):Response<List<GunnyScanItemRes>>


    /**
     * The wrapper holds TruckMemoScanRes for the posted scan.
     */
    @POST("xts/api/truckmemo/savescan")
    suspend fun storeTruckMemoGunnyScan(@Body request: TruckMemoScanReq): Response<ProcurementResponse<TruckMemoScanRes>>

    /**
     * The QR variant needs only the memo id. getGenerateMemoWithoutQr posts the full
     * MovementListRes instead.
     */
    @GET("xts/api/truckmemo/generatqrememo/{id}")
    suspend fun getGenerateMemo(@Path("id") memoId:Int):Response<ProcurementResponse<Int>>


    @POST("xts/api/truckmemo/generatememo")
    suspend fun getGenerateMemoWithoutQr(@Body request:MovementListRes):Response<ProcurementResponse<Int>>

    /**
     * Returns the report as a bare String inside Response, so there is no ProcurementResponse to
     * unwrap.
     */
    @POST("xts/api/report/truckmemoreport")
    suspend fun truckmemoReport(@Body request: ReportDataReq):Response<String>

    /**
     * The mobile code goes into the path as a String.
     */
    @GET("xts/api/farmer/proc/{mobilecode}")
    suspend fun getFarmerProc(@Path("mobilecode") mobilecode:String):Response<FarmerGetCallForTokenRes>

    @POST("xts/api/auth/verifyfarmermobileno")
    suspend fun verifyFarmerMobileNo(@Body request: VerifyFarmerMo):Response<ProcurementResponse<Int>>

    /**
     * The Int inside the wrapper is the only data returned for the send-back request.
     */
    @POST("xts/api/land/sendbacksave")
    suspend fun sendBackForApproval(@Body request: RequestForSendBackForApproval):Response<ProcurementResponse<Int>>

    /**
     * The reply is a plain list inside Response, keyed by regionId.
     */
    @GET("xts/api/pricecut/procureconfig/{regionId}")
    suspend fun getForeignMatterConfig(@Path("regionId") regionId:Int): Response<List<ProcurementForeignMatterConfig>>

    @GET("xts/api/farmer/bydpc")
    suspend fun getFarmerManagementList():Response<List<ResponseForFarmerManagementList>>

    /**
     * The PIN check result is a Boolean inside the wrapper, so callers must also check the HTTP
     * status before trusting it.
     */
    @POST("xts/api/auth/verifyfarmerpin")
    suspend fun verifyAuthPin(@Body request: AuthPinRequest):Response<ProcurementResponse<Boolean>>

    /**
     * The bill clerk OTP request uses the shared encrypted-string type. The verify calls below
     * switch to the ForAttendance variant.
     */
    @POST("xts/api/auth/billclerkmobileekyc")
    suspend fun sentOTPforBC(@Body request: RequestStringWithEncryption):Response<ResponseOfAadhaarVerification>

    @POST("xts/api/auth/verifybillclerkmobileekyc")
    suspend fun verifyAadhaarOTPforBC(@Body request: RequestStringWithEncryptionForAttendance):Response<ResponseOfAadhaarVerification>

    @POST("xts/api/auth/verifybillclerkbioekyc")
    suspend fun verifyBillClerkBio(@Body request: RequestStringWithEncryptionForAttendance):Response<ResponseOfAadhaarVerification>

    /**
     * The id fills the path, and the reply is a plain list inside Response.
     */
    @GET("xts/api/gunny/getemptygunnybyid/{id}")
    suspend fun getEmptyGunnyList(@Path("id") id:Int):Response<List<EmptyGunnyListRes>>

    @GET("xts/api/land/sendtoapproval")
    suspend fun sendForApprovalForFarmer(@Query("id") id:Int):Response<ProcurementResponse<Boolean>>

    /**
     * Decodes into the same loadman bio model as verifyAadhaarBioLoadMan, so callers can handle
     * both replies the same way.
     */
    @POST("xts/api/auth/verifyloadmanattendancewithoutekyc")
    suspend fun verifyAadhaarBioLoadManWhileAuthBypass(@Body request: RequestStringWithEncryption):Response<ResponseOfAadhaarBioVerifyLoadMan>

    /**
     * The Boolean inside the wrapper is the sync result for the farmer whose id is in the path.
     */
    @GET("xts/api/farmer/syncgrainsinfo/{id}")
    suspend fun syncFromGrainsFarmer(@Path("id") id:Int):Response<ProcurementResponse<Boolean>>

}
