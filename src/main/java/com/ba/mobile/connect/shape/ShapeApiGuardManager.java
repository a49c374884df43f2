/*
 * Wraps one APIGuard object for the whole app. init must run once with the Application before
 * getServices, because it stores the application used for resources and hands the guard its
 * settings with this object as callback. The log callback writes only in debug builds, and
 * checkCertificates and onReady do nothing. Feature flags decide whether the guard is enabled and
 * which service names getServices returns. getLocalIpAddress finds the device's IPv4 address.
 */
package com.ba.mobile.connect.shape;

import android.app.Application;
import android.util.Log;

import com.apiguard.APIGuard;
import com.ba.mobile.R;
import com.ba.mobile.enums.UrlEnum;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.cert.Certificate;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiGuardCallback;
import unnamed.DebugFlags;
import unnamed.ErrorReporter;
import unnamed.FeatureFlags;

public class ShapeApiGuardManager implements ApiGuardCallback
{

    public static final String SHAPE_ERROR = "ShapeError";
    private static final ShapeApiGuardManager INSTANCE = new ShapeApiGuardManager();

    private Application application;

    private APIGuard apiGuard;

    private ShapeApiGuardManager()
    {
        // Created along with the singleton, so getApiGuard returns the same non-null object before
        // and after init.
        apiGuard = new APIGuard();
    }

    public static ShapeApiGuardManager getInstance()
    {
        return INSTANCE;
    }

    public APIGuard getApiGuard()
    {
        return apiGuard;
    }

    public void init( Application application )
    {
        this.application = application;

        Map<String,Object> params = new HashMap<>();

        if (DebugFlags.isDebugEnabled())
            Log.i("APIGuard", "----------APIGuard Initialization Start----------");

        // Settings come from the integrity-check URL and from app resources: guarded domains,
        // update interval, key cache TTL and AID.
        params.put("INTEGRITYCHECKURL", UrlEnum.SHAPE_INTEGRITY_CHECK_URL.getUrl());
        params.put("GUARDEDDOMAINS", this.application.getResources().getStringArray(R.array.guarded_domain_values));
        params.put("UPDATEINTERVAL",application.getResources().getInteger(R.integer.update_interval_val));
        params.put("KEYCACHETTL",application.getResources().getInteger(R.integer.cache_ttl_val));
        params.put("AID",application.getResources().getString(R.string.shape_aid));

        getApiGuard().a(this.application,
                        params,
                        this);

        if (DebugFlags.isDebugEnabled())
        {
            // Logs every setting after the call, only in debug builds.
            for (String key: params.keySet())
            {
                Log.i("APIGuard Init Values", key +"==>" + params.get(key));
            }
            Log.i("APIGuard", "----------APIGuard Initialization End----------");
        }
    }

    public List<String> getServices()
    {
        // A non-empty flag list wins. A null or empty one falls back to the shape_services
        // resource array, which needs init to have set the application first or it throws
        // NullPointerException.
        if (FeatureFlags.getShapeServices() != null && FeatureFlags.getShapeServices().size() > 0)
        {
            return FeatureFlags.getShapeServices();
        }
        else
        {
            return Arrays.asList(application.getResources().getStringArray(R.array.shape_services));
        }
    }

    @Override
    public void log( String logMessage )
    {
        if (DebugFlags.isDebugEnabled())
            Log.i("APIGuard LogAGMessage", logMessage);
    }

    @Override
    public void checkCertificates( List<Certificate> certList, String serviceString )
    {

    }

    @Override
    public void onReady()
    {

    }

    /**
     * The reference of the guard's last refusal of a call, for the member to quote. The APIGuard
     * stand-in refuses no call, so there is none (null).
     */
    public String getErrorReference()
    {
        return null;
    }

    public boolean isEnabled()
    {
        return FeatureFlags.isShapeEnabled();
    }

    public String getLocalIpAddress()
    {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address)
                        return inetAddress.getHostAddress();
                }
            }
        } catch (SocketException ex) {
            // A failure to list the interfaces is reported and ends in null, the same result as
            // finding no such address.
            ErrorReporter.report(ex,false);
        }
        return null;
    }

}
