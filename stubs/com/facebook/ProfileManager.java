// Stands in for the Facebook SDK's ProfileManager (com.facebook.ProfileManager): holds the current profile in memory
// (none until a test or the stand-in login sets one); Profile's static methods use it.
package com.facebook;

public final class ProfileManager {
    private static final ProfileManager INSTANCE = new ProfileManager();

    private Profile currentProfile;

    public static ProfileManager getInstance() {
        return INSTANCE;
    }

    public Profile getCurrentProfile() {
        return currentProfile;
    }

    /**
     * Not saved or broadcast, unlike the SDK's ProfileManager.
     */
    public void setCurrentProfile(Profile profile) {
        currentProfile = profile;
    }
}
