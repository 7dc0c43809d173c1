/*
 * Reads three server domain strings from a domain-config reply once the base status is OK, and
 * leaves all three null otherwise. getDomain chooses between the testbed and production domains
 * from the SDK's preview mode each time it is called, so a later change of mode is reflected
 * without reparsing.
 */
package com.torletro.youcammakeup.kernelctrl.networkmanager.response;

import com.torletro.youcammakeup.kernelctrl.networkmanager.NetworkManager;
import com.torletro.youcammakeup.kernelctrl.sdk.SdkSettings;

import org.json.JSONException;

public class DomainConfigResponse extends BaseResponse {

    private final String testbedDomain;
    private final String productionDomain;
    private final String heServerDomain;

    public DomainConfigResponse(String rawResponse) throws JSONException {
        super(rawResponse);

        // The fields are final, so this early path must assign all three before returning; a
        // non-OK reply is never searched for keys that it may lack.
        if (status != NetworkManager.ResponseStatus.OK) {
            testbedDomain = null;
            productionDomain = null;
            heServerDomain = null;
            return;
        }

        // Each getString throws JSONException for a missing key, so an OK reply without any one of
        // the three keys fails construction.
        testbedDomain = this.json.getString("testbeddomain");
        productionDomain = this.json.getString("productiondomain");
        heServerDomain = this.json.getString("heServerDomain");
    }

    public String getTestbedDomain() {
        return testbedDomain;
    }

    public String getProductionDomain() {
        return productionDomain;
    }

    public String getHeServerDomain() {
        return heServerDomain;
    }

    /**
     * The server domain of the current mode: the testbed one in preview mode, else production.
     */
    public String getDomain() {
        return SdkSettings.getInstance().isPreviewMode() ? testbedDomain : productionDomain;
    }
}
