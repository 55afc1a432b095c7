/*
 * Registers and unregisters wallet addresses with a backend through HomeRepository, one chain at a
 * time, from inside an Android Service. An intent carrying an address triggers a one-off bind or
 * unbind for that address on the chain named by its tag. An intent without one starts a sequential
 * sweep over the NEO, ETH, BTC, DOT, HECO and BSC tables in the local O3Database. Each sweep binds
 * rows whose registerStatus is 0, unbinds and deletes rows at -1, and skips rows at 1, then stores
 * the combined outcome under "walletAllRegister" so later sweeps return early once everything has
 * succeeded. The registering flag keeps a second sweep from starting while one runs, and the sweep
 * stops the service when done.
 */
package com.o3.o3wallet.services

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import com.o3.o3wallet.api.repository.HomeRepository
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.database.O3Database
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.BscUtils
import com.o3.o3wallet.utils.BtcUtils
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.HecoUtils
import com.o3.o3wallet.utils.eth.EthUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RegisterWalletService : Service() {

    /**
     * One repository instance serves every bind and unbind call made by the single-address paths
     * and by the sweeps.
     */
    internal val homeRepository = HomeRepository()

    /**
     * True from the moment a sweep coroutine is launched until it finishes. onStartCommand checks
     * it so that repeated start requests without an address don't launch overlapping sweeps. Only
     * the sweep path reads or writes it.
     */
    private var registering = false

    /**
     * Clients that bind get the companion object, a plain Binder with no members of its own, so
     * binding gives no access to the service instance.
     */
    override fun onBind(intent: Intent): IBinder? {
        return RegisterWalletService
    }

    /**
     * Reads four extras: "address", "isBind", "tag" (which defaults to the NEO name) and
     * "isChild". bind is null only when the intent itself is null, and in that case address is
     * also empty, so the first branch in effect needs only a non-empty address.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        val address = intent?.getStringExtra("address") ?: ""
        val bind = intent?.getBooleanExtra("isBind",false)
        val chainTag = intent?.getStringExtra("tag")?:ChainEnum.NEO.name
        var isChild = intent?.getBooleanExtra("isChild",false)

        // This is the single-address path, which picks the chain by comparing the tag to ChainEnum
        // names. For example, tag "BTC" with isChild true goes to registerBtcChild, while a
        // missing or unrecognised tag such as "XYZ" falls through to the NEO branch. Each helper
        // returns at once and does its network work in its own coroutine.
        if(address.isNotEmpty()&&bind!=null){
            when{
                (chainTag == ChainEnum.ETH.name) -> {
                    registerEth(address,bind)
                }
                (chainTag == ChainEnum.BTC.name) -> {
                    // isChild is a nullable Boolean, so comparing it with true treats null as
                    // false.
                    if (isChild == true){
                        registerBtcChild(address,bind)
                    }else{
                        registerBtc(address,bind)
                    }
                }
                (chainTag == ChainEnum.DOT.name) -> {
                    registerDot(address,bind)
                }
                (chainTag == ChainEnum.HECO.name) -> {
                    registerHeco(address,bind)
                }
                (chainTag == ChainEnum.BSC.name) -> {
                    registerBsc(address,bind)
                }
                else -> {
                    registerNeo(address,bind)
                }
            }
        }else if(!registering){
            // Chains are swept one after another in this fixed order inside one coroutine, and
            // each suspend call finishes before the next starts.
            GlobalScope.launch{
                val neoSuccess = registerAll()
                val ethSuccess = registerEthAll()
                val btcSuccess = registerBtcAll()
                val dotSuccess = registerDotAll()
                val hecoSuccess = registerHecoAll()
                val bscSuccess = registerBscAll()
                // All six results are computed before the AND, so a failure on one chain never
                // skips the others. For example, NEO false with the rest true stores false, and
                // the next sweep retries every chain's pending rows.
                AppPreferences.putBoolean("walletAllRegister",neoSuccess&&ethSuccess&&btcSuccess&&dotSuccess&&hecoSuccess&&bscSuccess)
                CommonUtils.log("stopRegister ---------------")
                registering = false

                stopSelf()
            }
            // This is set after launch returns, because launch only schedules the coroutine, which
            // resets the flag to false at its end.
            registering = true
        }
        // Returns whatever start mode the base Service gives, so restart behaviour is the platform
        // default.
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Only logs; the sweep and single-address coroutines run in GlobalScope and are not cancelled
     * here.
     */
    override fun onDestroy() {
        super.onDestroy()
        CommonUtils.log("RegisterWalletServiceDestroy ---------------")
    }

    /**
     * Returns without doing anything when no deviceToken is stored. Otherwise it launches
     * registerNeoWallet with the bind flag and address and does not wait for it. The same shape
     * repeats in the other chains' single-address helpers.
     */
    private fun registerNeo(address: String, bind: Boolean) {
        val deviceToken = AppPreferences.getString("deviceToken")
        if (deviceToken.isEmpty()) {
            CommonUtils.log("noGoogle---------------")
            return
        }

        GlobalScope.launch{
            registerNeoWallet(bind, address)
        }
    }

    /**
     * Sweeps the rows from transactionDao and returns false if there is no deviceToken or if any
     * bind or unbind call came back as O3Result.Error. Rows at -1 are unbound and deleted only on
     * success, and rows at 0 are bound and re-inserted with status 1. A failed row keeps its
     * status, so it is retried on the next sweep. A null database or DAO yields an empty list and
     * a true result.
     */
    private suspend fun registerAll():Boolean{
        CommonUtils.log("startNeoRegister ---------------")
        val appPreferences = AppPreferences
        val deviceToken = appPreferences.getString("deviceToken")
        if (deviceToken.isEmpty()) {
            CommonUtils.log("noGoogle---------------")
            return false
        }

        val db = O3Database.getInstance(BaseApplication.CONTEXT)
        val registerAll = appPreferences.getBoolean("walletAllRegister")
        // When a previous sweep stored true, this calls stopSelf and reports success without
        // touching the database. The surrounding coroutine keeps going, and every later chain
        // sweep takes the same early return.
        if (registerAll){
            stopSelf()
            return true
        }
        val accounts = db?.transactionDao?.getAll()?.filter { element ->
            element.registerStatus != 1
        }?: listOf()
        var success = true
        accounts.forEach { account ->
            if (account.registerStatus == 1) return@forEach
            if (account.registerStatus == -1) {
                var result = homeRepository.bindAddress(account.address,account.wif,false,account.tag)
                if (result is O3Result.Success) {
                    db?.transactionDao?.delete(account)
                    CommonUtils.log("unbind success")
                }
                if (result is O3Result.Error) {
                    CommonUtils.log("unbind fail")
                    success = false
                }
            }
            if (account.registerStatus == 0){
                val result = homeRepository.bindAddress(account.address,account.wif,true,account.tag)
                if(result is O3Result.Success){
                    account.registerStatus = 1
                    // The updated row is written back through insert after its status moves to 1,
                    // which keeps it out of the next sweep's filter.
                    db?.transactionDao?.insert(account)
                }
                if (result is O3Result.Error) {
                    CommonUtils.log("bind fail")
                    success = false
                }
            }
            // Pauses 100 ms between rows, so N pending rows take at least N times 100 ms even when
            // every call returns quickly.
            delay(100)
        }
        return success
    }

    /**
     * Same guard-and-launch shape as registerNeo, handing off to registerBscWallet.
     */
    private fun registerBsc(address: String, bind: Boolean) {
        val deviceToken = AppPreferences.getString("deviceToken")
        if (deviceToken.isEmpty()) {
            CommonUtils.log("noGoogle---------------")
            return
        }

        GlobalScope.launch{
            registerBscWallet(bind, address)
        }
    }

    /**
     * BSC version of the sweep, over walletDao rows. The private key decrypted by BscUtils is
     * passed to bindEthAddress together with the BSC chain name, and the status handling matches
     * registerAll.
     */
    private suspend fun registerBscAll():Boolean{
        CommonUtils.log("startBscRegister ---------------")
        val appPreferences = AppPreferences
        val deviceToken = appPreferences.getString("deviceToken")
        if (deviceToken.isEmpty()) {
            CommonUtils.log("noGoogle---------------")
            return false
        }

        val db = O3Database.getInstance(BaseApplication.CONTEXT)
        val registerAll = appPreferences.getBoolean("walletAllRegister")
        if (registerAll){
            stopSelf()
            return true
        }
        val accounts = db?.walletDao?.getAll()?.filter { element ->
            element.registerStatus != 1
        }?: listOf()
        var success = true
        accounts.forEach { account ->
            if (account.registerStatus == 1) return@forEach
            if (account.registerStatus == -1) {
                var result = homeRepository.bindEthAddress(account.address,BscUtils.decryptPrivateKey(account),false, ChainEnum.BSC.name)
                if (result is O3Result.Success) {
                    db?.walletDao?.delete(account)
                    CommonUtils.log("unbind success")
                }
                if (result is O3Result.Error) {
                    CommonUtils.log("unbind fail")
                    success = false
                }
            }
            if (account.registerStatus == 0){
                val result = homeRepository.bindEthAddress(account.address,BscUtils.decryptPrivateKey(account),true, ChainEnum.BSC.name)
                if(result is O3Result.Success){
                    account.registerStatus = 1
                    db?.walletDao?.insert(account)
                }
                if (result is O3Result.Error) {
                    CommonUtils.log("bind fail")
                    success = false
                }
            }
            delay(100)
        }
        return success
    }

    /**
     * Hands a single BTC address to registerBtcWallet in its own coroutine when a deviceToken
     * exists.
     */
    private fun registerBtc(address: String, bind: Boolean) {
        val deviceToken = AppPreferences.getString("deviceToken")
        if (deviceToken.isEmpty()) {
            CommonUtils.log("noGoogle---------------")
            return
        }

        GlobalScope.launch{
            registerBtcWallet(bind, address)
        }
    }

    /**
     * Sweeps btcWalletDao rows, passing the key from BtcUtils.decryptWifKey to bindBtcAddress.
     * Status handling matches registerAll.
     */
    private suspend fun registerBtcAll():Boolean{
        CommonUtils.log("startBtcRegister ---------------")
        val appPreferences = AppPreferences
        val deviceToken = appPreferences.getString("deviceToken")
        if (deviceToken.isEmpty()) {
            CommonUtils.log("noGoogle---------------")
            return false
        }

        val db = O3Database.getInstance(BaseApplication.CONTEXT)
        val registerAll = appPreferences.getBoolean("walletAllRegister")
        if (registerAll){
            stopSelf()
            return true
        }
        val accounts = db?.btcWalletDao?.getAll()?.filter { element ->
            element.registerStatus != 1
        }?: listOf()
        var success = true
        accounts.forEach { account ->
            if (account.registerStatus == 1) return@forEach
            if (account.registerStatus == -1) {
                val result = homeRepository.bindBtcAddress(account.address,BtcUtils.decryptWifKey(account),false)
                // Every child address stored under this parent is sent for unbinding before the
                // parent's result is checked, so children are unbound even if the parent's unbind
                // fails. Each child call launches its own coroutine, which this loop does not
                // await, and its outcome never affects success.
                db?.childAddressDao?.getByParentAddress(account.address)?.forEach { item ->
                    registerBtcChild(item.address,false)
                }
                if (result is O3Result.Success) {
                    db?.btcWalletDao?.delete(account)
                    CommonUtils.log("unbind success")
                }
                if (result is O3Result.Error) {
                    CommonUtils.log("unbind fail")
                    success = false
                }
            }
            if (account.registerStatus == 0){
                val result = homeRepository.bindBtcAddress(account.address,BtcUtils.decryptWifKey(account),true)
                if(result is O3Result.Success){
                    account.registerStatus = 1
                    db?.btcWalletDao?.insert(account)
                }
                if (result is O3Result.Error) {
                    CommonUtils.log("bind fail")
                    success = false
                }
            }
            delay(100)
        }
        return success
    }

    /**
     * Used both for a single child address from onStartCommand and for the children of an
     * unbinding BTC parent; it launches registerBtcChildWallet.
     */
    private fun registerBtcChild(address: String, bind: Boolean) {
        val deviceToken = AppPreferences.getString("deviceToken")
        if (deviceToken.isEmpty()) {
            CommonUtils.log("noGoogle---------------")
            return
        }

        GlobalScope.launch{
            registerBtcChildWallet(bind, address)
        }
    }

    private fun registerDot(address: String, bind: Boolean) {
        val deviceToken = AppPreferences.getString("deviceToken")
        if (deviceToken.isEmpty()) {
            CommonUtils.log("noGoogle---------------")
            return
        }

        GlobalScope.launch{
            registerDotWallet(bind, address)
        }
    }

    /**
     * Sweeps dotWalletDao rows. Unlike the other chains, the whole row is handed to bindDotAddress
     * rather than an address and a key.
     */
    private suspend fun registerDotAll():Boolean{
        CommonUtils.log("startDotRegister ---------------")
        val appPreferences = AppPreferences
        val deviceToken = appPreferences.getString("deviceToken")
        if (deviceToken.isEmpty()) {
            CommonUtils.log("noGoogle---------------")
            return false
        }

        val db = O3Database.getInstance(BaseApplication.CONTEXT)
        val registerAll = appPreferences.getBoolean("walletAllRegister")
        if (registerAll){
            stopSelf()
            return true
        }
        val accounts = db?.dotWalletDao?.getAllWallets()?.filter { element ->
            element.registerStatus != 1
        }?: listOf()
        var success = true
        accounts.forEach { account ->
            if (account.registerStatus == 1) return@forEach
            if (account.registerStatus == -1) {
                val result = homeRepository.bindDotAddress(account,false)
                if (result is O3Result.Success) {
                    db?.dotWalletDao?.delete(account)
                    CommonUtils.log("unbind success")
                }
                if (result is O3Result.Error) {
                    CommonUtils.log("unbind fail")
                    success = false
                }
            }
            if (account.registerStatus == 0){
                val result = homeRepository.bindDotAddress(account,true)
                if(result is O3Result.Success){
                    account.registerStatus = 1
                    db?.dotWalletDao?.insert(account)
                }
                if (result is O3Result.Error) {
                    CommonUtils.log("bind fail")
                    success = false
                }
            }
            delay(100)
        }
        return success
    }

    private fun registerEth(address: String, bind: Boolean) {
        val deviceToken = AppPreferences.getString("deviceToken")
        if (deviceToken.isEmpty()) {
            CommonUtils.log("noGoogle---------------")
            return
        }

        GlobalScope.launch{
            registerEthWallet(bind, address)
        }
    }

    /**
     * ETH sweep over ethWalletDao rows, decrypting each key with EthUtils and calling
     * bindEthAddress with the ETH chain name.
     */
    private suspend fun registerEthAll():Boolean{
        CommonUtils.log("startEthRegister ---------------")
        val appPreferences = AppPreferences
        val deviceToken = appPreferences.getString("deviceToken")
        if (deviceToken.isEmpty()) {
            CommonUtils.log("noGoogle---------------")
            return false
        }

        val db = O3Database.getInstance(BaseApplication.CONTEXT)
        val registerAll = appPreferences.getBoolean("walletAllRegister")
        if (registerAll){
            stopSelf()
            return true
        }
        val accounts = db?.ethWalletDao?.getAllWallets()?.filter { element ->
            element.registerStatus != 1
        }?: listOf()
        var success = true
        accounts.forEach { account ->
            if (account.registerStatus == 1) return@forEach
            if (account.registerStatus == -1) {
                val result = homeRepository.bindEthAddress(account.address,EthUtils.decryptPrivateKey(account),false, ChainEnum.ETH.name)
                if (result is O3Result.Success) {
                    db?.ethWalletDao?.delete(account)
                    CommonUtils.log("unbind success")
                }
                if (result is O3Result.Error) {
                    CommonUtils.log("unbind fail")
                    success = false
                }
            }
            if (account.registerStatus == 0){
                val result = homeRepository.bindEthAddress(account.address,EthUtils.decryptPrivateKey(account),true, ChainEnum.ETH.name)
                if(result is O3Result.Success){
                    account.registerStatus = 1
                    db?.ethWalletDao?.insert(account)
                }
                if (result is O3Result.Error) {
                    CommonUtils.log("bind fail")
                    success = false
                }
            }
            delay(100)
        }
        return success
    }

    private fun registerHeco(address: String, bind: Boolean) {
        val deviceToken = AppPreferences.getString("deviceToken")
        if (deviceToken.isEmpty()) {
            CommonUtils.log("noGoogle---------------")
            return
        }

        GlobalScope.launch{
            registerHecoWallet(bind, address)
        }
    }

    /**
     * HECO sweep over accountDao rows, decrypting each key with HecoUtils and calling
     * bindEthAddress with the HECO chain name.
     */
    private suspend fun registerHecoAll():Boolean{
        CommonUtils.log("startHecoRegister ---------------")
        val appPreferences = AppPreferences
        val deviceToken = appPreferences.getString("deviceToken")
        if (deviceToken.isEmpty()) {
            CommonUtils.log("noGoogle---------------")
            return false
        }

        val db = O3Database.getInstance(BaseApplication.CONTEXT)
        val registerAll = appPreferences.getBoolean("walletAllRegister")
        if (registerAll){
            stopSelf()
            return true
        }
        val accounts = db?.accountDao?.getAll()?.filter { element ->
            element.registerStatus != 1
        }?: listOf()
        var success = true
        accounts.forEach { account ->
            if (account.registerStatus == 1) return@forEach
            if (account.registerStatus == -1) {
                var result = homeRepository.bindEthAddress(account.address,HecoUtils.decryptPrivateKey(account),false, ChainEnum.HECO.name)
                if (result is O3Result.Success) {
                    db?.accountDao?.delete(account)
                    CommonUtils.log("unbind success")
                }
                if (result is O3Result.Error) {
                    CommonUtils.log("unbind fail")
                    success = false
                }
            }
            if (account.registerStatus == 0){
                val result = homeRepository.bindEthAddress(account.address,HecoUtils.decryptPrivateKey(account),true, ChainEnum.HECO.name)
                if(result is O3Result.Success){
                    account.registerStatus = 1
                    db?.accountDao?.insert(account)
                }
                if (result is O3Result.Error) {
                    CommonUtils.log("bind fail")
                    success = false
                }
            }
            delay(100)
        }
        return success
    }

    // Binder returned to clients that bind to this service
    companion object : Binder()

}
