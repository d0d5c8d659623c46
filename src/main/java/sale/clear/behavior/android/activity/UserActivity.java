/*
 * Holds a random session identifier with a sliding expiry. Construction and refresh each set the
 * expiry thirty minutes past the current time, and isExpired turns true once that moment has
 * passed.
 */
package sale.clear.behavior.android.activity;

import java.util.Date;
import java.util.UUID;

import sale.clear.behavior.android.helpers.DateHelper;

public class UserActivity {
    private static final int MINUTES_TO_EXPIRE = 30;

    private UUID userActivityID;
    private Date expires;

    public UserActivity() {
        this.userActivityID = UUID.randomUUID();
        this.refresh();
    }

    public boolean isExpired() {
        return new Date().after(this.expires);
    }

    public void refresh() {
        this.expires = DateHelper.addMinutes(new Date(), MINUTES_TO_EXPIRE);
    }

    @Override
    public String toString() {
        String uuidString = this.userActivityID.toString();
        // Removing the dashes leaves the 32 hex digits of the UUID.
        return uuidString.replace("-","");
    }
}
