// Robolectric shadow for Play services' location settings check (play-services-location). On a device,
// LocationServices' SettingsClient asks the Google Play services app whether the device's location is
// on; under Robolectric there is no Play services app, and the real call never answers the app. So it
// answers as that app does, from the device's own location settings (Robolectric's LocationManager):
// on, the check passes; off, it fails with the resolution that opens the location settings. The fixes
// themselves come from the LocationManager, which the app also listens to. Listed in robolectric.properties.
package com.zaldaVia;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(LocationServices.class)
public class ShadowLocationServices {
    @Implementation
    protected static SettingsClient getSettingsClient(Activity activity) {
        return settingsClient(activity);
    }

    @Implementation
    protected static SettingsClient getSettingsClient(Context context) {
        return settingsClient(context);
    }

    private static SettingsClient settingsClient(Context context) {
        LocationManager manager = context.getSystemService(LocationManager.class);
        return new SettingsClient() {
            @Override
            public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
                boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                boolean network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                if (!gps && !network) {
                    PendingIntent settings = PendingIntent.getActivity(context, 0,
                        new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
                    return Tasks.forException(new ResolvableApiException(
                        new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, null, settings)));
                }
                return Tasks.forResult(new LocationSettingsResponse(new LocationSettingsResult(Status.RESULT_SUCCESS,
                    new LocationSettingsStates(gps, network, false, gps, network, false))));
            }

            @Override
            public Task<Boolean> isGoogleLocationAccuracyEnabled() {
                throw new UnsupportedOperationException("not called by the app");
            }

            @Override
            public ApiKey<Api.ApiOptions.NoOptions> getApiKey() {
                throw new UnsupportedOperationException("not called by the app");
            }
        };
    }
}
