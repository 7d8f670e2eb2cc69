/*
 * Adds account and line identifiers to a mutable parameter map for player requests.
 * addRequestParams delegates to addLineParams. That method puts the ASC id when one exists, then
 * adds one identifier chosen by the concrete type of the currently selected line.
 */
package com.dalrera.android.sport.common.player;

import com.dalrera.android.sport.common.dataservice.SportAuthenticationDataService;
import com.dalrera.android.tv.authent.model.VinciLine;

import java.util.HashMap;

public final class PlayerRequestParams {

    /**
     * Keys and values added are Strings; put replaces any entry already under the same key.
     */
    public static final void addRequestParams(HashMap params, SportAuthenticationDataService authenticationDataService) {
        PlayerRequestParams.addLineParams(params, authenticationDataService);
    }

    private static final void addLineParams(HashMap<String, String> params, SportAuthenticationDataService authenticationDataService) {
        String ascId = authenticationDataService.currentAscId();
        // Skipped when null, so no "idAsc" entry is added without an id.
        if (ascId != null) {
            params.put("idAsc", ascId);
        }
        VinciLine vinciLine = authenticationDataService.currentSelectedLine();
        // The first matching type wins; box 5G and mobile lines both write "msisdn". A null line
        // or any other line type adds nothing, so a mobile line gives only {"idAsc"?, "msisdn"}.
        if (vinciLine instanceof VinciLine.VinciLandLine) {
            params.put("siebelId", ((VinciLine.VinciLandLine) vinciLine).getSiebelId());
        } else if (vinciLine instanceof VinciLine.VinciNcLandLine) {
            params.put("procableId", ((VinciLine.VinciNcLandLine) vinciLine).getProcableId());
        } else if (vinciLine instanceof VinciLine.VinciBox5GLine) {
            params.put("msisdn", ((VinciLine.VinciBox5GLine) vinciLine).getMsisdn());
        } else if (vinciLine instanceof VinciLine.VinciMobileLine) {
            params.put("msisdn", ((VinciLine.VinciMobileLine) vinciLine).getMsisdn());
        } else if (vinciLine instanceof VinciLine.VinciOttLine) {
            params.put("ottId", ((VinciLine.VinciOttLine) vinciLine).getOttId());
        } else if (vinciLine instanceof VinciLine.VinciOmtLine) {
            params.put("omtId", ((VinciLine.VinciOmtLine) vinciLine).getOmtId());
        }
    }

}
