/*
 * Checks the ad loading helpers, their status reports and the ad cache under Robolectric. Each
 * test collects callback outcomes in results as "success" or "error: " plus the message, and reads
 * the status reports and the request counter recorded in YSky, which clearReports resets before
 * every test. The last test builds its own SQLite tables and checks how the record DAOs store
 * rows.
 */
package com.cytaria.scan.soeasy

import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import app.cache.model.CacheRecord
import app.cache.store.AllRecordDao
import app.cache.store.DbManager
import app.cache.store.RecordDao
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.talrevo.base.YSky
import com.talrevo.luck.listener.ZMLoadCallBack
import com.talrevo.luck.utils.InterstitialLoadListener
import com.talrevo.luck.utils.LuckHelper
import com.talrevo.luck.utils.RewardVideoLoadListener
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val results = mutableListOf<String>()
    private val callBack = object : ZMLoadCallBack {
        override fun success() {
            results.add("success")
        }

        override fun error(msg: String?) {
            results.add("error: $msg")
        }
    }

    /**
     * Reports and the counter live in YSky across tests, so they are cleared before each one.
     */
    @Before
    fun clearReports() {
        YSky.reports.clear()
        YSky.reqCountCalls = 0
    }

    @Test
    fun loadCqpAnswersErrorForAnUnknownTypeAndForAPositionWithNoBean() {
        LuckHelper.loadCQP(context, 5, callBack)
        LuckHelper.loadCQP(context, 2, callBack)
        // Types 5, 2 and 9 are each expected to end in the same error callback.
        LuckHelper.loadCQP(context, 9, callBack)
        assertEquals(List(3) { "error: 未找到xBean" }, results)
    }

    @Test
    fun preLoadAfterTheConfigDoesNothingWhileNoAdsAreShown() {
        LuckHelper.preLoad(context)
        // preLoad is expected to make no request count call here.
        assertEquals(0, YSky.reqCountCalls)
    }

    @Test
    fun failedOrNotReadyLoadsTurnIntoErrorAndTwoStatusReports() {
        val interstitial = ATInterstitial(context, "luck-1")
        interstitial.setAdListener(InterstitialLoadListener(interstitial, callBack, "luck-1", null))
        interstitial.load()
        val reward = ATRewardVideoAd(context, "luck-2")
        // The reward listener's loaded callback is called directly, so the ad reports not ready
        // and turns into an error.
        RewardVideoLoadListener(reward, callBack, "luck-2", null).onRewardedVideoAdLoaded()

        assertEquals("error: no fill: no ad service here", results[0])
        assertEquals("error: isAdReady为false", results[1])
        // Each ad produces two reports, type 0 then type 2, tagged with its id; the interstitial's
        // second report carries the failure message, and its first has bt_pid -1.
        assertEquals(listOf(0, 2, 0, 2), YSky.reports.map { it["report_type"] })
        assertEquals(listOf("luck-1", "luck-1", "luck-2", "luck-2"), YSky.reports.map { it["bt_id"] })
        assertEquals("no fill: no ad service here", YSky.reports[1]["msg"])
        assertEquals(-1, YSky.reports[0]["bt_pid"])
    }

    @Test
    fun theCacheKeepsOneRecordPerIdInIlAll() {
        val db = object : DbManager(context) {
            override fun getDbName() = "cache_test.db"
            override fun onCreateTables(db: SQLiteDatabase) {
                db.execSQL("CREATE TABLE il (id TEXT, value TEXT, time INTEGER)")
                db.execSQL("CREATE TABLE il_all (id TEXT, value TEXT, time INTEGER)")
            }
            override fun onUpgradeTables(db: SQLiteDatabase) {}
        }
        fun record(id: String, value: String) = CacheRecord().apply { this.id = id; this.value = value }
        val all = AllRecordDao(db)
        // This row goes to table il, so it does not count toward the il_all total checked below.
        RecordDao(db).save(record("banner", "1"))
        all.save(record("banner", "1"))
        all.save(record("splash", "2"))
        // Saving "splash" twice leaves one il_all row, holding the later value 3.
        all.save(record("splash", "3"))

        assertEquals(2L, DatabaseUtils.queryNumEntries(db.readableDb, "il_all"))
        assertEquals(setOf("banner=1", "splash=3"), all.allRecords.map { it.id + "=" + it.value }.toSet())
        // Two records with the same id and different values count as one in a HashSet.
        assertEquals(1, hashSetOf(record("splash", "2"), record("splash", "3")).size)
    }
}
