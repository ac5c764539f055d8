/*
 * Builds a JSON array describing nearby cellular towers, with one collector picked once at class
 * load by API level. Devices on API 23 or later get Api23Collector, which reads getAllCellInfo and
 * writes different fields for each radio type. Older devices get BaseCollector, which reads the
 * deprecated neighboring-cell list. Both skip repeated cells, log and skip a failing entry, and
 * return an empty array when the list call is refused with a SecurityException. The shared
 * collector field holds the chosen instance.
 */
package analytics.event;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.telephony.CellIdentity;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class CellCollector {
    /**
     * Typed as the base class so either implementation fits, and calls dispatch to the
     * Api23Collector override on newer devices.
     */
    public static final BaseCollector collector;

    static {
        // Evaluated once per class load. For example, SDK_INT 28 selects Api23Collector and
        // SDK_INT 21 selects BaseCollector.
        collector = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? new Api23Collector() : new BaseCollector();
    }

    public static class BaseCollector {
        public BaseCollector() {
        }

        /**
         * Returns null only for a null context and an empty array when the platform reports no
         * list. Otherwise it returns one object per distinct cell id, with keys cellId, lac, rssi,
         * psc and networktype.
         */
        public JSONArray collectCells(Context context) {
            if (context == null) {
                return null;
            }
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getApplicationContext().
                    getSystemService(Context.TELEPHONY_SERVICE);
            JSONArray cells = new JSONArray();
            // Only SecurityException is caught at this level. It can come only from the list call,
            // since each entry has its own catch below, so in that case the returned array is
            // empty.
            try {
                List neighboringCells = telephonyManager.getNeighboringCellInfo();
                // Holds boxed cell ids already emitted. contains compares by Integer.equals, so
                // the int from getCid, once autoboxed, matches entries added with Integer.valueOf.
                ArrayList seenCids = new ArrayList();
                if (neighboringCells == null) {
                    return cells;
                }
                for (int i = 0; i < neighboringCells.size(); i++) {
                    try {
                        NeighboringCellInfo cell = (NeighboringCellInfo) neighboringCells.get(i);
                        // Entries are deduplicated by cid alone. Two entries with cid 4021 but
                        // different lac or rssi produce one object, taken from the first one seen.
                        if (!seenCids.contains(cell.getCid())) {
                            JSONObject cellJson = new JSONObject();
                            cellJson.put("cellId", cell.getCid());
                            cellJson.put("lac", cell.getLac());
                            cellJson.put("rssi", cell.getRssi());
                            cellJson.put("psc", cell.getPsc());
                            cellJson.put("networktype", cell.getNetworkType());
                            seenCids.add(Integer.valueOf(cell.getCid()));
                            cells.put(cellJson);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (SecurityException e2) {
                e2.printStackTrace();
            }
            return cells;
        }
    }

    /**
     * Builds one object per distinct CellIdentity. Only GSM, LTE, WCDMA and CDMA entries are
     * handled; any other CellInfo subtype falls through the branch chain and produces no output.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static class Api23Collector extends BaseCollector {
        public Api23Collector() {
            super();
        }

        @Override
        public JSONArray collectCells(Context context) {
            if (context == null) {
                return null;
            }
            TelephonyManager telephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            JSONArray cells = new JSONArray();
            try {
                List allCellInfo = telephonyManager.getAllCellInfo();
                // Holds the CellIdentity objects already emitted. contains relies on
                // CellIdentity.equals, so two records with equal identities count once even when
                // their signal strength differs.
                ArrayList seenIdentities = new ArrayList();
                if (allCellInfo == null) {
                    return cells;
                }
                for (int i = 0; i < allCellInfo.size(); i++) {
                    try {
                        CellInfo cellInfo = (CellInfo) allCellInfo.get(i);
                        CellIdentity cellIdentity;
                        // Each branch casts to its matching subtype to reach the identity and
                        // signal strength, and sets cellIdentity before the duplicate check.
                        if (cellInfo instanceof CellInfoGsm) {
                            CellSignalStrengthGsm cellSignalStrength = ((CellInfoGsm) cellInfo).getCellSignalStrength();
                            CellIdentityGsm cellIdentityGsm = ((CellInfoGsm) cellInfo).getCellIdentity();
                            cellIdentity = cellIdentityGsm;
                            if (!seenIdentities.contains(cellIdentity)) {
                                JSONObject cellJson = new JSONObject();
                                cellJson.put("cellId", cellIdentityGsm.getCid());
                                cellJson.put("lac", cellIdentityGsm.getLac());
                                cellJson.put("dbm", cellSignalStrength.getDbm());
                                cellJson.put("mcc", cellIdentityGsm.getMcc());
                                cellJson.put("mnc", cellIdentityGsm.getMnc());
                                cells.put(cellJson);
                                seenIdentities.add(cellIdentity);
                            }
                        } else if (cellInfo instanceof CellInfoLte) {
                            CellSignalStrengthLte cellSignalStrength = ((CellInfoLte) cellInfo).getCellSignalStrength();
                            CellIdentityLte cellIdentityLte = ((CellInfoLte) cellInfo).getCellIdentity();
                            cellIdentity = cellIdentityLte;
                            if (!seenIdentities.contains(cellIdentity)) {
                                JSONObject cellJson = new JSONObject();
                                // LTE writes getCi under the same cellId key and uses tac where
                                // the other types use lac, so consumers must read keys according
                                // to each entry's type.
                                cellJson.put("cellId", cellIdentityLte.getCi());
                                cellJson.put("tac", cellIdentityLte.getTac());
                                cellJson.put("dbm", cellSignalStrength.getDbm());
                                cellJson.put("mcc", cellIdentityLte.getMcc());
                                cellJson.put("mnc", cellIdentityLte.getMnc());
                                cells.put(cellJson);
                                seenIdentities.add(cellIdentity);
                            }
                        } else if (cellInfo instanceof CellInfoWcdma) {
                            CellSignalStrengthWcdma cellSignalStrength = ((CellInfoWcdma) cellInfo).getCellSignalStrength();
                            CellIdentityWcdma cellIdentityWcdma = ((CellInfoWcdma) cellInfo).getCellIdentity();
                            cellIdentity = cellIdentityWcdma;
                            if (!seenIdentities.contains(cellIdentity)) {
                                JSONObject cellJson = new JSONObject();
                                cellJson.put("cellId", cellIdentityWcdma.getCid());
                                cellJson.put("lac", cellIdentityWcdma.getLac());
                                cellJson.put("dbm", cellSignalStrength.getDbm());
                                // Only WCDMA adds psc alongside mcc and mnc in this collector.
                                cellJson.put("psc", cellIdentityWcdma.getPsc());
                                cellJson.put("mcc", cellIdentityWcdma.getMcc());
                                cellJson.put("mnc", cellIdentityWcdma.getMnc());
                                cells.put(cellJson);
                                seenIdentities.add(cellIdentity);
                            }
                        } else if (cellInfo instanceof CellInfoCdma) {
                            CellSignalStrengthCdma cellSignalStrength = ((CellInfoCdma) cellInfo).getCellSignalStrength();
                            CellIdentityCdma cellIdentityCdma = ((CellInfoCdma) cellInfo).getCellIdentity();
                            cellIdentity = cellIdentityCdma;
                            // CDMA objects carry nid, sid and bid with dbm, and have no cellId,
                            // lac, mcc or mnc keys.
                            if (!seenIdentities.contains(cellIdentity)) {
                                JSONObject cellJson = new JSONObject();
                                cellJson.put("nid",cellIdentityCdma.getNetworkId());
                                cellJson.put("sid", cellIdentityCdma.getSystemId());
                                cellJson.put("bid", cellIdentityCdma.getBasestationId());
                                cellJson.put("dbm", cellSignalStrength.getDbm());
                                cells.put(cellJson);
                                seenIdentities.add(cellIdentity);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (SecurityException e2) {
                e2.printStackTrace();
            }
            return cells;
        }
    }
}
