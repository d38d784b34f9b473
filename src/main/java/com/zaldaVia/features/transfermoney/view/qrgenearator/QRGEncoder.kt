/*
 * Builds a QR code bitmap from data or a Bundle, selected by a type label, and can draw an icon at
 * its centre. The init block sets the format to QR_CODE and turns the input into the string to
 * encode, recording in encoded whether any content resulted. getBitmap then renders that string
 * with ZXing. It returns null when nothing was encoded or when rendering throws. colorWhite and
 * colorBlack can be changed between construction and getBitmap to recolour the output.
 */
package com.zaldaVia.features.transfermoney.view.qrgenearator

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix
import java.util.EnumMap
import java.util.Locale

/**
 * dimension is requested as both width and height. type picks one of the content builders in
 * encodeQRCodeContents.
 */
class QRGEncoder(
    data: String?,
    bundle: Bundle?,
    type: String,
    private val dimension: Int,
    private val overlayBitmap: Bitmap?
) {
    private var contents: String? = null
    private var displayContents: String? = null
    var title: String? = null
    private var format: BarcodeFormat? = null
    var colorWhite = Color.WHITE
    var colorBlack = Color.BLACK
    /**
     * Set once in init. getBitmap checks it before doing any encoding.
     */
    private val encoded: Boolean

    /**
     * Draws onto the given bitmap itself and returns that same instance. Centring example: a
     * 400x400 code with a 100x60 icon gives posX 150 and posY 170.
     */
    private fun addOverlayIconToCenter(bitmap: Bitmap, overlayBitmap: Bitmap?): Bitmap {
        if (overlayBitmap != null) {
            val overlayWidth = overlayBitmap.width
            val overlayHeight = overlayBitmap.height
            val canvasWidth = bitmap.width
            val canvasHeight = bitmap.height
            val posX = canvasWidth * 0.5 - overlayWidth * 0.5
            val posY = canvasHeight * 0.5 - overlayHeight * 0.5
            val canvas = Canvas(bitmap)
            canvas.drawBitmap(bitmap, Matrix(), null)
            canvas.drawBitmap(overlayBitmap, posX.toFloat(), posY.toFloat(), null)
        }
        return bitmap
    }

    /**
     * format is only ever set to QR_CODE, in init, so the first branch runs. The plain-text branch
     * would apply only to other formats.
     */
    private fun encodeContents(data: String?, bundle: Bundle?, type: String): Boolean {
        if (format === BarcodeFormat.QR_CODE) encodeQRCodeContents(data, bundle, type) else if (!data.isNullOrEmpty()) {
            contents = data
            displayContents = data
            title = "text"
        }
        // Success means contents ended up as a non-empty string. An unrecognised type leaves
        // contents null, so this returns false.
        return !(contents == null || contents!!.isEmpty())
    }

    /**
     * Each recognised type sets contents, displayContents and title together. An unknown type,
     * null data, or a missing bundle leaves all three untouched.
     */
    private fun encodeQRCodeContents(data: String?, bundle: Bundle?, type: String) {
        when (type) {
            "TEXT_TYPE" -> if (data != null && data.isNotEmpty()) {
                contents = data
                displayContents = data
                title = "Text"
            }
            "EMAIL_TYPE" -> {
                val email = trim(data)
                if (email != null) {
                    contents = "mailto:$email"
                    displayContents = email
                    title = "E-Mail"
                }
            }
            "PHONE_TYPE" -> {
                val phone = trim(data)
                if (phone != null) {
                    contents = "tel:$phone"
                    displayContents =
                        PhoneNumberUtils.formatNumber(phone, Locale.getDefault().country)
                    title = "Phone"
                }
            }
            "SMS_TYPE" -> {
                val phone = trim(data)
                if (phone != null) {
                    contents = "sms:$phone"
                    displayContents =
                        PhoneNumberUtils.formatNumber(phone, Locale.getDefault().country)
                    title = "SMS"
                }
            }
            "LOCATION_TYPE" -> if (bundle != null) {
                // Float.MAX_VALUE is the default for a missing key, so a location is encoded only
                // when both LAT and LONG are present. Example: 12.5 and 77.25 give geo:12.5,77.25.
                val latitude = bundle.getFloat("LAT", Float.MAX_VALUE)
                val longitude = bundle.getFloat("LONG", Float.MAX_VALUE)
                if (latitude != Float.MAX_VALUE && longitude != Float.MAX_VALUE) {
                    contents = "geo:$latitude,$longitude"
                    displayContents = "$latitude,$longitude"
                    title = "Location"
                }
            }
            "CONTACT_TYPE" -> if (bundle != null) {
                val contactFormat = StringBuilder(100)
                val contactDisplay = StringBuilder(100)
                contactFormat.append("MECARD:")
                var name = trim(bundle.getString("name"))
                var newline: String?
                if (name != null) {
                    contactFormat.append("N:").append(escapeVCard(name)).append(';')
                    contactDisplay.append(name)
                }
                newline = trim(bundle.getString("postal"))
                if (newline != null) {
                    contactFormat.append("ADR:").append(escapeVCard(newline)).append(';')
                    contactDisplay.append('\n').append(newline)
                }
                // The set drops a number that appears under more than one key. A HashSet has no
                // fixed order, so the TEL entries may come out in any order.
                val uniquePhones: HashSet<String> = HashSet<String>(QRGContents.PHONE_KEYS.size)
                for (key in QRGContents.PHONE_KEYS) {
                    val phone = trim(bundle.getString(key))
                    if (phone != null) {
                        uniquePhones.add(phone)
                    }
                }
                for (phone in uniquePhones) {
                    contactFormat.append("TEL:").append(escapeVCard(phone)).append(';')
                    contactDisplay.append('\n')
                        .append(PhoneNumberUtils.formatNumber(phone, Locale.getDefault().country))
                }
                val uniqueEmails: HashSet<String> = HashSet<String>(QRGContents.EMAIL_KEYS.size)
                for (key in QRGContents.EMAIL_KEYS) {
                    val email = trim(bundle.getString(key))
                    if (email != null) {
                        uniqueEmails.add(email)
                    }
                }
                for (email in uniqueEmails) {
                    contactFormat.append("EMAIL:").append(escapeVCard(email)).append(';')
                    contactDisplay.append('\n').append(email)
                }

                // Website
                val urlKeyString = trim(bundle.getString("URL_KEY"))
                if (urlKeyString != null) {
                    // Unlike the other fields, the URL is appended without escapeVCard, so any ':'
                    // in it stays unescaped.
                    contactFormat.append("URL:").append(urlKeyString).append(';')
                    contactDisplay.append('\n').append(urlKeyString)
                }

                // Note
                val note = trim(bundle.getString("NOTE_KEY"))
                if (note != null) {
                    contactFormat.append("NOTE:").append(escapeVCard(note)).append(';')
                    contactDisplay.append('\n').append(note)
                }
                // An empty display means no field was found, so contents is cleared. Otherwise a
                // final ';' is added: a name "A" alone gives "MECARD:N:A;;".
                if (contactDisplay.isNotEmpty()) {
                    contactFormat.append(';')
                    contents = contactFormat.toString()
                    displayContents = contactDisplay.toString()
                    title = "Contact"
                } else {
                    contents = null
                    displayContents = null
                }
            }
        }
    }

    /**
     * Backslash-escapes ':' and ';', the MECARD field delimiters. Input containing neither is
     * returned unchanged. Example: a;b:c becomes a\;b\:c.
     */
    private fun escapeVCard(input: String): String {
        if (!input.contains(":") && !input.contains(";")) {
            return input
        }
        val length = input.length
        val output = StringBuilder(length)
        for (i in 0 until length) {
            val c = input[i]
            if (c == ':' || c == ';') {
                output.append('\\')
            }
            output.append(c)
        }
        return output.toString()
    }

    private fun trim(value: String?): String? {
        if (value == null) {
            return null
        }
        // Strips every character up to and including space at both ends, which covers ASCII
        // control characters as well as spaces.
        val trimmed = value.trim { it <= ' ' }
        // Treat all-whitespace strings as null.
        return if (trimmed.isEmpty()) {
            null
        } else trimmed
    }

    fun getBitmap(): Bitmap? {
        return try {
            if (!encoded) {
                return null
            }
            val hints: MutableMap<EncodeHintType, Any> =
                EnumMap(
                    EncodeHintType::class.java
                )
            // A margin of 0 asks ZXing for no quiet zone, so the code fills the whole bitmap.
            hints[EncodeHintType.MARGIN] = 0
            val writer = MultiFormatWriter()
            // The matrix returned can differ from the requested square, so width and height are
            // read from the result rather than from dimension.
            val result: BitMatrix = writer.encode(contents, format, dimension, dimension, hints)
            val width = result.width
            val height = result.height
            val pixels = IntArray(width * height)
            for (y in 0 until height) {
                val offset = y * width
                for (x in 0 until width) {
                    // Pixels are stored row by row: index y*width + x, matching the stride of
                    // width passed to setPixels.
                    pixels[offset + x] = if (result[x, y]) colorBlack else colorWhite
                }
            }
            var bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
            if (overlayBitmap != null) {
                bitmap = addOverlayIconToCenter(bitmap, overlayBitmap)
            }
            bitmap
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Runs after the property initialisers above, so contents and title start as null and are then
     * filled in by encodeContents.
     */
    init {
        format = BarcodeFormat.QR_CODE
        encoded = encodeContents(data, bundle, type)
    }
}
