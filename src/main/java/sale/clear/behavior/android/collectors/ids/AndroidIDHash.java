/*
 * Reads the Settings.Secure ANDROID_ID through Invoke.secureRun with an empty-string fallback. It
 * returns that ID hashed with MurmurHash3.hash128x64Seed31, or null when the ID is null or empty.
 */
package sale.clear.behavior.android.collectors.ids;

import android.content.Context;
import android.provider.Settings;

import sale.clear.behavior.android.collectors.IHash;
import sale.clear.behavior.android.crypto.MurmurHash3;
import sale.clear.behavior.android.helpers.Invoke;
import sale.clear.behavior.android.helpers.StringHelper;

/**
 * @hide
 */
public class AndroidIDHash implements IHash {

    private final Context mContext;

    public AndroidIDHash(Context context) {
        mContext = context;
    }

    @Override
    public String getHash() {
        return getAndroidID();
    }

    private String getAndroidID() {
        String id = Invoke.secureRun(()-> Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID),"");
        if(StringHelper.isNotNullOrEmpty(id)){
            return MurmurHash3.hash128x64Seed31(id);
        }
        // Callers receive null rather than an empty string when no ID is available.
        return null;
    }
}
