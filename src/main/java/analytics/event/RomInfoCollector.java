/*
 * Fills a JSON object with two firmware fields: "rom", a vendor prefix followed by
 * Build.VERSION.INCREMENTAL, and, when one is found, "rom_version". RomUtils checks run in a fixed
 * order. The prefix tries MIUI, then Flyme, then the Huawei/Honor tests. The version tries MIUI,
 * Flyme, OPPO and EMUI, then a chain of property and Build.DISPLAY checks that falls back to plain
 * Build.DISPLAY. The method always returns true; only a JSONException from put ends it early.
 */
package analytics.event;

import android.os.Build;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RomInfoCollector extends InfoLoader {
    @Override
    public boolean fillRomInfo(JSONObject info) throws JSONException {
        StringBuilder romBuilder = new StringBuilder(16);
        if (RomUtils.isMiui()) {
            romBuilder.append("MIUI-");
        } else {
            if (RomUtils.isFlyme()) {
                romBuilder.append("FLYME-");
            } else {
                // Only this first answer is appended below; the repeated query feeds just the EMUI
                // test.
                String emuiVersion = RomUtils.getEmuiVersion();
                // An empty first answer is queried once more before the EMUI check
                String checkedVersion;
                if (TextUtils.isEmpty(emuiVersion)) {
                    checkedVersion = RomUtils.getEmuiVersion();
                } else {
                    checkedVersion = emuiVersion;
                }
                // The EMUI prefix is added when the version string mentions emotionui or magicui,
                // when brand or manufacturer starts with huawei, or when RomUtils reports Honor.
                if ((!TextUtils.isEmpty(checkedVersion) && (checkedVersion.toLowerCase().contains("emotionui") || checkedVersion.toLowerCase().contains("magicui"))) || (!TextUtils.isEmpty(Build.BRAND) && Build.BRAND.toLowerCase().startsWith("huawei")) || (!TextUtils.isEmpty(Build.MANUFACTURER) && Build.MANUFACTURER.toLowerCase().startsWith("huawei")) || RomUtils.isHonor()) {
                    romBuilder.append("EMUI-");
                }

                // Appended whenever non-empty, even if the EMUI test failed; version
                // "EmotionUI_10" with incremental "1.0.0" gives rom "EMUI-EmotionUI_10-1.0.0".
                if (!TextUtils.isEmpty(emuiVersion)) {
                    romBuilder.append(emuiVersion);
                    romBuilder.append("-");
                }
            }
        }

        String rom = romBuilder.append(Build.VERSION.INCREMENTAL).toString();
        info.put("rom", rom);
        String romVersion = "";
        if (RomUtils.isMiui()) {
            if (RomUtils.isMiui()) {
                String miuiVersion = RomUtils.getSystemProperty("ro.miui.ui.version.name");
                rom = Build.VERSION.INCREMENTAL;
                // Version name "V12" with incremental "1.0" gives "miui_V12_1.0".
                romVersion = StringHelper.newBuilder("miui_").append(miuiVersion).append("_").append(rom).toString();
            }
        } else if (RomUtils.isFlyme()) {
            // On Flyme, DISPLAY is used only if it mentions flyme; otherwise romVersion stays
            // empty and the key is omitted.
            if (Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme")) {
                romVersion = Build.DISPLAY;
            }
        } else if (RomUtils.isOppo()) {
            if (RomUtils.isOppo()) {
                romVersion = StringHelper.newBuilder("coloros_").append(RomUtils.getSystemProperty("ro.build.version.opporom")).append("_").append(Build.DISPLAY).toString();
            }
        } else {
            String emuiVersion = RomUtils.getEmuiVersion();
            String emuiRom;
            // An EMUI or MagicUI version string gives "<version>_<DISPLAY>"; an empty result hands
            // control to the remaining vendor checks.
            if (emuiVersion != null && (emuiVersion.toLowerCase().contains("emotionui") || emuiVersion.toLowerCase().contains("magicui"))) {
                emuiRom = emuiVersion + "_" + Build.DISPLAY;
            } else {
                emuiRom = "";
            }

            if (TextUtils.isEmpty(emuiRom)) {
                String vivoDisplayId = RomUtils.getSystemProperty("ro.vivo.os.build.display.id");
                boolean matched;
                if (!TextUtils.isEmpty(vivoDisplayId) && vivoDisplayId.toLowerCase().contains(RomUtils.FUNTOUCH_BRAND)) {
                    matched = true;
                } else {
                    matched = false;
                }

                if (matched) {
                    romVersion = RomUtils.getSystemProperty("ro.vivo.os.build.display.id") + "_" + RomUtils.getSystemProperty("ro.vivo.product.version");
                } else {
                    if (!TextUtils.isEmpty(Build.DISPLAY) && Build.DISPLAY.toLowerCase().contains(RomUtils.AMIGO_BRAND)) {
                        matched = true;
                    } else {
                        matched = false;
                    }

                    if (matched) {
                        romVersion = Build.DISPLAY + "_" + RomUtils.getSystemProperty("ro.gn.sv.version");
                    } else {
                        // Manufacturer and brand are joined and lowercased, so "360" or "qiku" in
                        // either one matches.
                        String vendor = Build.MANUFACTURER + Build.BRAND;
                        if (!TextUtils.isEmpty(vendor)) {
                            vendor = vendor.toLowerCase();
                            if (vendor.contains("360") || vendor.contains("qiku")) {
                                matched = true;
                            } else {
                                matched = false;
                            }
                        } else {
                            matched = false;
                        }

                        if (matched) {
                            romVersion = RomUtils.getSystemProperty("ro.build.uiversion") + "_" + Build.DISPLAY;
                        } else {
                            if (!TextUtils.isEmpty(RomUtils.getSystemProperty("ro.letv.release.version"))) {
                                romVersion = StringHelper.newBuilder("eui_").append(RomUtils.getSystemProperty("ro.letv.release.version")).append("_").append(Build.DISPLAY).toString();
                            }

                            // Reached when no earlier check applied; an empty letv property leaves
                            // Build.DISPLAY as the version.
                            if (TextUtils.isEmpty(romVersion)) {
                                romVersion = Build.DISPLAY;
                            }
                        }
                    }
                }
            } else {
                romVersion = emuiRom;
            }
        }

        // An empty version leaves "rom_version" out of the JSON rather than storing an empty
        // string.
        if (!TextUtils.isEmpty(romVersion)) {
            info.put("rom_version", romVersion);
        }

        return true;
    }

    public RomInfoCollector() {
        super(true, false);
    }
}
