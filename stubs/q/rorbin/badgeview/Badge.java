// Stands in for BadgeView's Badge interface (q.rorbin.badgeview.Badge, minified h0.h.a.a; the library is not served
// by any registry here): a number or dot badge bound to a target view.
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {
    Badge bindTarget(View targetView);

    /** 0 hides the badge, a negative number shows a dot, a positive one shows the number (99+ above 99). */
    Badge setBadgeNumber(int badgeNumber);

    Badge setBadgeGravity(int gravity);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge stroke(int color, float width, boolean isDpValue);
}
