/*
 * Holds details of one installed app. Equality and hashing use only the package name, so a set
 * keeps a single entry for each package.
 */
package `in`.torvenor.sdk.kyc.upiflow

class PackageInfo {
    var versionCode: Long? = null
    var packageName: String = ""
    var name: String = ""
    var versionName: String = ""

    companion object {}

    /**
     * Two instances with the same package name but different names or versions count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as PackageInfo
        if (packageName != other.packageName) return false
        return true
    }

    override fun hashCode(): Int {
        return packageName.hashCode()
    }
}
