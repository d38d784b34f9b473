/*
 * Enumerates send-money actions, from camera or gallery to MPIN handling.
 */
package com.zaldaVia.features.transfermoney.view.upi

enum class SendMoneyHelper {
    NONE,
    CAMERA,
    OPEN_GALLERY,
    SEND_MONEY,
    CREATE_MPIN,
    VALIDATE_MPIN,
    FORGET_MPIN
}
