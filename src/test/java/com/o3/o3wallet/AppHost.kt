package com.o3.o3wallet

import android.app.Activity
import android.app.Service
import android.content.ActivityNotFoundException
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.hardware.Camera
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.webkit.WebView
import android.widget.AbsListView
import android.widget.EditText
import android.widget.ImageView
import android.widget.SearchView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.o3.o3wallet.database.O3Database
import com.o3.o3wallet.services.MyFirebaseMessagingService
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CacheStore
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowToast
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import java.util.UUID

/**
 * The host's part of a device, under Robolectric: starts the launcher, runs the activities the app starts and
 * finishes, and reads, taps and types on what the windows show.
 */
class AppHost {
    private val app get() = RuntimeEnvironment.getApplication()
    private val stack = mutableListOf<ActivityController<out Activity>>()
    private val services = mutableMapOf<String, Service>()

    val top: Activity? get() = stack.lastOrNull()?.get()

    fun launch() {
        if (services.isEmpty()) declareServices()
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo()) // the device's back camera
        pushToken()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        start(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        pump(4000)
        // A slow machine: the launcher is still waiting to go on (not asking for a fingerprint either)
        until { (top as? FragmentActivity)?.takeIf { it.javaClass.name == intent.component!!.className }?.supportFragmentManager?.fragments?.isEmpty() != true }
    }

    /** Ends every activity and the process's open database, and starts the launcher again, as a person reopening the app; files stay. */
    fun restart() {
        while (stack.isNotEmpty()) end(stack.last())
        endProcess()
        launch()
    }

    /** Clears the app's storage, as from the system's app settings, and starts it again: a new user on this device. */
    fun clearData() {
        while (stack.isNotEmpty()) end(stack.last())
        endProcess()
        app.deleteDatabase("o3_wallet.db")
        File(app.applicationInfo.dataDir, "shared_prefs").list()?.forEach { app.deleteSharedPreferences(it.removeSuffix(".xml")) }
        launch()
    }

    companion object {
        /** The bound of a wait on a key's derivation, encryption or decryption (scrypt, PBKDF2): minutes on a busy machine. */
        const val KEY_WORK_SECONDS = 180

        /** Closes the app's database and drops the singletons that a new process would not have. */
        @JvmStatic
        fun endProcess() {
            val database = O3Database::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
            (database.get(null) as O3Database?)?.close()
            database.set(null, null)
            CacheStore::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
    }

    /** The push service's part (Google's, not here): a new install gets its token through the app's messaging service. */
    private fun pushToken() {
        if (AppPreferences.getString("deviceToken").isEmpty())
            MyFirebaseMessagingService().onNewToken("token-" + UUID.randomUUID())
    }

    /** Google's push service delivers a message: [values] `title` and `body` are its notification, the rest its data. */
    fun push(values: Map<String, String>) {
        val bundle = android.os.Bundle()
        values.forEach { (k, v) -> bundle.putString(if (k == "title" || k == "body") "gcm.notification.$k" else k, v) }
        if (values.keys.any { it == "title" || it == "body" }) bundle.putString("gcm.n.e", "1")
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onMessageReceived(com.google.firebase.messaging.RemoteMessage(bundle))
        pump()
    }

    private val shade get() = app.getSystemService(android.app.NotificationManager::class.java)

    /** A tap on the [nth] notification in the shade sends its content intent and, as autoCancel asks, takes it away. */
    fun tapNotification(nth: Int = 1): Boolean {
        val posted = shade.activeNotifications.getOrNull(nth - 1) ?: return false
        val content = posted.notification.contentIntent ?: return false
        val sent = shadowOf(content).savedIntent
        if (shadowOf(content).isBroadcastIntent && sent.component != null) // delivered to the receiver it names
            Class.forName(sent.component!!.className).asSubclass(android.content.BroadcastReceiver::class.java).getDeclaredConstructor().newInstance().onReceive(app, sent)
        else content.send()
        if (posted.notification.flags and android.app.Notification.FLAG_AUTO_CANCEL != 0) shade.cancel(posted.tag, posted.id)
        pump()
        return true
    }

    private fun start(intent: Intent, requestCode: Int = -1) {
        if (intent.component == null) return outside(intent, requestCode)
        // as Android does, an explicit intent resolves through the package manager (the manifest's activities) first
        if (app.packageManager.resolveActivity(intent, 0) == null)
            throw ActivityNotFoundException("Unable to find explicit activity class ${intent.component!!.toShortString()}; have you declared this activity in your AndroidManifest.xml?")
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) stack.toList().forEach { end(it) }
        // CLEAR_TOP (standard launch mode): the running instance and the activities above it end, a new one starts
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0) stack.indexOfFirst { it.get().javaClass.name == intent.component!!.className }
            .takeIf { it >= 0 }?.let { i -> stack.drop(i).forEach { end(it) } }
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val caller = top
        stack += Robolectric.buildActivity(type, intent).setup()
        if (requestCode >= 0 && caller != null) callers[stack.last().get()] = caller to intent
    }

    /**
     * The app's own services, created as a device would on the first bind, so that a bind gets the service's binder;
     * a start then reaches the same instance.
     */
    private fun declareServices() {
        val declared = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_SERVICES).services.orEmpty()
        declared.filter { it.name.startsWith(app.packageName) && !FirebaseMessagingService::class.java.isAssignableFrom(Class.forName(it.name)) }.forEach {
            val intent = Intent().setClassName(app, it.name)
            val service = Robolectric.buildService(Class.forName(it.name).asSubclass(Service::class.java), intent).create().get()
            services[it.name] = service
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, service.onBind(intent))
        }
    }

    private fun startService(intent: Intent) {
        val name = intent.component?.className ?: return
        val service = services.getOrPut(name) {
            Robolectric.buildService(Class.forName(name).asSubclass(Service::class.java), intent).create().get()
        }
        service.onStartCommand(intent, 0, 1)
    }

    /** The intents that left the app for another (a browser), latest last. */
    val left = mutableListOf<Intent>()

    /** An intent that no activity of the app answers: a permission prompt is allowed, as a person would tap Allow. */
    private fun outside(intent: Intent, requestCode: Int = -1) {
        val names = intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")
        val activity = top
        if (requestCode >= 0 && activity != null && intent.action in listOf(Intent.ACTION_GET_CONTENT, Intent.ACTION_OPEN_DOCUMENT)) picking = activity to intent
        if (names == null || activity == null) return println("(leaves the app) $intent ${intent.dataString.orEmpty()}").also { left += intent }
        shadowOf(app).grantPermissions(*names)
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, names, IntArray(names.size))
    }

    private fun end(controller: ActivityController<out Activity>) {
        stack -= controller
        runCatching { controller.pause().stop().destroy() }
    }

    /** The device turns: the top activity is made again from its saved state (its fragments too), as on a configuration change. */
    fun rotate() {
        stack.last().recreate()
        pump()
    }

    /** Runs the main thread and the app's background work for a while, starting and ending activities as asked. */
    fun pump(millis: Long = 1500) {
        val until = System.currentTimeMillis() + millis
        var last = System.currentTimeMillis()
        while (System.currentTimeMillis() < until) {
            val now = System.currentTimeMillis()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last)) // the main thread's clock keeps time (animations, delays)
            last = now
            val next = shadowOf(app).nextStartedActivity
            if (next != null) start(next, top?.let { a -> generateSequence { shadowOf(a).nextStartedActivityForResult }.firstOrNull { it.intent.filterEquals(next) } }?.requestCode ?: -1)
            shadowOf(app).nextStartedService?.let { startService(it) }
            stack.filter { it.get().isFinishing }.forEach { end(it); giveResult(it.get()) }
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Lets the app run until [check] holds (a loaded machine is slow), at most [seconds]. */
    fun until(seconds: Int = 20, check: () -> Boolean) = repeat(seconds * 2) { if (!runCatching(check).getOrDefault(false)) pump(500) }

    /** Lets the app run until a view with that id, or that text, shows, at most 15 s. */
    fun waitFor(id: String, text: Boolean = false) = until(15) { (if (text) findText(id) else find(id)) != null }

    /** Lets the app run until a toast shows, at most [seconds] (20 s by default), and gives its text. */
    fun waitToast(seconds: Int = 20): String? {
        var shown: String? = null
        until(seconds) { toast()?.also { shown = it } != null }
        return shown
    }

    /** A finger on the device's sensor answers the fingerprint prompt shown: the enrolled one, or another. */
    fun finger(enrolled: Boolean): Boolean = runCatching {
        if (enrolled) ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully() else ShadowBiometricPrompt.failCurrentSessionOnce()
        pump()
    }.isSuccess

    /** An activity started for a result hands it to its caller as it finishes. */
    private val callers = mutableMapOf<Activity, Pair<Activity, Intent>>()

    private fun giveResult(done: Activity) = callers.remove(done)?.takeIf { (caller) -> stack.any { it.get() === caller } }?.let { (caller, intent) ->
        shadowOf(caller).receiveResult(intent, shadowOf(done).resultCode, shadowOf(done).resultIntent)
    }

    /** The activity waiting for the system's document picker, and what it asked. */
    private var picking: Pair<Activity, Intent>? = null

    /** The system's document picker answers the activity waiting for it with the file at [path], as a content URI. */
    fun file(path: String): Boolean {
        val (caller, intent) = picking?.takeIf { (caller) -> stack.any { it.get() === caller } } ?: return false
        val file = File(path).takeIf { it.isFile } ?: return false
        picking = null
        Robolectric.setupContentProvider(Documents::class.java, Documents.AUTHORITY)
        shadowOf(caller).receiveResult(intent, Activity.RESULT_OK, Intent().setData(Documents.uri(file)))
        pump()
        return true
    }

    /** The device's documents provider: each content URI it gives serves one file, read only. */
    class Documents : ContentProvider() {
        companion object {
            const val AUTHORITY = "com.android.externalstorage.documents"
            fun uri(file: File): Uri = Uri.Builder().scheme("content").authority(AUTHORITY).appendPath("document").appendPath(file.absolutePath).build()
        }
        override fun onCreate() = true
        override fun openFile(uri: Uri, mode: String) = ParcelFileDescriptor.open(File(uri.lastPathSegment!!), ParcelFileDescriptor.MODE_READ_ONLY)
        override fun getType(uri: Uri) = "application/octet-stream"
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
    }

    /** The camera of a zxing capture screen on top reads a code showing [text]: the screen returns it as CaptureManager does. */
    fun scan(text: String): Boolean {
        val screen = top ?: return false
        val found = mutableListOf<View>()
        windows().forEach { collect(it, null, found) { v -> v is DecoratedBarcodeView } }
        if (found.isEmpty()) return false
        screen.setResult(Activity.RESULT_OK, CaptureManager.resultIntent(BarcodeResult(Result(text, null, null, BarcodeFormat.QR_CODE), null), null))
        screen.finish()
        pump()
        return true
    }

    fun back() {
        // a dialog on top takes the key, as on a device
        val w = windows().lastOrNull()
        if (w != null && w !== top?.window?.decorView) listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { w.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
        else top?.onBackPressed()
        pump()
    }

    /** The visible root views of the top activity (its own window, then its dialogs, which sit above it however made), bottom window first. */
    fun windows(): List<View> {
        val wm = WindowManagerGlobal.getInstance()
        return wm.viewRootNames.mapNotNull { wm.getRootView(it) }.filter { it.isShown && (it === top?.window?.decorView || activityOf(it.context) === top) }
            .sortedBy { it !== top?.window?.decorView }
    }

    private fun activityOf(context: Context): Activity? =
        context as? Activity ?: (context as? ContextWrapper)?.baseContext?.let { activityOf(it) }

    /** The [nth] visible view with that id name, topmost window first. */
    fun find(idName: String, nth: Int = 1): View? {
        val found = mutableListOf<View>()
        windows().reversed().forEach { collect(it, idName, found) }
        return found.getOrNull(nth - 1)
    }

    /** The text of the [nth] visible view with that id name; the screen is shown when there is none. */
    fun text(idName: String, nth: Int = 1): String = (find(idName, nth) as? TextView ?: error(screen())).text.toString()

    /** The first visible view that shows this text, for a control that has no id (a tab, a menu entry). */
    fun findText(text: String): View? {
        val found = mutableListOf<View>()
        windows().reversed().forEach { collect(it, null, found) { v -> (v as? TextView)?.text?.toString().equals(text, true) } }
        return found.firstOrNull()
    }

    fun tapText(text: String): Boolean = findText(text)?.let { click(it) } != null

    /** A finger flicks up across the [nth] view with that id name, as over a list to see more of it. */
    fun swipe(idName: String, nth: Int = 1): Boolean {
        val v = find(idName, nth) ?: return false
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val x = at[0] + v.width / 2f
        val (from, to) = at[1] + v.height * 0.9f to at[1] + v.height * 0.1f
        val t = android.os.SystemClock.uptimeMillis()
        fun send(action: Int, step: Int) = android.view.MotionEvent.obtain(t, t + step * 8, action, x, from + (to - from) * step / 10, 0)
            .also { v.rootView.dispatchTouchEvent(it); it.recycle() }
        send(android.view.MotionEvent.ACTION_DOWN, 0)
        for (step in 1..10) send(android.view.MotionEvent.ACTION_MOVE, step)
        send(android.view.MotionEvent.ACTION_UP, 10)
        pump()
        return true
    }

    private fun collect(v: View, idName: String?, found: MutableList<View>, match: (View) -> Boolean = { idName(it) == idName }) {
        if (!seen(v)) return
        if (match(v)) found += v
        if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i), idName, found, match)
    }

    /** Shown and at least partly inside its window, not on a page scrolled away. */
    private fun seen(v: View) = v.isShown && (v.width == 0 || v.getGlobalVisibleRect(Rect()))

    /** A touch goes to the view, or up to the first ancestor that takes clicks, as on a device; a view that draws nothing, or is under 16dp, can't be seen or hit. */
    fun tap(idName: String, nth: Int = 1): Boolean = find(idName, nth)?.takeIf { shows(it) }?.let { click(it) } != null

    private fun shows(v: View): Boolean {
        val least = 16 * v.resources.displayMetrics.density
        val drawn = v.background != null || (v as? TextView)?.let { !it.text.isNullOrEmpty() || it.compoundDrawables.any { d -> d != null } } == true ||
            (v as? ImageView)?.drawable != null || (v as? ViewGroup)?.childCount?.let { it > 0 } == true
        return drawn && v.width >= least && v.height >= least
    }

    private fun click(view: View) {
        var v = view
        while (!v.isClickable && v.parent is View && v.parent !is AbsListView) v = v.parent as View
        val list = (v.parent as? AbsListView)?.takeIf { !v.isClickable } // a row of a list (a spinner's drop-down) clicks as the row
        if (list != null) list.getPositionForView(v).let { list.performItemClick(v, it, list.getItemIdAtPosition(it)) } else v.performClick()
        pump()
    }

    fun type(idName: String, text: String): Boolean {
        (find(idName) as? SearchView)?.let { it.setQuery(text, false); pump(500); return true } // its own text field
        val v = find(idName) as? TextView ?: return false
        v.requestFocus()
        v.text = text
        pump(500)
        return true
    }

    /** The page in the WebView shown calls [method] of the JavascriptInterface the app registered as [name], with [arg]. */
    fun js(name: String, method: String, arg: String): Boolean {
        val found = mutableListOf<View>()
        windows().forEach { collect(it, null, found) { v -> v is WebView } }
        val target = found.firstNotNullOfOrNull { shadowOf(it as WebView).getJavascriptInterface(name) } ?: return false
        target.javaClass.methods.first { it.name == method && it.parameterCount == 1 }.invoke(target, arg)
        pump()
        return true
    }

    /** The keyboard's action key (search, done, enter) pressed in that field. */
    fun enter(idName: String): Boolean {
        (find(idName) as? SearchView)?.let { it.setQuery(it.query, true); pump(); return true }
        val v = find(idName) as? TextView ?: return false
        v.onEditorAction(v.imeOptions and android.view.inputmethod.EditorInfo.IME_MASK_ACTION)
        pump()
        return true
    }

    /** The visible views that have an id or a text, one a line. */
    fun screen(): String {
        val out = StringBuilder("[${top?.javaClass?.simpleName}]\n")
        windows().forEach { dump(it, "", out) }
        toast()?.let { out.append("Toast \"").append(it).append("\"\n") }
        shade.activeNotifications.forEach { out.append("Notification \"").append(it.notification.extras.getCharSequence("android.title")).append("\" \"").append(it.notification.extras.getCharSequence("android.text")).append("\"\n") }
        return out.toString()
    }

    private var toastsSeen = 0

    /** The text of the last toast shown since the last look, as a person reads it before it fades. */
    fun toast(): String? {
        if (ShadowToast.shownToastCount() == toastsSeen) return null
        toastsSeen = ShadowToast.shownToastCount()
        val view = ShadowToast.getLatestToast()?.view
        return (view?.findViewById<TextView>(R.id.tv_toast_tip) ?: view as? TextView)?.text?.toString() ?: ShadowToast.getTextOfLatestToast()
    }

    private fun dump(v: View, indent: String, out: StringBuilder) {
        if (!seen(v)) return
        val id = idName(v)
        val text = (v as? TextView)?.let { if (it.text.isNullOrEmpty() && it is EditText) it.hint?.let { h -> "($h)" } else it.text }
        if (id != null || !text.isNullOrEmpty()) {
            out.append(indent).append(v.javaClass.simpleName)
            if (id != null) out.append(" #").append(id)
            if (!text.isNullOrEmpty()) out.append(" \"").append(text).append('"')
            if (v is WebView) out.append(" page=").append(shadowOf(v).lastLoadedUrl).append(" js=").append(shadowOf(v).lastEvaluatedJavascript?.take(400))
            out.append('\n')
        }
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), "$indent  ", out)
    }

    fun screenshot(file: File) {
        val roots = windows()
        val base = roots.first()
        val bitmap = Bitmap.createBitmap(base.width.coerceAtLeast(1), base.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        roots.forEach { root ->
            val at = IntArray(2).also { root.getLocationOnScreen(it) }
            canvas.save()
            canvas.translate(at[0].toFloat(), at[1].toFloat())
            root.draw(canvas)
            canvas.restore()
        }
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun idName(v: View): String? =
        if (v.id == View.NO_ID || v.id ushr 24 != 0x7f) null else runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull()
}
