// Stand-in: Mobile Ads' loader core (an ad service, not rebuilt); a load posts one native ad.
package v6;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import c8.ar;
import c8.vu;

public class AdCore {

    public i7.b_2.c_2 listener;

    public void Y2(vu options) throws RemoteException {
    }

    public ar a(Context context, ar request) {
        return request;
    }

    public void Z4(ar request) throws RemoteException {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(new i7.b_2("Test ad")));
    }
}
