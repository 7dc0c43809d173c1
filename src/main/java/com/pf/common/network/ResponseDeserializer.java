/*
 * Defines how a response string becomes a typed result and supplies a Gson-based implementation.
 * GsonDeserializer takes its Type from a TypeToken at construction, so generic results such as
 * lists keep their element type when deserialize calls fromJson.
 */
package com.pf.common.network;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pf.common.check.StringUtility;

import java.lang.reflect.Type;

public interface ResponseDeserializer<Result> {
    Result deserialize(String deserializeTarget);

    final class GsonDeserializer<Result> implements ResponseDeserializer<Result> {
        private final Gson gson;
        private final Type type;

        public GsonDeserializer(Gson gson, TypeToken<Result> typeToken) {
            this.gson = StringUtility.checkNotNull(gson);
            this.type = StringUtility.checkNotNull(typeToken).getType();
        }
        @Override
        public Result deserialize(String deserializeTarget) {
            return gson.fromJson(deserializeTarget, type);
        }
    }
}
