package com.dalrera.android.sport.common.player;

import com.dalrera.android.sport.common.dataservice.SportAuthenticationDataService;
import com.dalrera.android.tv.authent.model.VinciLine;

import java.util.HashMap;

import kotlin.Unit;

public final class PlayerRequestParams {

    /**
     * Adds line-identifying entries to the given map in place. Existing entries under the same
     * keys are overwritten.
     */
    public static final void addRequestParams(HashMap $this$addRequestParams, SportAuthenticationDataService authenticationDataService) {
        PlayerRequestParams.addLineParams($this$addRequestParams, authenticationDataService);
    }

    private static final void addLineParams(HashMap<String, String> $this$addLineParams, SportAuthenticationDataService authenticationDataService) {
        // idAsc is added only when the service returns one.
        String str = authenticationDataService.currentAscId();
        if (str != null) {
            $this$addLineParams.put("idAsc", str);
        }
        VinciLine vinciLine = authenticationDataService.currentSelectedLine();
        // At most one line-id key is added, chosen by the line's subtype. A null or unmatched line
        // adds nothing.
        if (vinciLine instanceof VinciLine.VinciLandLine) {
            $this$addLineParams.put("siebelId", ((VinciLine.VinciLandLine) vinciLine).getSiebelId());
        } else if (vinciLine instanceof VinciLine.VinciNcLandLine) {
            $this$addLineParams.put("procableId", ((VinciLine.VinciNcLandLine) vinciLine).getProcableId());
        } else if (vinciLine instanceof VinciLine.VinciBox5GLine) {
            // Box 5G and mobile lines both use the msisdn key.
            $this$addLineParams.put("msisdn", ((VinciLine.VinciBox5GLine) vinciLine).getMsisdn());
        } else if (vinciLine instanceof VinciLine.VinciMobileLine) {
            $this$addLineParams.put("msisdn", ((VinciLine.VinciMobileLine) vinciLine).getMsisdn());
        } else if (vinciLine instanceof VinciLine.VinciOttLine) {
            $this$addLineParams.put("ottId", ((VinciLine.VinciOttLine) vinciLine).getOttId());
        } else if (vinciLine instanceof VinciLine.VinciOmtLine) {
            $this$addLineParams.put("omtId", ((VinciLine.VinciOmtLine) vinciLine).getOmtId());
        } else {
            // No entry for other line types.
            Unit unit = Unit.INSTANCE;
        }
    }

}
