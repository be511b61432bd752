/*
 * Supplies the Cast framework's options. It sets two notification actions, toggle playback and
 * stop casting, and shows both in the compact notification through indices 0 and 1. The
 * notification tap target and the expanded controller both point to ExpandedControlsActivity. The
 * receiver application id comes from a string resource. No extra session providers are added.
 */
package io.github.dalsavan.voipmstools.networking.google_cast;

import android.content.Context;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;

import io.github.dalsavan.voipmstools.R;

import java.util.Arrays;
import java.util.List;

/**
 * To be used with Cast Application Framework
 */
public class CastOptionsProvider implements OptionsProvider {

    @Override
    public CastOptions getCastOptions(Context context) {
        List<String> buttonActions = Arrays.asList("com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK",
                "com.google.android.gms.cast.framework.action.STOP_CASTING");
        // Each index refers to a position in buttonActions, so this list must stay within its two
        // entries.
        int[] compatButtonActionsIndices = new int[]{0, 1};

        NotificationOptions.Builder notificationBuilder = new NotificationOptions.Builder();
        notificationBuilder.setActions(buttonActions, compatButtonActionsIndices);
        notificationBuilder.setTargetActivityClassName(ExpandedControlsActivity.class.getName());
        NotificationOptions notificationOptions = notificationBuilder.build();

        CastMediaOptions.Builder mediaBuilder = new CastMediaOptions.Builder();
        mediaBuilder.setNotificationOptions(notificationOptions);
        mediaBuilder.setExpandedControllerActivityClassName(ExpandedControlsActivity.class.getName());
        CastMediaOptions mediaOptions = mediaBuilder.build();

        CastOptions.Builder castBuilder = new CastOptions.Builder();
        // Cast receiver application ID
        castBuilder.setReceiverApplicationId(context.getString(R.string.app_id));
        castBuilder.setCastMediaOptions(mediaOptions);
        return castBuilder.build();
    }

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        // Returning null means only the framework's default session provider is used.
        return null;
    }

}
