package com.zaldaVia.features.transfermoney.view.upi

import com.zaldaVia.utils.LogUtils

/**
 * File-level tag used for logging QR generation failures.
 */
internal val TAG = LogUtils.makeLogTag(QRGeneratorDialog::class.java)
