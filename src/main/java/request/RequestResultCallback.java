/*
 * Carries a map result back into request handling. The constructor captures a strategy, key,
 * payload, config and kind code, and onResult passes them with the map to the handler that kind
 * selects.
 */
package request;

import com.phonepe.intent.sdk.core.ObjectFactoryInitializationStrategy;

import java.util.Map;

import processing.ResponseProcessor;

import org.json.JSONObject;

import handling.RequestConfig;
import handling.RequestHandler;

public final class RequestResultCallback implements RequestHandler.MapResultCallback {
    public final int kind;
    /**
     * Cast to RequestHandler for kinds 0 to 2 and to ResponseProcessor for any other kind, so the
     * object supplied must match the kind.
     */
    public final ObjectFactoryInitializationStrategy strategy;
    public final String key;
    /**
     * Holds a String for kinds 0 to 2 and a JSONObject otherwise; a mismatch throws
     * ClassCastException in onResult.
     */
    public final Object _object;
    public final RequestConfig config;

    public RequestResultCallback(ObjectFactoryInitializationStrategy strategy,
                                 String key,
                                 Object _object,
                                 RequestConfig config,
                                 int kind) {
        this.kind = kind;
        this.strategy = strategy;
        this.key = key;
        this._object = _object;
        this.config = config;
    }

    @Override
    public final void onResult(Map params) {
        switch (kind) {
            case 0:
                // For example, kind 0 hands a RequestHandler and a String payload to
                // processStringResult along with the params map; kinds 1 and 2 take the same
                // arguments in the same order.
                RequestHandler.processStringResult((RequestHandler) strategy, key, (String) _object, config, params);
                break;
            case 1:
                RequestHandler.forwardStringResult((RequestHandler) strategy, key, (String) _object, config, params);
                break;
            case 2:
                RequestHandler.dispatchStringResult((RequestHandler) strategy, key, (String) _object, config, params);
                break;
            // Every kind of 3 or more, and any negative kind, takes the JSON path.
            default:
                ResponseProcessor.processJsonResult((ResponseProcessor) strategy, key, (JSONObject) _object, config,
                        params);
                break;
        }
    }
}
