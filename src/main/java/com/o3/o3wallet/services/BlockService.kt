/*
 * Polls one chain's block height on a timer and sends a broadcast when a new block is reported.
 * onCreate builds a Timer whose task, on each tick, launches a coroutine. That coroutine picks a
 * repository by comparing BaseApplication.deviceId with ChainEnum names and asks it for the
 * height. On a Success whose pair has a true second element, it passes the first element to
 * BlockBroadCast.broadcastNewBlock. Errors and "no new block" results are only logged, and
 * onDestroy cancels the task and timer that onCreate stored in the two fields.
 */
package com.o3.o3wallet.services

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.util.Log
import com.o3.o3wallet.api.btc.BtcRepository
import com.o3.o3wallet.api.dot.DotRepository
import com.o3.o3wallet.api.eth.EthRepository
import com.o3.o3wallet.api.neo.NEORepository
import com.o3.o3wallet.api.ont.ONTRepository
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.broadcasts.BlockBroadCast
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.O3Result
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Timer
import java.util.TimerTask

class BlockService : Service() {


    /**
     * Every bind returns a new LocalBinder, which has no members, so a bound client cannot call
     * into the service through it.
     */
    override fun onBind(intent: Intent): IBinder? {
        return LocalBinder()
    }

    class LocalBinder : Binder() {

    }

    /**
     * These are kept only so onDestroy can cancel what onCreate scheduled, and both stay null
     * until onCreate has run.
     */
    private var timerTask: TimerTask? = null
    private var blockTimer: Timer? = null
    override fun onCreate() {
        super.onCreate()
        val timer = Timer()
        val task = @Suppress("DEPRECATION")

        object : TimerTask() {
            // This runs on the Timer thread and only launches a coroutine before returning, so the
            // network call never blocks the timer and a slow call may still be running when the
            // next tick starts another.
            override fun run() {
                GlobalScope.launch {
                    // Branches are tested in order against the enum constant names, and if
                    // deviceId matches none of them the tick does nothing. deviceId is read afresh
                    // on every tick, so a change to it switches the polled chain without
                    // restarting the service.
                    when {
                        BaseApplication.deviceId == ChainEnum.NEO.name -> {
                            // A new repository instance is created on every tick, so nothing is
                            // held between calls in this class.
                            when (val resp = NEORepository().getBLockHeight()) {
                                is O3Result.Success -> {
                                    // The pair's second element decides whether a new block was
                                    // seen, and its first element is the value carried by the
                                    // broadcast.
                                    if (resp.data.second) {
                                        Log.i(
                                            "【BlockService】",
                                            "new block【${resp.data.first}】"
                                        )
                                        BlockBroadCast.broadcastNewBlock(
                                            applicationContext,
                                            resp.data.first
                                        )
                                    } else {
                                        Log.i("【BlockService】", "no new block")
                                    }
                                }
                                is O3Result.Error -> {
                                    // Failures are only logged, and the next attempt happens at
                                    // the following tick.
                                    Log.i(
                                        "【BlockService】",
                                        "error【${resp.exception.message}】"
                                    )
                                }
                            }
                        }
                        BaseApplication.deviceId == ChainEnum.ONT.name -> {
                            // This follows the same flow as the NEO branch but logs under the ONT
                            // tag.
                            when (val resp = ONTRepository().getBLockHeight()) {
                                is O3Result.Success -> {
                                    if (resp.data.second) {
                                        Log.i(
                                            "【BlockServiceONT】",
                                            "new block【${resp.data.first}】"
                                        )
                                        BlockBroadCast.broadcastNewBlock(
                                            applicationContext,
                                            resp.data.first
                                        )
                                    } else {
                                        Log.i("【BlockServiceONT】", "no new block")
                                    }
                                }
                                is O3Result.Error -> {
                                    Log.i(
                                        "【BlockServiceONT】",
                                        "error【${resp.exception.message}】"
                                    )
                                }
                            }
                        }
                        // ETH, BSC and HECO share one repository that takes the chain name. For
                        // example, with deviceId "BSC" the call is getBlockHeight("BSC") and the
                        // log tag becomes 【BlockServiceBSC】.
                        BaseApplication.deviceId == ChainEnum.ETH.name || BaseApplication.deviceId == ChainEnum.BSC.name || BaseApplication.deviceId == ChainEnum.HECO.name -> {
                            when (val resp =
                                EthRepository().getBlockHeight(BaseApplication.deviceId)) {
                                is O3Result.Success -> {
                                    if (resp.data.second) {
                                        Log.i(
                                            "【BlockService${BaseApplication.deviceId}】",
                                            "new block【${resp.data.first}】"
                                        )
                                        BlockBroadCast.broadcastNewBlock(
                                            applicationContext,
                                            resp.data.first
                                        )
                                    } else {
                                        Log.i("【BlockService${BaseApplication.deviceId}】", "no new block")
                                    }
                                }
                                is O3Result.Error -> {
                                    Log.i(
                                        "【BlockService${BaseApplication.deviceId}】",
                                        "error【${resp.exception.message}】"
                                    )
                                }
                            }
                        }
                        BaseApplication.deviceId == ChainEnum.BTC.name -> {
                            // This has the same Success and Error handling as the other branches,
                            // logged under the BTC tag.
                            when (val resp = BtcRepository().getBlockHeight()) {
                                is O3Result.Success -> {
                                    if (resp.data.second) {
                                        Log.i(
                                            "【BlockServiceBTC】",
                                            "new block【${resp.data.first}】"
                                        )
                                        BlockBroadCast.broadcastNewBlock(
                                            applicationContext,
                                            resp.data.first
                                        )
                                    } else {
                                        Log.i("【BlockServiceBTC】", "no new block")
                                    }
                                }
                                is O3Result.Error -> {
                                    Log.i(
                                        "【BlockServiceBTC】",
                                        "error【${resp.exception.message}】"
                                    )
                                }
                            }
                        }
                        BaseApplication.deviceId == ChainEnum.DOT.name -> {
                            // This has the same handling again, logged under the DOT tag.
                            when (val resp = DotRepository().getBlockHeight()) {
                                is O3Result.Success -> {
                                    if (resp.data.second) {
                                        Log.i(
                                            "【BlockServiceDOT】",
                                            "new block【${resp.data.first}】"
                                        )
                                        BlockBroadCast.broadcastNewBlock(
                                            applicationContext,
                                            resp.data.first
                                        )
                                    } else {
                                        Log.i("【BlockServiceDOT】", "no new block")
                                    }
                                }
                                is O3Result.Error -> {
                                    Log.i(
                                        "【BlockServiceDOT】",
                                        "error【${resp.exception.message}】"
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Timer.schedule with a period runs at a fixed delay after each run, and because run
        // returns right after launching, ticks land about 5 s, 20 s, 35 s and so on after
        // onCreate.
        timer.schedule(task, 5 * 1000, 1000 * 15) //延迟5000ms，循环间隔15000ms
        timerTask = task
        blockTimer = timer
    }


    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops further ticks, but coroutines already launched on GlobalScope are not
        // tied to the service and finish on their own.
        timerTask?.cancel()
        blockTimer?.cancel()
        Log.i("【BlockService】", "destroy")
    }
}
