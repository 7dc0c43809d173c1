/*
 * Gson TypeToken capturing the LookResponse type for deserialization.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager.look;

import com.google.gson.reflect.TypeToken;

final class LookListTypeToken extends TypeToken<LookResponse> {
}
