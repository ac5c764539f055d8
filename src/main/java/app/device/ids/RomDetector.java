package app.device.ids;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public final class RomDetector {

    public static String romName;

    public static String getProp(String key) {
    	
        BufferedReader bufferedReader = null;

        try {
        	
            Process process = Runtime.getRuntime().exec("getprop " + key);

            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);

            String value = bufferedReader.readLine();

            process.destroy();

            bufferedReader.close();

            return value;
            
        } catch (IOException e) {
        	
        } finally {
        	
            if (bufferedReader != null) {
            	
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                	
                }
            }
            
        }

        return null;
    }

    /**
     * Returns Whether system is ColorOs,an OS based on Android
     *
     * @return true if system is OPPO's ColorOs false otherwise
     */
    public static boolean isOppo() {
    	
        return isRom("OPPO");
    }

    /**
     * Returns true if the system is MIUI
     *
     * @return {@code true} if MIUI <br>{@code false} otherwise
     */
    public static boolean isMiui() {
    	
        return isRom("MIUI");
    }

    /**
     * Returns true if the system is given rom
     *
     * @param rom to test, can be one of [MIUI, EMUI, OPPO, VIVO, SMARTISAN, FLYME] or a manufacturer name
     * @return {@code true} yes <br>{@code false} no
     */
    public static boolean isRom(String rom) {
    	
        if (romName != null) {
            return romName.equals(rom);
        } else {
            if (!TextUtils.isEmpty(getProp("ro.miui.ui.version.name"))) {
                romName = "MIUI";
            } else if (!TextUtils.isEmpty(getProp("ro.build.version.emui"))) {
                romName = "EMUI";
            } else if (!TextUtils.isEmpty(getProp("ro.build.version.opporom"))) {
                romName = "OPPO";
            } else if (!TextUtils.isEmpty(getProp("ro.vivo.os.version"))) {
                romName = "VIVO";
            } else if (!TextUtils.isEmpty(getProp("ro.smartisan.version"))) {
                romName = "SMARTISAN";
            } else if (Build.DISPLAY.toUpperCase().contains("FLYME")) {
                romName = "FLYME";
            } else {
                romName = Build.MANUFACTURER.toUpperCase();
            }
            return romName.equals(rom);
        }
    }
}
