package `in`.torvenor.sdk.gateway.model

/** Toolbar actions the host app may handle while the flow runs. */
interface AdditionalFunctionalInterfaces<T> {
    fun onFaqClick(state: T?)
    fun onCloseClick(state: T?)
}
