/*
 * Tests PackageUtil under Robolectric. Each test calls one PackageUtil method, then checks its
 * return value or the next intent the shadow application recorded. installOther registers a
 * package with a launcher activity, so tests that need an installed app call it before the method
 * under test.
 */
package com.fenleto.homestay

import android.content.*
import android.content.pm.PackageInfo
import android.net.Uri
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PackageUtilTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The shadow records intents passed to startActivity, and nextStartedActivity hands them back
     * one at a time, giving null when none remain.
     */
    private val app = shadowOf(context)
    private val main = ComponentName("com.example.other", "com.example.other.Main")

    private fun installOther() {
        val packageManager = shadowOf(context.packageManager)
        packageManager.installPackage(PackageInfo().also { it.packageName = main.packageName })
        packageManager.addActivityIfNotPresent(main)
        // The MAIN plus LAUNCHER filter lets the activity resolve as the package's launchable
        // entry.
        packageManager.addIntentFilterForActivity(main,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    @Test
    fun jumpToAppStartsInstalledAppOnlyAsNewTask() {
        // The package is not yet installed, so no activity should start.
        PackageUtil.jumpToApp(context, "com.example.absent", "Main")
        assertNull(app.nextStartedActivity)
        installOther()
        PackageUtil.jumpToApp(context, main.packageName, main.className)
        val started = app.nextStartedActivity
        assertEquals(main, started.component)
        // assertEquals on the whole flags value means no flag other than NEW_TASK may be set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.flags)
    }

    @Test
    fun isAppInstalledTellsInstalledFromAbsent() {
        installOther()
        assertTrue(PackageUtil.isAppInstalled(context, main.packageName))
        assertFalse(PackageUtil.isAppInstalled(context, "com.example.absent"))
    }

    @Test
    fun jumpToWebViewsTheUrl() {
        PackageUtil.jumpToWeb(context, "https://example.com/a")
        val started = app.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(Uri.parse("https://example.com/a"), started.data)
    }

    @Test
    fun getAppVersionCodeReadsManifestElseZero() {
        assertEquals(3, PackageUtil.getAppVersionCode(context))
        // The wrapper reports an uninstalled package name, so the version lookup must fall back to
        // 0.
        val unknown = object : ContextWrapper(context) {
            override fun getPackageName() = "com.example.absent"
        }
        assertEquals(0, PackageUtil.getAppVersionCode(unknown))
    }
}
