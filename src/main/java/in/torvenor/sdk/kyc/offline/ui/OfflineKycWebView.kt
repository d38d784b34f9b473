/*
 * Drives a WebView through the portal's login and offline eKYC pages by injecting JavaScript, and
 * mirrors page state into the activity-scoped OKycViewModel that the native screens observe.
 * Scripts call back into this fragment through the JS object registered as UIDAIListener, while
 * the native screens push user actions in through the OkycListener overrides. Page loads are
 * routed by URL in onPageFinished and by request URL in shouldInterceptRequest. Each step is a
 * polling coroutine held in a Job field and cancelled when its expected callback arrives. The
 * shared retryCount, restartFromBeginning and a reload watchdog bound the retries, and the outcome
 * is posted as the "offline_ekyc_result" fragment result.
 */
package `in`.torvenor.sdk.kyc.offline.ui

import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import `in`.torvenor.sdk.gateway.model.JSInterface
import `in`.torvenor.sdk.gateway.ui.WebviewFragment
import `in`.torvenor.sdk.kyc.R
import `in`.torvenor.sdk.kyc.offline.TorvenorUtil
import `in`.torvenor.sdk.kyc.offline.OkycListener
import `in`.torvenor.sdk.kyc.offline.OkycScreen
import `in`.torvenor.sdk.kyc.offline.viewmodel.OKycViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import java.io.ByteArrayInputStream

/**
 * Registered in onCreate as the view model's okycListener so the native Aadhaar, captcha, OTP and
 * share-code screens can act on the page.
 */
class OfflineKycWebView : WebviewFragment(), OkycListener {

  /**
   * Each Job field holds one polling or timeout coroutine, so that a later page load or JS
   * callback can cancel it; for example aadhaarNumber() cancels the Aadhaar focus loop once the
   * page reports a value.
   */
  private var clickLogin: Job? = null
  private var addMessageChangeTask: Job? = null
  private var addOTPMessageChangeTask: Job? = null
  private var captchaReadTask: Job? = null
  private var aadhaarNumberChangeTask: Job? = null
  private var captchaNumberChnageTask: Job? = null
  var shareCodeChangeTask: Job? = null
  private var clickOfflineKyc: Job? = null
  private var waitReloadTask: Job? = null
  private var downloadXmlWaitingTask: Job? = null
  private var retryLoading: Job? = null

  private val oKycViewModel: OKycViewModel by activityViewModels()

  /**
   * Shared by restartFromBeginning and onReceivedError and never reset, so it counts restarts over
   * the fragment's whole life: from 0 the third restart makes it 3 and still reloads, and the
   * fourth makes it 4, which is above 3, so the flow closes with 1002.
   */
  private var retryCount = 0

  private val url: String
    get() = UIDAI_URL

  /**
   * Injects the error-message script once a second, up to retryCount times. The
   * window.messageChangeObserver guard installs the MutationObserver only once, and later runs
   * just report the current text. The script's closing messageChange call cancels
   * addMessageChangeTask, so the loop keeps going only while the error element is missing and
   * observe() throws before that call.
   */
  private suspend fun addMessageChangeObserver(retryCount: Int) {
    repeat(retryCount) {
      delay(1000)
      binding?.webView?.loadUrl(
        """javascript:window.onload = (function(){var mainMessage = document.getElementsByClassName('login-section__error')[0];if(window.messageChangeObserver) {UIDAIListener.messageChange(mainMessage.innerHTML ? mainMessage.innerHTML : null ,null); return;}const config = {characterData: true, attributes: true, childList: true, subtree: true };const callback = (mutationList, observer) => {  for (const mutation of mutationList) {var mainMessage = document.getElementsByClassName('login-section__error')[0];   UIDAIListener.messageChange(mainMessage.innerHTML ? mainMessage.innerHTML : null , null);  }};window.messageChangeObserver = new MutationObserver(callback);window.messageChangeObserver.observe(mainMessage, config);UIDAIListener.messageChange(null,null);})();"""
      )
    }
  }

  /**
   * otpErrorMessage acts as the keep-polling flag; messageChange clears it when the OTP-sent text
   * appears, and the remaining iterations then skip without delaying. Any messageChange callback,
   * including the one this script makes at its end, cancels addOTPMessageChangeTask, so the loop
   * runs on only until the page answers.
   */
  private suspend fun addOtpMessageChangeObserver() {
    oKycViewModel.otpErrorMessage.set(true)
    repeat(20) {
      if (oKycViewModel.otpErrorMessage.get()) {
        delay(1000)
        // Once the OTP observer exists on the page, the resend-timer observer and the OTP keyup
        // listener are attached too.
        if (windowOtpChangeObserverSet()) {
          addResendOtpTimeObserver()
        }
        binding?.webView?.loadUrl(
          """javascript:window.onload = (function(){var otpMessage = document.getElementsByClassName('form-section__otp-text')[0];if(window.otpChangeObserver) {UIDAIListener.messageChange(null,otpMessage.innerHTML ? otpMessage.innerHTML : null); return;}if (otpMessage){const config = {characterData: true, attributes: true, childList: true, subtree: true };const callback = (mutationList, observer) => {  for (const mutation of mutationList) {      UIDAIListener.messageChange(null , otpMessage.innerHTML ? otpMessage.innerHTML : null);  }};window.otpChangeObserver = new MutationObserver(callback);window.otpChangeObserver.observe(otpMessage, config);}else {console.log('otpMessage not found');}UIDAIListener.messageChange(null,null);})();"""
        )
      }
    }
  }

  /**
   * Bridges the evaluateJavascript callback into a suspend result. The callback receives the
   * expression JSON-encoded, so a JS true arrives as the string "true" and anything else yields
   * false.
   */
  private suspend fun windowOtpChangeObserverSet() : Boolean = suspendCoroutine {
    binding?.webView?.evaluateJavascript(
      """window.otpChangeObserver != null"""
    ) { result ->
      it.resume(result == "true")
    }
  }

  /**
   * The window.resendOtpObserver guard keeps the resend-text observer single; each mutation
   * forwards the countdown text to resentOtpMessageChange.
   */
  private suspend fun addResendOtpTimeObserver() {
    binding?.webView?.loadUrl("""javascript:window.onload = (function(){var resendOtp = document.getElementsByClassName('form-section__resend-otp-text')[0];if(window.resendOtpObserver){return;}console.log('addResendOtpTimeObserver', resendOtp.innerHTML);const config = {characterData: true, attributes: true, childList: true, subtree: true };const callback = (mutationList, observer) => {  for (const mutation of mutationList) {    console.log('addResendOtpTimeObserverr', resendOtp.innerHTML);  UIDAIListener.resentOtpMessageChange(resendOtp.innerHTML ? resendOtp.innerHTML : null);  }};window.resendOtpObserver = new MutationObserver(callback);window.resendOtpObserver.observe(resendOtp, config);}) ();""")
    addOtpChangeEvent()
  }

  /**
   * The 200 ms delay lets the page settle before the WebView takes focus. The numeric pattern and
   * inputmode make the soft keyboard show digits, and the catch branch reaches the input through a
   * second DOM layout when the first path throws.
   */
  private fun callFocusAadhaarCode() {
    lifecycleScope.launch(Dispatchers.Main) {
      delay(200)
      val webView = binding?.webView
      webView?.requestFocus(View.FOCUS_DOWN)
      webView?.isFocusable = true
      webView?.loadUrl(
        """javascript:window.onload = (function(){try {var inputElement = document.getElementsByClassName('form-section__text-field--inner-div')[0].firstChild.childNodes[1];if(inputElement) {inputElement.setAttribute('pattern', '[0-9]*');inputElement.setAttribute('inputmode', 'numeric');inputElement.focus();inputElement.click();}} catch(error) {var newReadingInputBox = document.getElementsByClassName('form-section__text-field')[0].firstChild.firstChild.childNodes[0].childNodes[1];if(newReadingInputBox) {newReadingInputBox.setAttribute('pattern', '[0-9]*');newReadingInputBox.setAttribute('inputmode', 'numeric');newReadingInputBox.focus();newReadingInputBox.click();}}})();"""
      )
    }
  }

  /**
   * Focuses the captcha input and selects its whole value, so typing replaces an old entry.
   */
  private fun callFocusCaptchaCode() {
    lifecycleScope.launch(Dispatchers.Main) {
      delay(200)
      val webView = binding?.webView
      webView?.requestFocus(View.FOCUS_DOWN)
      webView?.isFocusable = true
      webView?.loadUrl(
        """javascript:window.onload = (function(){var inputElement = document.getElementsByClassName('form-section__captcha-field')[0].firstChild.firstChild.childNodes[0].childNodes[1];if(!inputElement) return;inputElement.focus();inputElement.setSelectionRange(0, inputElement.value.length);inputElement.click();}) ();"""
      )
    }
  }

  /**
   * Focuses the input named otp and makes it numeric, like the Aadhaar field.
   */
  private fun callFocusOtpCode() {
    lifecycleScope.launch(Dispatchers.Main) {
      delay(200)
      val webView = binding?.webView
      webView?.requestFocus(View.FOCUS_DOWN)
      webView?.isFocusable = true
      webView?.loadUrl(
        """javascript:window.onload = (function(){var inputElement = document.getElementsByName('otp')[0];if(inputElement) {inputElement.setAttribute('pattern', '[0-9]*');inputElement.setAttribute('inputmode', 'numeric');inputElement.focus();inputElement.click();}})();"""
      )
    }
  }

  /**
   * Focuses the shareCode input and makes it numeric; called repeatedly from the share-code loop
   * in buttonClicked.
   */
  private fun callFocusShareCode() {
    lifecycleScope.launch(Dispatchers.Main) {
      delay(200)
      val webView = binding?.webView
      webView?.requestFocus(View.FOCUS_DOWN)
      webView?.isFocusable = true
      webView?.loadUrl(
        """javascript:window.onload = (function(){var inputElement = document.getElementsByName('shareCode')[0];if(!inputElement) return;inputElement.setAttribute('pattern','[0-9]*');inputElement.setAttribute('inputmode','numeric');inputElement.focus();inputElement.click();}) ();"""
      )
    }

  }

  /**
   * Clicks the submit button every 2 s, ten times. A later page load on the login host or
   * buttonClicked("login") cancels the clickLogin job; without either, the flow restarts after
   * about 20 s.
   */
  private suspend fun clickLogin() {
    repeat(10) {
      delay(2000)
      binding?.webView?.loadUrl(
        """javascript:(function(){var submitBtn = document.getElementsByClassName('button_btn__HeAxz')[0];if(submitBtn){submitBtn.click();}})();"""
      )
    }
    restartFromBeginning()
  }

  /**
   * Searches the service cards for one whose text contains "offline ekyc", case-insensitively. The
   * script reports buttonClicked before clicking, which cancels this loop; if no card is found in
   * ten 2 s rounds, the flow restarts.
   */
  private fun clickOfflineKyc() {
    clickOfflineKyc?.cancel()
    clickOfflineKyc = lifecycleScope.launch(Dispatchers.Main) {
      repeat(10) {
        delay(2000)
        binding?.webView?.loadUrl(
          """javascript:window.onload = (function(){var cards = document.querySelectorAll('.service-card');if(!cards) return; for(let i = 0; i < cards.length; i++){if(cards[i].innerHTML.toLowerCase().includes('offline ekyc')){UIDAIListener.buttonClicked('offline ekyc');cards[i].click();break;}}}) ();"""
        )
      }
      restartFromBeginning()
    }
  }

  /**
   * Posts the generic 1002 failure result on the main thread, since callers include JS-interface
   * methods.
   */
  private fun failureClose() {
    lifecycleScope.launch(Dispatchers.Main) {
      close(1002, "Offline eKyc Failure", null)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    viewModel.loadingMessage.set(getString(R.string.starting_uidai))
    // Every injected script calls back through this name, so it must match the UIDAIListener
    // references inside the JavaScript strings.
    viewModel.jsInterfaces.add(JSInterface("UIDAIListener", this))
    oKycViewModel.okycListener = this

    viewModel.cancelMessage = R.string.kyc_cancel_message
  }

  /**
   * Used for "Invalid OTP": clears the stale captcha, pops back to the offline KYC fragment and
   * shows the Aadhaar screen so the user starts over without a page reload.
   */
  private fun onFailure() {
    oKycViewModel.captcha.set("")
    oKycViewModel.captchaImage.set(null)

    lifecycleScope.launch(Dispatchers.Main) {
      findNavController().popBackStack(R.id.offlineKycFragment, false)
      oKycViewModel.navigationObserver.set(OkycScreen.AADHAAR)
    }
  }

  override fun onCreateWindow(uri: Uri?, resultMsg: Message?) {
    super.onCreateWindow(uri, resultMsg)
  }

  @android.webkit.JavascriptInterface
  fun onHTMLError() {
    restartFromBeginning()
  }

  override fun onJsAlert() {
    super.onJsAlert()
  }

  /**
   * Confirm dialogs mentioning "active session" are accepted automatically so the flow continues;
   * returning false for the rest leaves them to the WebView's default handling.
   */
  override fun onJsConfirm(
    view: WebView?,
    url: String?,
    message: String?,
    result: JsResult?
  ): Boolean {
    if (message?.contains("active session") == true) {
      result?.confirm()
      return true
    }
    return false
  }

  override fun onJsPrompt() {
    super.onJsPrompt()
  }

  /**
   * Polls the captcha image src every 2 s for up to ten attempts. setCaptcha cancels this task
   * once a base64 JPEG arrives. On the 5th and 9th attempts (counter 4 and 8) it also asks the
   * page for a new captcha, and after all ten the flow restarts.
   */
  private suspend fun readCaptcha() {
    var retryCount = 0
    val maxRetry = 10
    while (retryCount < maxRetry) {
      delay(2000)
      binding?.webView?.loadUrl(
        """javascript:window.onload = (function(){var captchaBlock = document.getElementsByClassName('form-section__captcha-box')[0].childNodes[0];if(captchaBlock){UIDAIListener.setCaptcha(captchaBlock.firstChild.getAttribute('src'));}}) ();"""
      )
      if (retryCount == 4 || retryCount == 8) {
        reLoadCaptcha()
      }
      retryCount++
    }
    restartFromBeginning()
  }

  /**
   * Setting the view model url starts the first load, and the watchdog then waits for
   * onPageFinished.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    viewModel.url.set(url)
    waitForComplitionAndReload()
  }

  /**
   * Resets the native screens to Aadhaar entry and clears captcha, OTP and image before reloading.
   * Any pending reload job is cancelled first, so repeated failures don't stack reloads.
   */
  fun restartFromBeginning() {
    retryCount += 1
    if (retryCount > 3) {
      failureClose()
      return
    }

    if (oKycViewModel.navigationObserver.get() != OkycScreen.AADHAAR) {
      oKycViewModel.navigationObserver.set(OkycScreen.AADHAAR)
    }
    oKycViewModel.captcha.set("")
    oKycViewModel.otp.set("")
    oKycViewModel.captchaImage.set(null)
    oKycViewModel.progressMessage.set(getString(R.string.loading_captcha))

    retryLoading?.cancel()
    retryLoading = lifecycleScope.launch(Dispatchers.Main) {
      oKycViewModel.loadingObserver.set(false)
      binding?.webView?.clearCache(true)
      binding?.webView?.clearHistory()
      binding?.webView?.clearFormData()
      binding?.webView?.stopLoading()
      // Setting null first makes the next set a change even though the start URL is the same
      // value.
      viewModel.url.set(null)
      viewModel.url.set(url)
      waitForComplitionAndReload()
    }
  }


   /**
    * Watchdog: unless onPageFinished cancels it, it clears the cache and reloads every 10 s, three
    * times, and then closes with failure, so a stuck page fails after about 30 s.
    */
   private fun waitForComplitionAndReload() {
     waitReloadTask?.cancel()
     waitReloadTask = lifecycleScope.launch {
      repeat(3) {
        delay(10000)
        binding?.webView?.clearCache(true)
        binding?.webView?.reload()
      }
       failureClose()
    }
  }

  override fun onPageFinished(url: String?) {
    super.onPageFinished(url)
    if (url == null) return
    waitReloadTask?.cancel()
    // The redirect check must come before the plain host check, because redirect URLs also contain
    // the host.
    if (url.contains("myaadhaar.uidai.gov.in/auth/redirect")) {
      clickOfflineKyc()
    } else if (url.contains("myaadhaar.uidai.gov.in")) {
      clickLogin?.cancel()
      clickLogin = lifecycleScope.launch(Dispatchers.Main) { clickLogin() }
    } else if (url.contains("failed") || url.contains("invalidsession")) {
      restartFromBeginning()
    } else if (url.contains("tathya.uidai.gov.in")) {
      if (url.contains("/access/login")) {
        addMessageChangeTask =  lifecycleScope.launch(Dispatchers.Main) { addMessageChangeObserver(20) }
      }
      clickLogin?.cancel()
    }
    //check for error
    lifecycleScope.launch(Dispatchers.Main) {
      delay(2000)
      binding?.webView?.loadUrl(
        """javascript:window.onload = (function(){var htmlBody = document.body.innerHTML;if(!htmlBody || htmlBody.length < 500){UIDAIListener.onHTMLError()};}) ();"""
      )
    }
  }

  /**
   * The first errors wait 4 s and restart; once retryCount passes 3, the base class handles the
   * error. restartFromBeginning increments the counter again.
   */
  override fun onReceivedError(errorCode: Int, description: String?, failingUrl: String?) {
    if (++retryCount <= 3) {
      lifecycleScope.launch(Dispatchers.Main) {
        delay(4000)
        restartFromBeginning()
      }
    } else {
      super.onReceivedError(errorCode, description, failingUrl)
    }
  }

  /**
   * Called by the error and OTP observers, often with both values null. It cancels both observer
   * loops, stores both texts, and then acts on substring matches. Matching is case-sensitive, and
   * the first matching branch of the when wins.
   */
  @android.webkit.JavascriptInterface
  fun messageChange(mainMessage: String?, otpMessage: String?) {
    addMessageChangeTask?.cancel()
    addOTPMessageChangeTask?.cancel()
    oKycViewModel.mainMessage.set(mainMessage)
    oKycViewModel.otpMessage.set(otpMessage)

    if (!TextUtils.isEmpty(otpMessage)) {
      // This exact OTP-sent text moves the user to the OTP screen and stops the OTP polling flag;
      // the main-message checks are skipped.
      if (otpMessage!!.contains("Successfully Generated One Time Password (OTP)")) {
        oKycViewModel.otpErrorMessage.set(false)
        lifecycleScope.launch(Dispatchers.Main) {
          findNavController().popBackStack(R.id.offlineKycFragment, false)
          oKycViewModel.navigationObserver.set(OkycScreen.OTP)
        }
        return
      }
    }

    if (!TextUtils.isEmpty(mainMessage)) {
      when {
        mainMessage!!.contains("Invalid OTP") -> {
          onFailure()
        }

        mainMessage.contains("Exceeded maximum OTP") -> {
          lifecycleScope.launch(Dispatchers.Main) {
            close(1002, mainMessage, null)
          }
        }

        mainMessage.contains("Unable to Validate OTP") || mainMessage.contains("OTP Flooding error") -> {
          restartFromBeginning()
        }

        mainMessage.contains("session expired") || mainMessage.contains("Invalid or Expired Session") || mainMessage.contains(
          "Internal Server Error!"
        ) -> {
          oKycViewModel.progressMessage.set("Session expired, logging again")
          restartFromBeginning()
        }

        // Captcha and OTP-generation errors only fetch a fresh captcha, so the user retries
        // without losing the session.
        mainMessage.contains("Captcha value doesn't match") || mainMessage.contains("Error during Captcha Validation") ||
            (mainMessage.contains("Error during OTP Generation") || mainMessage.contains("Unable to generate OTP") || mainMessage.contains(
              "Error in validating captcha"
            ))
        -> {
          reLoadCaptcha()
        }


        // These authentication failures end the flow with the generic failure result instead of
        // retrying.
        mainMessage.contains("User cancelled/suspended") || mainMessage.contains("Error during Authentication") || mainMessage.contains(
          "authentication server"
        ) -> {
          failureClose()
        }
      }
    }
  }

  /**
   * React to the requests the page makes rather than to finished loads. lifecycleScope launches on
   * the main dispatcher, which the WebView calls inside these tasks need.
   */
  override fun shouldInterceptRequest(request: WebResourceRequest?, response: WebResourceResponse?) {
    super.shouldInterceptRequest(request, response)
    val requestUrl = request?.url.toString()
    // A captcha request means the Aadhaar form is showing: start reading the captcha, then try
    // five times, a second apart, to focus the Aadhaar field and attach its keyup listener, and
    // attach the captcha listener.
    if (requestUrl.contains("generateCaptcha")) {
      captchaReadTask?.cancel()
      captchaReadTask = lifecycleScope.launch {
        readCaptcha()
      }

      aadhaarNumberChangeTask?.cancel()
      aadhaarNumberChangeTask = lifecycleScope.launch {
        repeat(5) {
          delay(1000)
          callFocusAadhaarCode()
          addAdhaarChangeEvent()
        }
      }

      captchaNumberChnageTask?.cancel()
      captchaNumberChnageTask = lifecycleScope.launch {
        addCaptchaChangeEvent()
      }
    } else if (requestUrl.contains("tathya.uidai.gov.in") && requestUrl.contains("generateOTPForOAuth")) {
      addMessageChangeTask =  lifecycleScope.launch(Dispatchers.Main) { addMessageChangeObserver(20) }
      addOTPMessageChangeTask = lifecycleScope.launch(Dispatchers.Main) { addOtpMessageChangeObserver() }
    }
  }

  override fun refreshCaptcha() {
    // While readCaptcha is still polling, a manual refresh is ignored so the pending read isn't
    // interrupted.
    if (captchaReadTask?.isActive == true) return
    reLoadCaptcha()
  }

  /**
   * After 1 s, clicks the first child of the form button and starts the OTP observer loop to catch
   * the OTP-sent or error text.
   */
  override fun setAadhaarCaptcha(aadhaar: String?, captcha: String?) {
    lifecycleScope.launch(Dispatchers.Main) {
      delay(1000)
      binding?.webView?.loadUrl("javascript:(function(){var submitBtn = document.getElementsByClassName('form-section__button')[0].firstChild;if(submitBtn){submitBtn.click();}})();")
    }
    addOTPMessageChangeTask = lifecycleScope.launch(Dispatchers.Main) { addOtpMessageChangeObserver() }
  }

  override fun resendOtp() {
    oKycViewModel.otp.set("")
    // 60 marks a fresh resend; resentOtpMessageChange then ignores a page countdown of 1 while the
    // timer still reads 60.
    oKycViewModel.resentOtpTimer.set(60)
    binding?.webView?.loadUrl("javascript:(function(){var submitBtn = document.getElementsByClassName('form-section__resend-otp-button')[0];if(submitBtn){submitBtn.click();}})();")
  }

  override fun focusAadhaarCode() {
    callFocusAadhaarCode()
  }

  override fun focusCaptchaCode() {
    callFocusCaptchaCode()
  }

  override fun focusOtpCode() {
    callFocusOtpCode()
  }

  override fun focusShareCode() {
    callFocusShareCode()
  }

  /**
   * Maps the listener's close to the private close, dropping errorCode and failingUrl and sending
   * no file.
   */
  override fun close(responseCode: Int, message: String, errorCode: Int, failingUrl: String?) {
    close(responseCode, message, null)
  }

  /**
   * Keyup callback from the Aadhaar listener. The listener script calls it with '' as soon as it
   * attaches, so the first successful install stops the retry loop.
   */
  @android.webkit.JavascriptInterface
  fun aadhaarNumber(aadhaarNumber: String?) {
    aadhaarNumberChangeTask?.cancel()
    oKycViewModel.aadhaar.set(aadhaarNumber)
  }

  /**
   * Keyup callback for the captcha field; the first call, made with '' on install, cancels the
   * captcha-listener task.
   */
  @android.webkit.JavascriptInterface
  fun captchaNumber(captcha: String?) {
    captchaNumberChnageTask?.cancel()
    oKycViewModel.captcha.set(captcha)
  }

  /**
   * Clears the native image, blanks the img src and clicks the captcha box's last child to request
   * a new captcha; the new image arrives through readCaptcha or the page's next captcha request.
   */
  fun reLoadCaptcha() {
    oKycViewModel.captchaImage.set(null)
    lifecycleScope.launch(Dispatchers.Main) {
      binding?.webView?.loadUrl(
        """javascript:window.onload = (function(){var captchaBlock = document.getElementsByClassName('form-section__captcha-box')[0].childNodes[0]; var retryButton = document.getElementsByClassName('form-section__captcha-box')[0];if(!captchaBlock) return;captchaBlock.firstChild.src = ''; retryButton.lastChild.click();}) ();"""
      )
    }
  }

  /**
   * Only a base64 JPEG data URL is accepted: "data:image/jpeg;base64,AAAA" splits into ["",
   * "AAAA"], size 2, and element 1 is decoded into the bitmap; any other src leaves the image and
   * the readCaptcha task untouched.
   */
  @android.webkit.JavascriptInterface
  fun setCaptcha(captchaSrc: String?) {
    oKycViewModel.progressMessage.set("")
    val src = captchaSrc?.split("data:image/jpeg;base64,")
    if (src != null && src.size > 1) {
      captchaReadTask?.cancel()
      val data = Base64.decode(src[1], Base64.DEFAULT)
      val bitmap = BitmapFactory.decodeByteArray(data, 0, data.size)
      oKycViewModel.captchaImage.set(bitmap)
      // When a new image arrives after an OTP attempt, the old typed captcha is cleared because it
      // belonged to the previous image.
      if (oKycViewModel.sendingOtp.get()) {
        oKycViewModel.captcha.set("")
      }
      oKycViewModel.sendingOtp.set(false)
    }
  }

  @android.webkit.JavascriptInterface
  fun resentOtpMessageChange(resentOtpMessage: String?) {
    if (resentOtpMessage == null) return
    // Keeps only the digits, so "Resend OTP in 45 seconds" becomes 45; text without digits gives
    // "", whose NumberFormatException is swallowed and leaves the timer unchanged.
    val numberString = resentOtpMessage.replace(Regex("[^0-9]"), "")
    try {
      val timeLeft = numberString.toInt()
      if (timeLeft == 1) {
        if (oKycViewModel.resentOtpTimer.get() == 60) {
          return
        }
        lifecycleScope.launch {
          delay(1000)
          oKycViewModel.resentOtpTimer.set(0)
          delay(1000)
          oKycViewModel.resentOtpTimer.set(oKycViewModel.resentOtpTimer.get() - 1)
        }
      }
      oKycViewModel.resentOtpTimer.set(timeLeft)
    } catch (e: NumberFormatException) {
    }
  }

  @android.webkit.JavascriptInterface
  fun getOtp(otp: String?) {
    oKycViewModel.otp.set(otp)
  }

  /**
   * After 1 s, clicks the page's verify button; the watchdog then expects the next page to finish
   * loading within 10 s.
   */
  override fun setOtp(otp: String) {
    lifecycleScope.launch {
      delay(1000)
      binding?.webView?.loadUrl(
        """javascript:window.onload = (function(){var inputElement = document.querySelector('button[class="button_btn__A84dV"]');inputElement.click();}) ();"""
      )
    }
    waitForComplitionAndReload()
  }

  /**
   * Called by the scripts before they click: "login" shows the loading state and swaps the login
   * click loop for the reload watchdog. "offline ekyc" opens the share-code screen and spends five
   * seconds focusing that field and attaching its listener.
   */
  @android.webkit.JavascriptInterface
  fun buttonClicked(button: String) {
    if ("login" == button) {
      oKycViewModel.loadingObserver.set(true)
      clickLogin?.cancel()
      waitForComplitionAndReload()
    } else if ("offline ekyc" == button) {
      clickOfflineKyc?.cancel()
      oKycViewModel.validatingOtp.set(false)
      lifecycleScope.launch(Dispatchers.Main) {
        oKycViewModel.navigationObserver.set(OkycScreen.SHARE_CODE)
        shareCodeChangeTask?.cancel()
        shareCodeChangeTask = lifecycleScope.launch(Dispatchers.Main) {
          repeat(5) {
            delay(1000)
            callFocusShareCode()
            addShareCodeChangeEvent()
          }
        }
      }
    }
  }

  /**
   * After 2 s, clicks the second button of the same class the login loop uses. A separate 40 s
   * timer then restarts the flow and clears the downloading flag.
   */
  override fun downloadXml() {
    oKycViewModel.downloadingXml.set(true)
    lifecycleScope.launch(Dispatchers.Main) {
      delay(2000)
      binding?.webView?.loadUrl("javascript:(function(){var submitBtn = document.getElementsByClassName('button_btn__HeAxz')[1];if(submitBtn){submitBtn.click();}})();")
    }
    downloadXmlWaitingTask?.cancel()
    downloadXmlWaitingTask = lifecycleScope.launch {
      delay(40000)
      restartFromBeginning()
      oKycViewModel.downloadingXml.set(false)
    }
  }

  /**
   * Keyup callback for the share code; the first call, made with '' on install, cancels the
   * share-code focus loop.
   */
  @android.webkit.JavascriptInterface
  fun shareCode(shareCode: String?) {
    shareCodeChangeTask?.cancel()
    oKycViewModel.shareCode.set(shareCode)
  }

  /**
   * Reports the Aadhaar field on every keyup and calls once with '' right away, which tells Kotlin
   * the listener is attached.
   */
  private fun addAdhaarChangeEvent() {
    val event: String = "(function() {var inputElement = document.getElementsByClassName('form-section__text-field--inner-div')[0].firstChild.childNodes[1];if(!inputElement) return;inputElement.addEventListener (        'keyup',        function(event) { console.log('Aadhaar Event Key up ', event);             UIDAIListener.aadhaarNumber(inputElement.value);        });UIDAIListener.aadhaarNumber('');})()"
    binding?.webView?.loadUrl("javascript:$event")
  }

  /**
   * Same pattern for the captcha field, reached through the captcha-field DOM path used by
   * callFocusCaptchaCode.
   */
  private fun addCaptchaChangeEvent() {
    val event: String = "javascript:window.onload = (function(){var inputElement = document.getElementsByClassName('form-section__captcha-field')[0].firstChild.firstChild.childNodes[0].childNodes[1];if(!inputElement) return;inputElement.addEventListener (        'keyup',        function(event) {            UIDAIListener.captchaNumber(inputElement.value);        });UIDAIListener.captchaNumber('');})()"
    binding?.webView?.loadUrl(event)
  }

  /**
   * Same pattern for the input named otp, reported through getOtp.
   */
  private fun addOtpChangeEvent() {
    val event: String = "(function() {var inputElement = document.getElementsByName('otp')[0];if(!inputElement) return;inputElement.addEventListener (        'keyup',        function(event) { console.log('OTP Event Key up ', event);             UIDAIListener.getOtp(inputElement.value);        });UIDAIListener.getOtp('');})()"
    binding?.webView?.loadUrl("javascript:$event")
  }

  /**
   * Same pattern for the shareCode input, reported through shareCode.
   */
  fun addShareCodeChangeEvent() {
    val event: String = "(function() {var inputElement = document.getElementsByName('shareCode')[0];if(!inputElement) return;inputElement.addEventListener (        'keyup',        function(event) {            UIDAIListener.shareCode(inputElement.value);        });UIDAIListener.shareCode('');})()"
    binding?.webView?.loadUrl("javascript:$event")
  }

  /**
   * Disables the back callback and then posts the result. The bundle always carries the current
   * share code, and the file uri is non-null only on success (1001).
   */
  private fun close(responseCode: Int, message: String, uri: Uri?) {
    onBackPressedCallback?.isEnabled = false
    val fragmentResultBundle = bundleOf(
      "response_code" to responseCode,
      "message" to message,
      "share_code" to oKycViewModel.shareCode.get(),
      "aadhaar_xml" to uri
    )
    requireActivity().supportFragmentManager.setFragmentResult(
      "offline_ekyc_result",
      fragmentResultBundle
    )
  }

  /**
   * The download URL is a data URL: it is split on the PDF prefix if present, otherwise on the
   * plain-text prefix. Element 1 is the base64 payload, decoded and gzipped into a new file whose
   * uri is returned with 1001. If neither prefix is present, the split gives one element, the
   * index throws, and the catch closes with failure.
   */
  override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
    if (url == null) {
      restartFromBeginning()
      return
    }
    val base64String =
      if (url.contains("data:application/pdf;base64,")) url.split("data:application/pdf;base64,") else url.split(
        "data:text/plain;base64,"
      )
    try {
      val tstream =
        ByteArrayInputStream(Base64.decode(base64String[1], Base64.DEFAULT)) //InputStream from base64String
      val file = TorvenorUtil.createZipFile(context)
      TorvenorUtil.createGZip(tstream, file)
      tstream.close()
      val fileUri = file.toUri()
      close(1001, "Success", fileUri)
    } catch (e: Exception) {
      failureClose()
    }
  }

  companion object {
    /**
     * Start page of the flow, loaded in onViewCreated and on every restart.
     */
    private val UIDAI_URL = "https://myaadhaar.uidai.gov.in"
  }
}
