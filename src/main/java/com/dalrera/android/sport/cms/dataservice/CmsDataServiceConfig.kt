/*
 * Holds the CMS endpoint and consuming platform used to build the web-service provider.
 */
package com.dalrera.android.sport.cms.dataservice

data class CmsDataServiceConfig(
    val endpointCms: String,
    val consumer: CmsPlatform
)
