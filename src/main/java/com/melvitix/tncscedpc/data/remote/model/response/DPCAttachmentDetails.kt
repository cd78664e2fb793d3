/*
 * Describes one attachment by id, filename and integer type codes. Its fields are mutable, and the
 * base64 content may be null.
 */
package com.melvitix.tncscedpc.data.remote.model.response

data class DPCAttachmentDetails(
    var id: Int,
    var attachmentFilename: String,
    var attachmentType: Int,
    var fileType: Int,
    var base64String:String?
)
