package sale.clear.behavior.android.collectors.observer;

import android.content.Context;

import java.util.Map;

/**
 * Receives the variables that a WebView script evaluation returns.
 */
public interface JavaScriptObserver {
    void onCollectCompleted(Context context, Map<String, String> variables);
}
