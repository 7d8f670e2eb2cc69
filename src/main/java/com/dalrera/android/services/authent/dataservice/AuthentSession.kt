/*
 * Groups the inputs of one authentication session: context, CAS config, flavor defaulting to SFR,
 * and OTP sender brand.
 */
package com.dalrera.android.services.authent.dataservice

import android.content.Context
import com.dalrera.android.services.authent.model.OtpSenderBrand

class AuthentSession(val context: Context,
                     val casAuthConfig: CasAuthConfig,
                     val authentFlavor: AuthentFlavor = AuthentFlavor.SFR,
                     val clientProfile: OtpSenderBrand)
