/*
 * Implements ServiceEndpoints by forwarding every getter to a static helper in
 * ServiceEndpoints.ServiceEndpointsKt, passing this instance; it holds no state.
 */
package delegates;

import annotations.NotNull;

import app.endpoint.ServerEndpoint;
import app.endpoints.ServiceEndpoints;

public final class ProxyResult implements ServiceEndpoints {

    @Override
    @NotNull
    public ServerEndpoint getSelfCareRmcEndpoint() {
        // The result comes from the getSunBaseProdEndpoint helper.
        return ServiceEndpoints.ServiceEndpointsKt.getSunBaseProdEndpoint(ProxyResult.this);
    }

    @Override
    @NotNull
    public ServerEndpoint getSelfCareEndpoint() {
        // The result comes from the getPrivacyEndpoint helper.
        return ServiceEndpoints.ServiceEndpointsKt.getPrivacyEndpoint(ProxyResult.this);
    }

    @Override
    @NotNull
    public ServerEndpoint getMailEndpoint() {
        // The result comes from the getSelfCareEndpoint helper.
        return ServiceEndpoints.ServiceEndpointsKt.getSelfCareEndpoint(ProxyResult.this);
    }

    @Override
    @NotNull
    public ServerEndpoint getRmcEndpoint() {
        // The result comes from the getVipEndpoint helper.
        return ServiceEndpoints.ServiceEndpointsKt.getVipEndpoint(ProxyResult.this);
    }

    @Override
    @NotNull
    public ServerEndpoint getCasEndpoint() {
        // The result comes from the getRmcEndpoint helper.
        return ServiceEndpoints.ServiceEndpointsKt.getRmcEndpoint(ProxyResult.this);
    }

    @Override
    @NotNull
    public ServerEndpoint getVipEndpoint() {
        // The result comes from the getMailEndpoint helper.
        return ServiceEndpoints.ServiceEndpointsKt.getMailEndpoint(ProxyResult.this);
    }

    @Override
    @NotNull
    public ServerEndpoint getPrivacyEndpoint() {
        // The result comes from the getSelfCareRmcEndpoint helper.
        return ServiceEndpoints.ServiceEndpointsKt.getSelfCareRmcEndpoint(ProxyResult.this);
    }

    @Override
    @NotNull
    public ServerEndpoint getSunBaseProdEndpoint() {
        // The result comes from the getCasEndpoint helper.
        return ServiceEndpoints.ServiceEndpointsKt.getCasEndpoint(ProxyResult.this);
    }
}
