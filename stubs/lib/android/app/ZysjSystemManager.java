package android.app;

/**
 * Stand-in for a kiosk maker's system service ("zysj"), which exists only in that maker's Android
 * build. No host here registers it, so getSystemService("zysj") gives null and DeviceUtil takes
 * its own fallback; this class only lets that code compile.
 */
public class ZysjSystemManager {
    /**
     * The wired network interface's MAC address; this host has no such service to ask.
     */
    public String ZYgetEthMacAddress() {
        throw new UnsupportedOperationException("zysj system service is not available on this host");
    }
}
