// Scan & pay, credit on UPI (scan & pay's card option and its own page, NAV_CREDIT_ON_UPI):
// the dashboard's scan button or the credit-on-UPI page opens the UPI scanner, whose camera
// (zxing's CameraPreview on android.hardware.Camera) is the one device part the test plays: it gives
// the preview a surface and hands the camera a frame showing a QR of a upi:// payment. The decoding
// and all after it is the library's and the app's own.
package com.zaldaVia.features.upi

import android.Manifest
import android.content.Intent
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.location.LocationManager
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.CompoundBarcodeView
import com.zaldaVia.AppStart
import com.razorpay.PaymentData
import com.razorpay.Razorpay
import com.zaldaVia.backend.AddMoneyRoutes
import com.zaldaVia.backend.UpiRoutes
import com.zaldaVia.features.addmoney.MoneyJobs
import com.zaldaVia.features.addmoney.model.AddMoneyResponse
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.StoreUi
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class UpiScanJobTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var dashboard: Intent
    /** The scanner's camera preview, once the scan screen has one. */
    private var preview: BarcodeView? = null

    @Before
    fun signIn() {
        AppStart.start()
        ShadowChoreographer.setPaused(true)
        // Scanning any QR needs a full KYC, and a phone bound to an active UPI id.
        AppStart.server.state().addActiveUser("9876543210", "Asha Verma", "1234").kycLevel = "full_kyc"
        UpiRoutes.bindDevice(AppStart.server.state(), "9876543210")
        dashboard = AppStart.signIn()
    }

    @After
    fun signOut() {
        // The app leaves its scanner's camera open; closed here as the phone does when the app ends.
        preview?.pause()
        Screen.leave()
        AppStart.signOut()
        ShadowCamera.clearCameraInfo()
    }

    /** The first view of [type] under [view]. */
    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    /**
     * The dashboard's scan button, then the phone's back camera pointed at a QR code showing [payload]:
     * the screen's renderer gives the preview its surface, and the camera hands each frame the scanner
     * asks for (NV21: the QR's luminance, an empty colour part). The user allows the camera and location.
     * [page]: the dashboard page to scan on (DashboardActivity.NAV_*) instead of the scan button's.
     */
    private fun scan(payload: String, page: Int? = null) {
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK; orientation = 90 })
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        Screen.activity = AppStart.run(page?.let { StoreUi.dashboardIntent(it) } ?: dashboard, maxScreens = 1, waitPerScreen = Duration.ofMillis(200)).last().activity
        if (page == null) Screen.tap("Scan any QR")
        // Until the preview runs: the scan screen's scanner as it stands now (the screen may lay it out
        // again), whose current TextureView the renderer gives a surface once it is on the screen.
        var preview: BarcodeView? = null
        AppStart.waitFor("the camera preview") {
            preview = find(Screen.activity!!.window.decorView, CompoundBarcodeView::class.java)?.barcodeView
            val texture = preview?.let { ReflectionHelpers.getField<TextureView?>(it, "textureView") }
            if (texture != null && texture.isAttachedToWindow && texture.surfaceTexture == null) {
                texture.setSurfaceTexture(SurfaceTexture(false))
                texture.surfaceTextureListener!!.onSurfaceTextureAvailable(texture.surfaceTexture!!, texture.width, texture.height)
            }
            preview?.isPreviewActive == true
        }
        this.preview = preview
        val camera = ReflectionHelpers.getField<Camera>(ReflectionHelpers.getField(preview!!.cameraInstance, "cameraManager"), "camera")
        val size = camera.parameters.previewSize
        val side = minOf(size.width, size.height) / 2
        val qr = QRCodeWriter().encode(payload, BarcodeFormat.QR_CODE, side, side)
        val frame = ByteArray(size.width * size.height * 3 / 2)
        for (y in 0 until size.height) for (x in 0 until size.width) {
            val qx = x - (size.width - side) / 2
            val qy = y - (size.height - side) / 2
            val dark = qx in 0 until side && qy in 0 until side && qr[qx, qy]
            frame[y * size.width + x] = if (dark) 16 else 235.toByte()
        }
        // Reading a QR, the scanner asks for the location (UPI payments carry it).
        val gps = shadowOf(Screen.activity!!.getSystemService(LocationManager::class.java))
        AppStart.waitFor("the scanner to read the QR") {
            shadowOf(camera).invokePreviewCallback(frame)
            gps.getLocationRequests(LocationManager.GPS_PROVIDER).isNotEmpty()
        }
        Screen.gpsFix()
    }

    private val QR = "upi://pay?pa=grocer@okbank&pn=Corner%20Grocer&am=250.00&tn=Vegetables"

    @Test
    fun scanAQrAndPayItsPayee() {
        AppStart.server.state().user("9876543210")!!.balance = 1000.0
        scan(QR)
        // The QR's payee and amount, to pay from the wallet with the MPIN.
        Screen.waitFor("Corner Grocer")
        Screen.waitFor("grocer@okbank")
        Screen.waitFor("₹250.0")
        Screen.tap("Wallet balance (")
        Screen.tap("Continue")
        Screen.type("1234")
        Screen.tap("Verify and pay")

        Screen.waitFor("Payment successful")
        val pay = AppStart.server.requestsTo("upi/v1/pay").single().json().asJsonObject
        assertEquals(QR, pay["qrUrl"].asString)
        assertEquals(250.0, pay["amount"].asDouble, 0.0)
        assertEquals(750.0, AppStart.server.state().user("9876543210")!!.balance, 0.0)
    }

    @Test
    fun aPaymentWithPaiseShowsTheWholeAmountPaidFromTheWallet() {
        AppStart.server.state().user("9876543210")!!.balance = 2000.0
        scan("upi://pay?pa=grocer@okbank&pn=Corner%20Grocer&am=1499.75&tn=Vegetables")
        Screen.waitFor("Corner Grocer")
        Screen.tap("Wallet balance (")
        Screen.tap("Continue")
        Screen.type("1234")
        Screen.tap("Verify and pay")

        Screen.waitFor("Payment successful")
        // The details tell the paise the wallet paid too, not only the rupees.
        Screen.tap("View transaction details")
        Screen.waitFor("₹1,499.75")
    }

    @Test
    fun scanAQrAndPayWithACreditCardAndItsConvenienceFee() {
        payTheQrWithASavedCreditCard(null, "Continue")
        assertEquals(0.0, AppStart.server.state().user("9876543210")!!.balance, 0.0)
    }

    @Test
    fun creditOnUpiScansAQrAndPaysItWithACreditCardAndItsConvenienceFee() {
        payTheQrWithASavedCreditCard(DashboardActivity.NAV_CREDIT_ON_UPI, "Verify and continue")
    }

    /**
     * Credit on UPI, from scan & pay (no [page]) or its own page: the QR's payee verified, the saved card with
     * its CVV, whose convenience fee (2%) shows; [pay] hands the payment and the fee to the card's gateway
     * (Razorpay, paid), whose result Android hands back, and the payee is paid.
     */
    private fun payTheQrWithASavedCreditCard(page: Int?, pay: String) {
        val token = AddMoneyRoutes.saveCreditCard(AppStart.server.state(), "9876543210", "Mastercard", "4444")
        scan(QR, page)
        Screen.waitFor("Corner Grocer")
        Screen.tap("XXXX XXXX XXXX 4444")
        Screen.type("123")
        Screen.waitFor("+ ₹5.00 convenience fee on credit card")
        assertEquals(token, AppStart.server.requestsTo("v2/user/get-convenience-fee").last().json().asJsonObject
            ["creditOnUpiFeeReq"].asJsonObject["savedCardId"].asString)
        Razorpay.setOutcome(PaymentData("pay_cou_1", null, "sig_cou_1", null))
        Screen.tap(pay)

        var started: Intent? = null
        AppStart.waitFor("the card's gateway") { shadowOf(app).nextStartedActivity?.also { started = it } != null }
        assertEquals(25500, started!!.getParcelableExtra<AddMoneyResponse>("key_add_money_response")!!.rpPayload!!.amount)
        MoneyJobs.answerFromTheGateway(Screen.activity!!, started!!)

        Screen.waitFor("Payment successful")
        val order = AppStart.server.requestsTo("v3/add-money/pg").single().json().asJsonObject
        assertEquals(token, order["tokenId"].asString)
        assertEquals(QR, order["paymentRequest"].asJsonObject["qrUrl"].asString)
    }

    @Test
    fun aQrWithAnInvalidUpiIdIsRefusedOnTheScanner() {
        val qr = "upi://pay?pa=nobody&pn=Nobody&am=10.00"
        scan(qr)
        // The server refuses the payee: the scanner says so and offers no payment.
        Screen.waitFor("Invalid UPI ID")
        assertEquals(qr, AppStart.server.requestsTo("upi/v1/validate-qr-code").single().json().asJsonObject["qrString"].asString)
        assertTrue(Screen.texts().toString(), Screen.shows("Scan any UPI QR") && !Screen.shows("Enter amount"))
    }
}
