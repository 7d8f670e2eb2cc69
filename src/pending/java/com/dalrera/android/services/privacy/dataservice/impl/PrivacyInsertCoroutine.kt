/*
 * Replaces the stored privacy response and purpose values for one session and hands back that
 * session's earlier purposes through resultHolder. The earlier purposes are read first, so the
 * caller can compare old and new. The session's privacy and purpose rows are then deleted and
 * rebuilt from the response through PrivacyConverter.
 */
package com.dalrera.android.services.privacy.dataservice.impl

import com.dalrera.android.services.privacy.database.PrivacyDatabase
import com.dalrera.android.services.privacy.model.PrivacyDataResponse
import com.dalrera.android.services.privacy.model.PrivacySession
import dbmodel.PrivacyDbModel
import app.privacy.PrivacyPurposeValueDbModel
import dbmodel.SessionPurposeDbModel
import kotlin.jvm.internal.Ref
import app.privacy.mapping.PrivacyConverter

suspend fun PrivacyInsertCoroutine(
    database: PrivacyDatabase,
    resultHolder: Ref.ObjectRef<List<SessionPurposeDbModel?>>,
    session: PrivacySession,
    response: PrivacyDataResponse
) {
    val dbWrite = database.privacyDao()
    // -> store current data as it may exists from this session
    resultHolder.element = dbWrite.getSessionPurposes(session.getIdentifiant())
    // -> delete previous data to save response
    dbWrite.deletePrivacy(session.getIdentifiant())
    // Both deletes use the same session identifier, so rows from an earlier response for this
    // session cannot mix with the new ones.
    dbWrite.deletePurposes(session.getIdentifiant())
    // -> save response
    val privacy: PrivacyDbModel = PrivacyConverter.convertResponse(
        response,
        session
    )
    dbWrite.insertPrivacy(privacy)
    // -> regenerate/save consents for this session
    val purposesValueDbModels: List<PrivacyPurposeValueDbModel?> =
        PrivacyConverter.convertPurposes(
            response,
            session
        )
    // These purpose rows come from the same response and session as the privacy row inserted
    // above.
    dbWrite.insertPurposes(purposesValueDbModels)
}
