// Stand-in for the Realtek DFU SDK's OTA device info (shrunk uh.DeviceInfo2).
package uh;

public class DeviceInfo2 {
}
