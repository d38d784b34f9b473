/*
 * Fetches the device's public IP as a WorkManager job. It reads the first line from the configured
 * URL, keeps it if validateIP accepts it, saves it under the "public_ip" preference and returns it
 * as output data. When the IS_PREVIOUS_IP_CHECK input flag is set, the stored value is loaded
 * first and serves as a fallback if the response line is rejected. An IOException ends the work as
 * a failure.
 */
package com.zaldaVia.service

import android.content.Context
import android.text.TextUtils

import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.LogUtils
import com.zaldaVia.utils.getConfig
import com.zaldaVia.utils.validateIP

import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class SavePublicIpWorker(appContext: Context, workerParameters: WorkerParameters) :
    Worker(appContext, workerParameters),KoinComponent {
    /*
   *
   * This is the entry point of the work which we have enqueued using the WorkRequest.
   * The return value is a Result which indicates whether the work was successful or not.
   * */

    companion object {
        const val IP_ADDRESS: String = "ip_address"
        const val IS_PREVIOUS_IP_CHECK: String = "is_previous_ip_check"
    }
    val appPreferences: AppPreferences = get()


    override fun doWork(): Result {
        var ip: String? = null
        val isPreviousInternetCheck = inputData.getBoolean(IS_PREVIOUS_IP_CHECK, false)
        if (isPreviousInternetCheck) {
            // With the flag set, if the stored value is "x" and the response line fails
            // validation, ip stays "x", is saved again and is returned.
            ip = appPreferences.getStringFromOtherPreference("public_ip")
        }
        try {
            val url = URL(applicationContext.getConfig(R.string.public_ip_url))
            val con: HttpURLConnection = url.openConnection() as HttpURLConnection

            try {
                val inputStream = BufferedInputStream(con.inputStream)
                val bufferedReader = BufferedReader(InputStreamReader(inputStream))
                val front = bufferedReader.readLine()
                if (validateIP(front)) ip = front
                // This can still be empty or null when there was no stored value and validation
                // failed; in that case nothing is written.
                if (!TextUtils.isEmpty(ip)) {
                    LogUtils.error("getPublicIP", "ip address -> $ip")
                    appPreferences.putStringInOtherPreference("public_ip", ip)
                }
            } finally {
                // The connection is closed even if reading throws.
                con.disconnect()
            }

            // The output ip may be null when neither a stored nor a valid fetched value exists.
            return Result.success(workDataOf(IP_ADDRESS to ip))
        } catch (exception: IOException) {
            LogUtils.error("getPublicIP", exception.message)
            return Result.failure()
        }
    }
}
