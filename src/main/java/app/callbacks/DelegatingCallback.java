/*
 * Holds three untyped objects and implements five unrelated callback interfaces, each of which
 * casts those objects to its own expected types and forwards them, plus its own argument, to a
 * static method. Only the interface method matching what the constructor received is usable; any
 * other throws ClassCastException on its first cast.
 */
package app.callbacks;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.phonepe.intent.sdk.contracts.DeviceIdListener;

import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.Map;

import org.apache.commons.io.filefilter.PathVisitorFileFilter;
import org.apache.commons.io.function.IOSupplier;

import requests.RequestHandler;
import requests.RequestConfig;

public final class DelegatingCallback implements SynchronizationGuard.CriticalSection, Continuation,
        IOSupplier, RequestHandler.MapResultCallback, DeviceIdListener {
    /**
     * The slots keep constructor order, and each method reads them as its first three arguments,
     * so the caller must pass them in the order the intended method expects.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public DelegatingCallback(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object execute() {
        // Works only when this instance was built with a DefaultScheduler, a TransportContext and
        // an EventInternal, in that order.
        return DefaultScheduler.b((DefaultScheduler) this.first, (TransportContext) this.second, (EventInternal) this.third);
    }

    @Override
    public final Object get() {
        return PathVisitorFileFilter.a((PathVisitorFileFilter) this.first, (Path) this.second, (BasicFileAttributes) this.third);
    }

    @Override
    public final void onResult(Map map) {
        // The map delivered to this callback is passed last, after the handler, string and config
        // captured at construction.
        RequestHandler.handleMapResult((RequestHandler) this.first, (String) this.second, (RequestConfig) this.third, map);
    }

    @Override
    public final void onDeviceIdAvailable(String str) {
        // Because this class implements RequestHandler.MapResultCallback, the third slot may hold
        // another DelegatingCallback.
        RequestHandler.handleDeviceId((RequestHandler) this.first, (Map) this.second, (RequestHandler.MapResultCallback) this.third, str);
    }

    @Override
    public final Object then(Task task) {
        // The two captured tasks come first and the task being continued comes last in the
        // forwarded call.
        return FirebaseRemoteConfig.g((FirebaseRemoteConfig) this.first, (Task) this.second, (Task) this.third, task);
    }
}
