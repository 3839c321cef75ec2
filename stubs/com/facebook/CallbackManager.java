// Stand-in for the Facebook SDK's CallbackManager: login results come straight from LoginManager,
// so an activity result carries nothing for it.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
