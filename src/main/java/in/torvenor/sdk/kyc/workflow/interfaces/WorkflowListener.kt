package `in`.torvenor.sdk.kyc.workflow.interfaces

/** What the workflow page asks of the fragment that shows it (through AndroidKycListener). */
interface WorkflowListener {
    fun onSuccess()
    fun onFailure(code: Int, lastState: String)
    fun startUpiApp(packageName: String, intentUrl: String)
    fun getInstalledApps(intentUrl: String): String?
    fun openExternalLink(url: String)
}
