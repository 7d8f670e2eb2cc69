package com.dalrera.android.services.account.api.data

/** An account set is the account manager and token provider of one account type. */
typealias AccountManagerSet = AccountDependencies
