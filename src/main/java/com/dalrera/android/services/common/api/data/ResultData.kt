package com.dalrera.android.services.common.api.data

/**
 * Result of a request published through LiveData.
 * @param R the type of the result
 * @param E the type of the error
 */
class ResultData<R, E>
