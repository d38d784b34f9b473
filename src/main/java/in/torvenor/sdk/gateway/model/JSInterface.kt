package `in`.torvenor.sdk.gateway.model

/** An object added to the web view as a JavaScript interface under [name]. */
class JSInterface(val name: String, val jsObject: Any)
