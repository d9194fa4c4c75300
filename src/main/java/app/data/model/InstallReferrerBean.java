/*
 * Holds install referrer data: the referrer string, the click and install-begin times in seconds
 * from both client and server, the install version, an instant flag, and user, app instance and
 * package ids. Its only behavior is toString, which lists every field.
 */
package app.data.model;

public class InstallReferrerBean {
    public String installReferrer;
    public long referrerClickTimestampSeconds;
    public long installBeginTimestampSeconds;
    public long referrerClickTimestampServerSeconds;
    public long installBeginTimestampServerSeconds;
    public String installVersion;
    public boolean googlePlayInstant;

    /**
     * Labels use snake_case names instead of the field names; string fields are wrapped in single
     * quotes and print as null when unset.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("InstallReferrerBean{");
        sb.append("install_referrer='").append(installReferrer).append('\'');
        sb.append(", referrer_click_timestamp_seconds=").append(referrerClickTimestampSeconds);
        sb.append(", install_begin_timestamp_seconds=").append(installBeginTimestampSeconds);
        sb.append(", referrer_click_timestamp_server_seconds=")
                .append(referrerClickTimestampServerSeconds);
        sb.append(", install_begin_timestamp_server_seconds=")
                .append(installBeginTimestampServerSeconds);
        sb.append(", install_version='").append(installVersion).append('\'');
        sb.append(", google_play_instant=").append(googlePlayInstant);
        sb.append(", user_id='").append(userId).append('\'');
        sb.append(", app_instance_id='").append(appInstanceId).append('\'');
        sb.append(", package_name='").append(packageName).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public String userId;
    public String appInstanceId;
    public String packageName;
}
