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

/**
 * One collector is chosen per process: getAllCellInfo on API 23 and above, neighboring cell info
 * below that.
 */
@SuppressWarnings("deprecation")
public class CellCollector {
    public static final BaseCollector collector;

    static {
        // Chosen once in the static initializer; SDK_INT does not change at runtime.
        collector = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? new Api23Collector() : new BaseCollector();
    }

    public static class BaseCollector {
        public BaseCollector() {
        }

        /**
         * Returns null only for a null context, otherwise an array that may be empty. A
         * SecurityException stops collection but keeps the cells already gathered.
         */
        public JSONArray collectCells(Context context) {
            if (context == null) {
                return null;
            }
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getApplicationContext().
                    getSystemService(Context.TELEPHONY_SERVICE);
            JSONArray jSONArray = new JSONArray();
            try {
                List neighboringCellInfo = telephonyManager.getNeighboringCellInfo();
                ArrayList arrayList = new ArrayList();
                // The platform may return null here; that gives an empty array.
                if (neighboringCellInfo == null) {
                    return jSONArray;
                }
                // A failing entry is logged and skipped, so the other entries are still reported.
                for (int i = 0; i < neighboringCellInfo.size(); i++) {
                    try {
                        NeighboringCellInfo neighboringCellInfo2 = (NeighboringCellInfo) neighboringCellInfo.get(i);
                        // getCid() is autoboxed, so contains compares by value with the Integers
                        // added below; a repeated cid is reported once, and the first one wins.
                        if (!arrayList.contains(neighboringCellInfo2.getCid())) {
                            JSONObject jSONObject = new JSONObject();
                            jSONObject.put("cellId", neighboringCellInfo2.getCid());
                            jSONObject.put("lac", neighboringCellInfo2.getLac());
                            jSONObject.put("rssi", neighboringCellInfo2.getRssi());
                            jSONObject.put("psc", neighboringCellInfo2.getPsc());
                            jSONObject.put("networktype", neighboringCellInfo2.getNetworkType());
                            arrayList.add(Integer.valueOf(neighboringCellInfo2.getCid()));
                            jSONArray.put(jSONObject);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (SecurityException e2) {
                e2.printStackTrace();
            }
            return jSONArray;
        }
    }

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
            JSONArray jSONArray = new JSONArray();
            // A SecurityException stops the loop but keeps the cells already added.
            try {
                List allCellInfo = telephonyManager.getAllCellInfo();
                // Holds identities already emitted; contains relies on CellIdentity equality, so
                // an identity that repeats is reported once.
                ArrayList arrayList = new ArrayList();
                if (allCellInfo == null) {
                    return jSONArray;
                }
                for (int i = 0; i < allCellInfo.size(); i++) {
                    try {
                        CellInfo cellInfo = (CellInfo) allCellInfo.get(i);
                        CellIdentity cellIdentity;
                        if (cellInfo instanceof CellInfoGsm) {
                            CellSignalStrengthGsm cellSignalStrength = ((CellInfoGsm) cellInfo).getCellSignalStrength();
                            CellIdentityGsm cellIdentityGsm = ((CellInfoGsm) cellInfo).getCellIdentity();
                            cellIdentity = cellIdentityGsm;
                            if (!arrayList.contains(cellIdentity)) {
                                JSONObject jSONObject = new JSONObject();
                                // Keys differ by technology: LTE writes "tac" instead of "lac",
                                // and CDMA writes nid, sid and bid with no cellId, mcc or mnc.
                                // Unavailable values go out as the platform reports them.
                                jSONObject.put("cellId", cellIdentityGsm.getCid());
                                jSONObject.put("lac", cellIdentityGsm.getLac());
                                jSONObject.put("dbm", cellSignalStrength.getDbm());
                                jSONObject.put("mcc", cellIdentityGsm.getMcc());
                                jSONObject.put("mnc", cellIdentityGsm.getMnc());
                                jSONArray.put(jSONObject);
                                arrayList.add(cellIdentity);
                            }
                        } else if (cellInfo instanceof CellInfoLte) {
                            CellSignalStrengthLte cellSignalStrength2 = ((CellInfoLte) cellInfo).getCellSignalStrength();
                            CellIdentityLte cellIdentityLte = ((CellInfoLte) cellInfo).getCellIdentity();
                            cellIdentity = cellIdentityLte;
                            if (!arrayList.contains(cellIdentity)) {
                                JSONObject jSONObject2 = new JSONObject();
                                jSONObject2.put("cellId", cellIdentityLte.getCi());
                                jSONObject2.put("tac", cellIdentityLte.getTac());
                                jSONObject2.put("dbm", cellSignalStrength2.getDbm());
                                jSONObject2.put("mcc", cellIdentityLte.getMcc());
                                jSONObject2.put("mnc", cellIdentityLte.getMnc());
                                jSONArray.put(jSONObject2);
                                arrayList.add(cellIdentity);
                            }
                        } else if (cellInfo instanceof CellInfoWcdma) {
                            CellSignalStrengthWcdma cellSignalStrength3 = ((CellInfoWcdma) cellInfo).getCellSignalStrength();
                            CellIdentityWcdma cellIdentityWcdma = ((CellInfoWcdma) cellInfo).getCellIdentity();
                            cellIdentity = cellIdentityWcdma;
                            if (!arrayList.contains(cellIdentity)) {
                                JSONObject jSONObject3 = new JSONObject();
                                jSONObject3.put("cellId", cellIdentityWcdma.getCid());
                                jSONObject3.put("lac", cellIdentityWcdma.getLac());
                                jSONObject3.put("dbm", cellSignalStrength3.getDbm());
                                jSONObject3.put("psc", cellIdentityWcdma.getPsc());
                                jSONObject3.put("mcc", cellIdentityWcdma.getMcc());
                                jSONObject3.put("mnc", cellIdentityWcdma.getMnc());
                                jSONArray.put(jSONObject3);
                                arrayList.add(cellIdentity);
                            }
                        } else if (cellInfo instanceof CellInfoCdma) {
                            CellSignalStrengthCdma cellSignalStrength4 = ((CellInfoCdma) cellInfo).getCellSignalStrength();
                            CellIdentityCdma cellIdentityCdma = ((CellInfoCdma) cellInfo).getCellIdentity();
                            cellIdentity = cellIdentityCdma;
                            if (!arrayList.contains(cellIdentity)) {
                                JSONObject jSONObject4 = new JSONObject();
                                jSONObject4.put("nid",cellIdentityCdma.getNetworkId());
                                jSONObject4.put("sid", cellIdentityCdma.getSystemId());
                                jSONObject4.put("bid", cellIdentityCdma.getBasestationId());
                                jSONObject4.put("dbm", cellSignalStrength4.getDbm());
                                jSONArray.put(jSONObject4);
                                arrayList.add(cellIdentity);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (SecurityException e2) {
                e2.printStackTrace();
            }
            return jSONArray;
        }
    }
}
