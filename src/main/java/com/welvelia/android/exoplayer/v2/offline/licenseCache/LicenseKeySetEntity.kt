package com.welvelia.android.exoplayer.v2.offline.licenseCache

import android.net.Uri
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Entity storing a License Key Set data for offline playback
 */
@Entity(tableName = "licence_key_set")
class LicenseKeySetEntity(
  // Media URL as the unique key
  @PrimaryKey @ColumnInfo(name = "url") val id: String,
  // Offline license key set ID
  @ColumnInfo(name = "offlineLicenseKeySetId") val offlineLicenseKeySetId: ByteArray,
  // Validity of the license key set
  @ColumnInfo(name = "licenceValidityMs") val licenceValidityMs: Long,
  // Duration of the license key set
  @ColumnInfo(name = "licenseDurationMs") val licenseDurationMs: Long
) {

  /**
   * The uri is stored as uri.toString(), so getByUrl must be called with that same string form.
   */
  constructor(licenseCache: LicenseCache) : this(licenseCache.mediaStreamUri.toString(),
    licenseCache.offlineLicenseKeySetId,
    licenseCache.licenseValidityMillis,
    licenseCache.licenseDurationMillis)

  fun toKeySetData() : LicenseCache
  {
    // Parses the stored url string back into a Uri; the other fields are passed through unchanged.
    return LicenseCache(Uri.parse(id), offlineLicenseKeySetId, licenceValidityMs, licenseDurationMs)
  }
}
