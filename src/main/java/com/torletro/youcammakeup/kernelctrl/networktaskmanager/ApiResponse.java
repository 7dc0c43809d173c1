/*
 * Response model holding a status string that starts as the OK constant's name, plus one shared
 * default Gson instance for converting such objects.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

import com.torletro.youcammakeup.kernelctrl.networkmanager.NetworkManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pf.common.gson.Gsonlizable;

@Gsonlizable
public class ApiResponse {
    public static final Gson GSON = new GsonBuilder().create();
    private final String status = NetworkManager.ResponseStatus.OK.name();
}
