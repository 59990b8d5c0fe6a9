package app.config;

import java.util.Locale;
import java.util.TimeZone;

/** Device and app details sent with the device record (util.DeviceInfoProvider). */
public interface SystemData {
    String getAppVersion();

    TimeZone getTimeZone();

    String getTimeZoneName();

    String getAndroidId();

    String getLanguage(Locale locale);

    String getModel();

    String getOsVersion();

    String getBrand();

    Integer getVersionCode();

    String getCarrierName();
}
