/*
 * Handles Firebase Cloud Messaging pushes and token refreshes. onMessageReceived tries to turn a
 * nested "data" JSON string into a broadcast PendingIntent for
 * NotificationTransactionClickReceiver. It then shows a notification only when the message has a
 * notification payload, attaching that intent if parsing succeeded. onNewToken saves the token and
 * resets registration state both in preferences and in every transactionDao row.
 */
package com.o3.o3wallet.services

import android.app.PendingIntent
import android.content.Intent
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.broadcasts.NotificationTransactionClickReceiver
import com.o3.o3wallet.database.O3Database
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.NotificationUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class MyFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        CommonUtils.log("From: " + remoteMessage.from)

        // Result unused; the data payload is logged either way.
        remoteMessage.data.isNotEmpty()
        CommonUtils.log("Message data payload: " + remoteMessage.data)
        var intento: PendingIntent? = null
        try {
            // The values of the data map are strings, so "data" arrives as JSON text and has to be
            // parsed a second time below. A missing key makes get throw, which the catch turns
            // into a log line while intento stays null.
            val jsonObj = JSONObject(remoteMessage.data as Map<*, *>)
            val jsonObjData = jsonObj.get("data").toString()
            // toString of a JSON null yields "null", which is why the string is compared against
            // that text.
            if (jsonObjData != "null" && jsonObjData.isNotEmpty()) {
                val jsonObjData1 = JSONObject(jsonObjData)
                // All six keys are required, because if any is absent get throws before the intent
                // is built and intento stays null.
                val txid = jsonObjData1.get("txid").toString()
                val chain = jsonObjData1.get("chain").toString()
                val assetId = jsonObjData1.get("asset_id").toString()
                val address = jsonObjData1.get("address").toString()
                val assetType = jsonObjData1.get("asset_type").toString()
                val symbol = jsonObjData1.get("symbol").toString()
                if (txid != "null" && txid.isNotEmpty()) {
                    val intent = Intent(BaseApplication.CONTEXT, NotificationTransactionClickReceiver::class.java)
                    intent.putExtra("chain",chain)
                    intent.putExtra("txid",txid)
                    intent.putExtra("asset_id",assetId)
                    intent.putExtra("address",address)
                    intent.putExtra("asset_type",assetType)
                    intent.putExtra("symbol",symbol)
                    // Using txid.hashCode() as the request code keeps PendingIntents for different
                    // transactions apart, and FLAG_UPDATE_CURRENT refreshes the extras when the
                    // same txid arrives again.
                    intento = PendingIntent.getBroadcast(BaseApplication.CONTEXT, txid.hashCode(), intent , PendingIntent.FLAG_UPDATE_CURRENT)
                }
            }

        }catch (e: Throwable){
            CommonUtils.log("messageError: ${e.message}")
        }

        // Check if message contains a notification payload.
        remoteMessage.notification?.let {
            CommonUtils.log("Message Notification Body: ${it.body}")
            // A missing title or body becomes an empty string, and intento can be null here when
            // the data part was absent or could not be parsed.
            NotificationUtils.showNotification(applicationContext,it.title?:"",it.body?:"",intento)
        }
    }

    /**
     * Stores the new token and marks all wallets as not registered.
     */
    override fun onNewToken(token: String) {
        CommonUtils.log("new firebaseToken $token")
        AppPreferences.putString2("deviceToken",token)
        AppPreferences.putBoolean("walletAllRegister",false)
        // The preferences above are written before this coroutine starts, and the database work
        // runs off the calling thread.
        GlobalScope.launch {
            val db = O3Database.getInstance(BaseApplication.CONTEXT)
            val neoWalletDao = db?.transactionDao?.getAll()
            neoWalletDao?.forEach {
                it.registerStatus = 0
                // Each row is written back through insert after its registerStatus is set to 0,
                // and that write is how the reset reaches the database.
                db?.transactionDao!!.insert(it)
            }
        }
    }

    override fun onDeletedMessages() {
        // This adds nothing beyond the base class, so messages dropped on the server side are not
        // recovered here.
        super.onDeletedMessages()
    }
}
