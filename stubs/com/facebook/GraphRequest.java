// Stands in for the Facebook SDK's Graph API request (com.facebook.GraphRequest); only its JSON-object callback type
// is named, by app/ui/login/LoginDialogListener. No Graph request is ever made here.
package com.facebook;

import org.json.JSONObject;

public class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}
