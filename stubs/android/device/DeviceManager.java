// Stand-in for the POS terminal's device API, which exists only on the device: a setting is read
// from the Java system property of the same name, so a run can point it at a file on this machine.
package android.device;

public class DeviceManager {

    /** The setting's value, null when unset. */
    public String getSettingProperty(String key) {
        return System.getProperty(key);
    }
}
