/*
 * Reports an emulator when any path in a fixed list exists on the device, stopping at the first
 * one found. Unlike the Build-based checks, it does not extend BuildEmulator and needs no stored
 * text.
 */
package sale.clear.behavior.android.collectors.emulator;

import java.io.File;

public class FileDetectionEmulator implements IBuildEmulator {
    @Override
    public boolean check() {

        String[] knownEmulatorFiles = new String[]{
                "/system/lib/libc_malloc_debug_qemu.so",
                "/system/bin/qemu_props",
                "/system/bin/qemu_pipe",
                "/sys/qemu_trace",
                "/dev/socket/qemud",
                "/dev/socket/goldfish_stream",
                "/sys/class/android_usb/android0/f_cdrom_storage/lun/file",
                "/system/etc/init.goldfish.rc"};

        // The order only affects how soon the loop stops. An absent path gives false, and the loop
        // moves on to the next one.
        for (String filePath : knownEmulatorFiles) {
            boolean emulatorFileExists = new File(filePath).exists();

            if (emulatorFileExists) {
                return true;
            }
        }

        return false;
    }

}
