// Stand-in for Firebase Performance Monitoring's Trace (not served here): times a named span and
// keeps its metrics; on stop() it writes them to the log instead of uploading them.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class Trace {
    private final String name;
    private final Map<String, Long> metrics = new LinkedHashMap<>();
    private long startedAt = -1;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        startedAt = SystemClock.elapsedRealtime();
    }

    public void stop() {
        if (startedAt < 0) return;
        Log.i("FirebasePerformance", "trace " + name + " took "
                + (SystemClock.elapsedRealtime() - startedAt) + " ms, metrics " + metrics);
        startedAt = -1;
    }

    public void putMetric(String metricName, long value) {
        metrics.put(metricName, value);
    }

    public void incrementMetric(String metricName, long by) {
        Long current = metrics.get(metricName);
        metrics.put(metricName, (current == null ? 0 : current) + by);
    }
}
