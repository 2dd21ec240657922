/*
 * A plain holder of four strings filled by the WiFi list; only compareTo reads one of them.
 */
package www.ginlong.ac_coupled_android.util;

/**
 * One network of the WiFi list. The level is the signal level as text; beans sort strongest
 * first.
 */
public class WifiBean implements Comparable<WifiBean> {
    private String wifiName;
    private String level;
    private String state;
    private String capabilities;

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCapabilities() {
        return capabilities;
    }

    public void setCapabilities(String capabilities) {
        this.capabilities = capabilities;
    }

    @Override
    public int compareTo(WifiBean other) {
        // The arguments are reversed so that a larger level sorts first: for this "4" and other
        // "2", compare(2, 4) is negative, so this comes first. The level must be integer text, or
        // parseInt throws NumberFormatException.
        return Integer.compare(Integer.parseInt(other.level), Integer.parseInt(level));
    }
}
