/*
 * Holds one document's upload result: its display name, number, message and status text.
 */
package com.zaldaVia.features.kyc.model

data class DocUploadDetail(val docDisplayName:String,val docNum:Int,val message:String,val uploadStatus:String)
