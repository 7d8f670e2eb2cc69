/*
 * Turns a stored ActiveAccountEntity into the ActiveAccount model, copying its login and account
 * type.
 */
package com.dalrera.android.tv.authent.dataservice.impl;

import org.jetbrains.annotations.Nullable;

import app.database.ActiveAccountEntity;

import authent.account.ActiveAccount;

public final class ActiveAccountMapper {

    @Nullable
    public static final ActiveAccount toAccountModel(@Nullable ActiveAccountEntity entity) {
        // A null entity, such as an empty table, maps to null instead of throwing.
        if (entity == null) return null;
        return new ActiveAccount(entity.getLogin(), entity.getAccountType());
    }
}
