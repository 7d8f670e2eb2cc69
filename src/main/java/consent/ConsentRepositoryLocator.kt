package consent

import app.resources7.DalreraPrivacy
import com.dalrera.android.services.privacy.dataservice.impl.PrivacyDataServiceImpl

/** Gives the consent data of the privacy service, once it is built. */
object ConsentRepositoryLocator {

    @JvmStatic
    fun get(): PrivacyDataServiceImpl = DalreraPrivacy.instance.dataCache
}
