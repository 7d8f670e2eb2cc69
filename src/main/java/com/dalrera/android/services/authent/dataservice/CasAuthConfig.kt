package com.dalrera.android.services.authent.dataservice

open class CasAuthConfig
    @JvmOverloads
    constructor(private val profileId: Int = 0,
                private val userId: String? = null,
                private val sessionId: String? = null,
                private val wsIdAppName: String = "unknown") {

    fun getProfileId() = profileId

    fun getUserId() = userId

    fun getSessionId() = sessionId

    fun getWsIdAppName() = wsIdAppName
}
