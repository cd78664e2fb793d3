/*
 * Holds a farmer's identity, address, contact and bank details in one mutable data class, with a
 * nested immutable data class for a single land parcel and its crop and verification state.
 */
package com.melvitix.tncscedpc.ui.farmer.viewmodel

import com.melvitix.tncscedpc.data.remote.model.response.CropSurveyResModel
import com.melvitix.tncscedpc.data.remote.model.response.ResponseForLookUps
import com.melvitix.tncscedpc.data.remote.model.response.TamilNilamResModel

/**
 * Only the identity and bank strings have defaults, so every nullable field must be passed at each
 * call site, even as null. All fields are var, so equals and hashCode change whenever a field is
 * edited.
 */
data class FarmerDetailsInViewModel(
       var aadhaar_number: String = "",
       var uuid: String = "",
       var farmer_name: String?,
       var father_name: String?,
       var gender: String?,
       var date_of_birth: String?,
       var category: ResponseForLookUps?,
       var present_address: String?,
       var permanent_address: String?,
       var postal_code: String?,
       var region: ResponseForLookUps?,
       var taluk: ResponseForLookUps?,
       var village: ResponseForLookUps?,
       var mobile_no: String?,
       var altr_mobile_no: String?,
       var bankAccNo: String = "",
       var ifscCode: String = "",
       var bankName: String = "",
) {

       /**
        * This class is nested rather than inner, so it holds no reference to a farmer. Every
        * parameter has a default, so a no-argument instance has survey number 0 and areas 0.0,
        * with is_send_to_vao true and the other flags false. Its fields are val, so use copy() to
        * change them.
        */
       data class FarmerLandDetailsInViewModel(
              val region: ResponseForLookUps? = null,
              val taluk: ResponseForLookUps? = null,
              val village: ResponseForLookUps? = null,
              val land_type: ResponseForLookUps? = null,
              val land_owner_name: String = "",
              val survey_number: Int = 0,
              val sub_division_no: String = "",
              val total_land: Double = 0.0,
              val cultivated_land: Double = 0.0,
              val send_for_approval: Boolean = false,
              val photo_url: String? = null,
              val crop_type: ResponseForLookUps? = null,
              val is_tamil_nilam_verified: Boolean = false,
              val tamil_nilam_data: TamilNilamResModel? = null,
              val crop_survey_data: CropSurveyResModel? = null,
              val is_send_to_vao: Boolean = true,
              val is_crop_survey_available: Boolean = false,
              val product_id: Int = 0
       )
}
