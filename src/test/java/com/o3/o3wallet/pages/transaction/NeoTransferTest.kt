package com.o3.o3wallet.pages.transaction

import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import com.google.gson.JsonParser
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.o3.o3wallet.AppHost
import com.o3.o3wallet.AppTestRunner
import com.o3.o3wallet.NeoWalletTest
import com.o3.o3wallet.StandIns
import com.o3.o3wallet.pages.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.net.URL

/** Sending, scanning and receiving on a NEO wallet imported from a WIF, over the stand-ins' data (src/test/resources/neosend.json); sending on an ONT wallet too. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-mdpi")
class NeoTransferTest {
    private val host = AppHost()
    private val password = "Passw0rd!x"
    private val sender = "AKkgPLNZ3biuSpBV7LtHRSL458mnfsRWjq"
    private val receiver = "AXDS6b6ixVSMGuvNSrbTNkcRHGpYmUXuPY"

    @Before fun servers() = StandIns.start("src/test/resources/neosend.json")
    @After fun stop() = StandIns.stop()

    /** [type] 1 is NEO, 2 is ONT (the same key gives the same address). */
    private fun importWif(type: Int = 1) = NeoWalletTest.importWif(host, "L190KvAkxtotcTDcaMXi9tHWTu43nzV8v3dsowRJHWr4RHDbQMn5", password, type)

    private fun api() = System.getProperty("O3_SERVER")!!.split(',').first { it.contains("127.0.0.1") }.substringAfter('=').trimEnd('/')

    /** The GAS balance the API server reports from the node's UTXOs. */
    private fun gas(address: String): String {
        val assets = JsonParser.parseString(URL("${api()}/v1/neo2/address/assets?address=$address").readText()).asJsonObject["data"].asJsonObject["asset"].asJsonArray
        // An address with no GAS entry reports "0".
        return assets.map { it.asJsonObject }.firstOrNull { it["symbol"].asString == "GAS" }?.get("balance")?.asString ?: "0"
    }

    /** The ONT explorer's balances ("ont 40, ong 2.5"), which the ONT node's transfers move. */
    private fun ont(address: String) = JsonParser.parseString(URL("${api()}/v2/addresses/$address/all/balances").readText()).asJsonObject["result"].asJsonArray
        .joinToString { it.asJsonObject["asset_name"].asString + " " + it.asJsonObject["balance"].asString }

    /** [enter]: the keyboard's Done in the password field instead of the sheet's button. */
    private fun send(password: String, enter: Boolean = false) {
        // noteLabel opens the confirm dialog, whose confirm button then brings up the password
        // sheet.
        host.tap("noteLabel")
        host.waitFor("dialogTransferConfirmConfirmTV")
        host.tap("dialogTransferConfirmConfirmTV")
        host.type("transferPassET", password)
        if (enter) host.enter("transferPassET") else host.tap("transferPassEnterTV")
    }

    @Test
    fun gasSentToASecondAddressIsSignedAndMovesBothBalances() {
        importWif()
        host.tap("textStat3")
        host.pump(2000)
        host.tap("feeLabel")
        // Row 2 of the asset picker is GAS.
        host.tap("adapterBottomSelectorNameTV", 2)
        assertEquals("GAS", host.text("feeLabel"))
        host.type("noteInput", receiver.dropLast(1) + "Q") // a slip in the address: the send button does nothing
        host.type("addressInput", "1")
        host.tap("noteLabel")
        host.pump(2000)
        // The bad address with amount 1 must not open the confirm dialog.
        assertNull(host.find("dialogTransferConfirmConfirmTV"))
        host.type("noteInput", receiver)
        host.type("addressInput", "5")
        host.tap("noteLabel")
        // 5 GAS is above the 3.5 held, so a toast refuses it.
        assertEquals("Insufficient balance", host.waitToast())
        host.type("addressInput", "1")
        host.tap("switchToggle")
        // 0.001 is charged on top of the 1 sent, as the final 3.5 − 1 − 0.001 = 2.499 shows.
        host.type("amountInput", "0.001")
        send("Wr0ngPassword", enter = true)
        assertEquals("Incorrect password", host.waitToast())
        assertNull(host.find("transferPassET")) // the keyboard's Done closed the sheet, so a second Done sends nothing
        // The failed attempt leaves the balance untouched.
        assertEquals("3.5", gas(sender))
        send(password, enter = true)
        host.until(30) { host.top is MainActivity }
        assertEquals(MainActivity::class.java, host.top?.javaClass)
        assertEquals("2.499", gas(sender))
        host.until { host.text("amount", 2) != "3.5" } // the home reloads on a later block
        assertEquals("GAS 2.499", host.text("name", 2) + " " + host.text("amount", 2))
        assertEquals("1", gas(receiver))
    }

    /** ONT wallet from the same key (src/test/resources/ontsend.json): ONG chosen in the picker, then ONT; each send pays 0.05 ONG. */
    @Test
    fun ongChosenInThePickerAndOntAreSent() {
        // ontsend.json is started on top of the servers from @Before, before the import.
        StandIns.start("src/test/resources/ontsend.json")
        importWif(2)
        host.tap("textStat3")
        // The transfer screen opens on ont; row 2 of the picker then switches it to ong.
        host.until { host.text("feeLabel") == "ont" }
        assertEquals("Balance: 40 ont", host.text("unitText"))
        host.tap("feeLabel")
        host.tap("adapterBottomSelectorNameTV", 2)
        assertEquals("ong Balance: 2.5 ong", host.text("feeLabel") + " " + host.text("unitText"))
        host.type("noteInput", receiver)
        host.type("addressInput", "0.7")
        send(password)
        host.until(AppHost.KEY_WORK_SECONDS) { host.top is MainActivity }
        host.tap("textStat3")
        host.until { host.text("feeLabel") == "ont" }
        host.type("noteInput", receiver)
        host.type("addressInput", "5")
        send(password)
        host.until(AppHost.KEY_WORK_SECONDS) { host.top is MainActivity }
        // ont 40 − 5 = 35; ong 2.5 − 0.7 sent − 2 × 0.05 in fees = 1.7.
        assertEquals("ont 35, ong 1.7", ont(sender))
        assertEquals("ong 0.7, ont 5", ont(receiver))
    }

    @Test
    fun scannedNeoUriOpensTheTransferFilledIn() {
        importWif()
        host.tap("textStat2")
        // scan returns whether the code went through, and the screen dump is the failure message.
        assertTrue(host.screen(), host.scan("neo:$receiver?asset=gas&amount=1"))
        host.until { host.top is TransactionTransferActivity }
        assertEquals(TransactionTransferActivity::class.java, host.top?.javaClass)
        assertEquals(receiver, host.text("noteInput"))
        // The URI's amount=1 shows as 1.0, and the lowercase gas shows as GAS.
        assertEquals("1.0", host.text("addressInput"))
        assertEquals("GAS", host.text("feeLabel"))

        host.back() // the asset's name in capitals, as some wallets write it
        host.tap("textStat2")
        assertTrue(host.screen(), host.scan("neo:$receiver?asset=NEO&amount=1"))
        host.until { host.top is TransactionTransferActivity }
        assertEquals(receiver, host.text("noteInput"))
        assertEquals("NEO", host.text("feeLabel"))
    }

    @Test
    fun receiveShowsTheAddressAsAQrCode() {
        importWif()
        host.tap("textStat1")
        assertEquals(sender, host.text("text2"))
        // The QR bitmap's pixels are handed to ZXing. PURE_BARCODE tells the reader the image
        // holds only the code.
        val qr = ((host.find("icon") as ImageView).drawable as BitmapDrawable).bitmap
        val pixels = IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }
        val code = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qr.width, qr.height, pixels)))
        assertEquals(sender, QRCodeReader().decode(code, mapOf(DecodeHintType.PURE_BARCODE to true)).text)
        // Only checks that the Set amount entry takes the tap.
        assertTrue(host.tap("text4")) // Set amount
    }
}
