/*
 * Gson-mapped holder for a response whose "createToken" JSON member is deserialized into a
 * CreateToken and exposed read-only.
 */
package com.dalrera.android.services.account.sfr.remote.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalrera.android.services.authent.ws.cas.CreateToken;

/**
 * Create token response
 */

public class CreateTokenResponse {

    @SerializedName("createToken")
    @Expose
    private CreateToken createToken;

    public CreateToken getCreateToken() {
        return createToken;
    }

}
