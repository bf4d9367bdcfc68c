/*
 * Holds a VpnService interface with one private address while the service is started, and exposes
 * itself through a local binder so a bound component can call stopLocalVpn. onStartCommand opens
 * the interface once, and stopLocalVpn or onDestroy closes it. vpnInterface is the only state.
 */
package ixnenor.qwerty.com.antiming;

import android.content.Intent;
import android.net.VpnService;
import android.os.Binder;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

import ixnenor.qwerty.com.util.Logger;

/**
 * Local VPN that runs while the anti-mining scan does. It only sets up its own interface; no
 * route is added, so no traffic is sent through it.
 */
public class LocalVPNService extends VpnService {

    /**
     * It is added with a /32 prefix below, so the interface's network is this single address.
     */
    private static final String VPN_ADDRESS = "10.0.0.2";

    /**
     * Handed to in-process clients that need stopLocalVpn.
     */
    private final IBinder binder = new LocalVPNServiceBinder();

    /**
     * null until the interface is established, and again once it is closed.
     */
    private ParcelFileDescriptor vpnInterface = null;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Repeated start commands reuse the open interface instead of building a second one.
        if (vpnInterface == null) {
            // establish() gives null when the user has not given VPN consent.
            try {
                vpnInterface = new Builder()
                        .addAddress(InetAddress.getByName(VPN_ADDRESS), 32)
                        .establish();
            } catch (UnknownHostException e) {
                // vpnInterface stays null here, so the next start command tries again.
                Logger.loge("LocalVPNService", "vpn address: " + e.getMessage());
            }
        }
        // The system does not recreate the service after killing it, so the interface returns only
        // through a new start command.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The system binds with SERVICE_INTERFACE and gets VpnService's own binder.
        if (intent != null && SERVICE_INTERFACE.equals(intent.getAction())) {
            return super.onBind(intent);
        }
        return binder;
    }

    /**
     * Closes the interface and stops the service. Calling it again does nothing more.
     */
    public void stopLocalVpn() {
        closeVpnInterface();
        // stopSelf leads to onDestroy, which calls closeVpnInterface again. The null check there
        // makes that second call do nothing.
        stopSelf();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        closeVpnInterface();
    }

    private void closeVpnInterface() {
        if (vpnInterface != null) {
            try {
                vpnInterface.close();
            } catch (IOException e) {
                Logger.loge("LocalVPNService", "close vpn interface: " + e.getMessage());
            }
            // Cleared even when close throws, so the interface is never closed twice and a later
            // start builds a fresh one.
            vpnInterface = null;
        }
    }

    public class LocalVPNServiceBinder extends Binder {
        public LocalVPNService getServiceInstance() {
            return LocalVPNService.this;
        }
    }
}
