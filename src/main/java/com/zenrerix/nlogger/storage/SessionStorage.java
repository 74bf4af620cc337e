/*
 * Starting a session clears the session-scoped preferences and stores a fresh UUID under
 * nth_session.
 */
package com.zenrerix.nlogger.storage;

import android.content.Context;

import com.zenrerix.nlogger.util.IdGenerator;

public class SessionStorage extends BaseStorage {
    public void startSession() {
        this.clear();
        this.putString("nth_session", IdGenerator.generateUuid());
    }

    public SessionStorage(final Context context){
        super(context, StorageScope.SESSION);
    };
}
