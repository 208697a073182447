/*
 * Checks whether the APK's signing certificate matches the SHA-1 fingerprint expected for the
 * build flavor. checkValid looks up the expected string, and getRawSignatureSha1Str reads the
 * first signer through PackageManager, hashes it and formats it as colon-separated uppercase hex.
 * The two strings are then compared. A missing expected value or an unreadable signature counts as
 * valid, while a mismatch shows a dialog whose button ends the process.
 */
package com.peltelin.driver.util

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import android.util.Log
import com.didi.sdk.business.api.DialogServiceHelper
import com.didi.sdk.business.api.DialogServiceProvider
import com.peltelin.driver.R
import java.security.MessageDigest
import java.util.Locale

class SignChecker(private val context: Context, private val flavor: String) {

    companion object {
        private const val TAG = "SignCheck -> "

        /**
         * Expected fingerprints are keyed by flavor, in the same colon-separated uppercase hex
         * form that byte2HexFormatted produces; flavors without an entry skip the check.
         */
        private val flavorSignatureStrings = mapOf(
            "seven" to "6D:3E:40:17:B8:7D:15:89:59:99:C9:A7:EF:56:61:16:FC:B1:A4:28"
        )

        private fun getRawSignature(context: Context): Signature? {
            return runCatching {
                // API 28 and later read signingInfo, and older versions fall back to the
                // signatures field. Only the first signer is used, and any exception yields null.
                if (Build.VERSION.SDK_INT >= 28) {
                    context.packageManager
                            .getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                            ?.signingInfo?.apkContentsSigners?.getOrNull(0)
                } else {
                    context.packageManager
                            .getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
                            ?.signatures?.getOrNull(0)
                }
            }.getOrNull()
        }

        private fun getRawSignatureSha1Str(context: Context): String? {
            return getRawSignature(context)?.toByteArray()?.let { getSignValidSha1String(it) }
        }

        @Suppress("unused")
        private fun getRawSignatureMd5Str(context: Context): String? {
            return getRawSignature(context)?.toByteArray()?.let { getSignValidMd5String(it) }
        }

        private fun getSignValidSha1String(paramArrayOfByte: ByteArray): String? {
            // runCatching is inline, so the return inside exits the function with the fingerprint;
            // a failure such as an unavailable algorithm falls through to null.
            runCatching {
                val localMessageDigest = MessageDigest.getInstance("SHA1")
                localMessageDigest.update(paramArrayOfByte)
                return byte2HexFormatted(localMessageDigest.digest())
            }
            return null
        }

        private fun getSignValidMd5String(paramArrayOfByte: ByteArray): String? {
            runCatching {
                val localMessageDigest = MessageDigest.getInstance("MD5")
                localMessageDigest.update(paramArrayOfByte)
                return byte2HexFormatted(localMessageDigest.digest())
            }
            return null
        }

        /**
         * Each byte becomes two hex digits. For example, toHexString of byte -85 gives ffffffab,
         * which is trimmed to its last two digits as AB, while byte 10 gives a, which is padded to
         * 0A. A 20-byte SHA-1 digest yields 59 characters with the colons.
         */
        private fun byte2HexFormatted(arr: ByteArray): String {
            val str = StringBuilder(arr.size * 2)
            for (i in arr.indices) {
                var h = Integer.toHexString(arr[i].toInt())
                val l: Int = h.length
                if (l == 1) {
                    h = "0$h"
                }
                if (l > 2) {
                    h = h.substring(l - 2, l)
                }
                str.append(h.uppercase(Locale.getDefault()))
                if (i < arr.size - 1) {
                    str.append(':')
                }
            }
            return str.toString().trim()
        }
    }

    fun checkValid(context: Context): Boolean {
        val flavorSign = flavorSignatureStrings[flavor]
        if (StringUtils.isEmpty(flavorSign)) {
            Log.e(TAG, "Failed to check.(flavorSign is null)")
            return true
        }
        val apkSign = getRawSignatureSha1Str(context)
        if (StringUtils.isEmpty(apkSign)) {
            Log.e(TAG, "Failed to check.(apkSign is null)")
            return true
        }
        Log.e(TAG, "check -> apkSign = $apkSign, flavorSign = $flavorSign")
        // Returns false only on a mismatch when the dialog service returned an id; the dialog is
        // not shown when the fingerprints match.
        if (!StringUtils.isEqual(apkSign, flavorSign) && showTipsDialog(context)) {
            return false
        }
        return true
    }

    private fun showTipsDialog(context: Context): Boolean {
        val dialogId = DialogServiceHelper.getDialogService().showDialog(context,
                DialogServiceProvider.DialogInfo.Builder()
                        .setMessage(context.resources.getString(R.string.invalidate_apk_sign_tips))
                        .setListener(KillProcessListener).build())
        return dialogId != null
    }

}
