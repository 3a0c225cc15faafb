/*
 * Parses one rollout parameter from a JSON string. At class load it registers RolloutConfig and
 * RolloutParameter with the same encoder instance and wraps the registry in the shared codec.
 */
package app.rollout;

import app.codec.TaggedHolder;

import encoder.EncoderRegistry;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class RolloutConfig {

    public static final TaggedHolder codec;

    public static RolloutParameter parse(String str) throws JSONException {
        JSONObject jSONObject = new JSONObject(str);
        // All five keys are required: getString and getLong throw JSONException when a key is
        // missing, and the exception propagates to the caller.
        String string = jSONObject.getString("rolloutId");
        String string2 = jSONObject.getString("parameterKey");
        String string3 = jSONObject.getString("parameterValue");
        String string4 = jSONObject.getString("variantId");
        long j = jSONObject.getLong("templateVersion");
        // Parameter values are capped at 256 characters.
        if (string3.length() > 256) {
            string3 = string3.substring(0, 256);
        }
        return new RolloutParameter(string, string2, string3, string4, j);
    }

    static {
        EncoderRegistry registry = new EncoderRegistry();
        registry.register(RolloutConfig.class, LoadingDismissCallback.INSTANCE);
        registry.register(RolloutParameter.class, LoadingDismissCallback.INSTANCE);
        codec = new TaggedHolder(registry, 17);
    }    
}
