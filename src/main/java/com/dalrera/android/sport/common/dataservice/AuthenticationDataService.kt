package com.dalrera.android.sport.common.dataservice

/**
 * The sport account data service (active account, selected line, user rights, tokens) under the
 * name the TV screens and the player reporter use.
 */
typealias AuthenticationDataService = SportAuthenticationDataService
