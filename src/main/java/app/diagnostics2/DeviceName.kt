/*
 * Builds display strings that identify the device: the Bluetooth name from system settings, or
 * else manufacturer plus model, both reduced to ASCII with no dashes or newlines, and a device id
 * with a fixed fallback literal.
 */
package app.diagnostics2

import android.content.Context
import android.os.Build
import android.provider.Settings
import com.dalrera.android.services.common.security.Device2
import org.slf4j.LoggerFactory
import java.text.Normalizer

object DeviceName {
    private val log = LoggerFactory.getLogger(DeviceName::class.java)

    /**
     * Dashes become spaces, then NFD splits accented letters so their marks are dropped along with
     * every other non-ASCII character, e.g. "Ré-TV" becomes "Re TV".
     */
    private fun toAsciiName(s: String): String {
        val dashlessName = s.replace('-',' ')
        val normalized = Normalizer.normalize(dashlessName, Normalizer.Form.NFD)
        val asciiOnly = normalized.replace("[^\\p{ASCII}]".toRegex(), "")
        return asciiOnly
    }
    private fun removeNewlines(s: String) = s.replace("\n", "")

    fun getBluetoothName(context: Context): String {
        return try {
            var name: String? = ""
            try {
                val resolver = context.contentResolver
                name =
                    Settings.Secure.getString(resolver, "bluetooth_name")
            } catch (e: Exception) {
            }
            // A failed or empty settings read falls back to the model name; any exception after
            // that yields "undef".
            if (name.isNullOrEmpty()) {
                getDeviceModelName()
            } else {
                removeNewlines(toAsciiName(name))
            }
        } catch (e: Exception) {
            "undef"
        }
    }

    fun getUniqueId(context: Context): String =
        Device2.getDeviceId(context) ?: "12345678"



    fun getDeviceModelName(): String {
        return try {
            val manuf = Build.MANUFACTURER
            val model = Build.MODEL
             removeNewlines(toAsciiName(manuf + " " + model))
        } catch (e: Exception) {
            "undef"
        }
    }

 }
