/*
 * Wraps PackageManager and startActivity calls to launch an installed app by package name, check
 * whether a package is installed, open a URL with ACTION_VIEW and read this app's own version
 * code. Each method takes the caller's Context and keeps no state between calls, so they can be
 * called in any order.
 */
package com.fenleto.homestay

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log

/**
 * Describe 第三方App跳转工具类
 */
object PackageUtil {


    /**
     * 跳转到App，如果没安装则不做任何处理
     *
     * @param packageName activity的包名
     * @param className activity的类名
     */
    fun jumpToApp(context: Context, packageName: String, className: String) {
        // getLaunchIntentForPackage returns null when the package is missing or has no launcher
        // entry, so nothing happens then.
        val intent: Intent? = context.packageManager.getLaunchIntentForPackage(packageName)
        if (intent != null) {
            // NEW_TASK lets the launch work from a non-Activity context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    /**
     * 判断某个App是否安装
     */
    fun isAppInstalled(context: Context, packageName: String): Boolean {
        val packageManager: PackageManager = context.packageManager

        // 获取所有已安装程序的包信息
        val pinfo = packageManager.getInstalledPackages(0)
        // Every installed package name is gathered first, then checked for the target; an empty
        // list gives false.
        val pName: MutableList<String> = ArrayList()
        if (pinfo != null) {
            for (i in pinfo.indices) {
                pName.add(pinfo[i].packageName)
            }
        }
        // 判断pName中是否有目标程序的包名，有TRUE，没有FALSE
        return pName.contains(packageName)
    }

    fun jumpToWeb(context: Context, downloadWebUrl: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(downloadWebUrl)
        context.startActivity(intent)
    }

    fun getAppVersionCode(context: Context): Int {
        return try {
            val packageInfo: PackageInfo =
                context.packageManager.getPackageInfo(context.packageName, 0)
            // Any lookup failure is logged and reported as version code 0.
            packageInfo.versionCode
        } catch (ex: Exception) {
            Log.e("VersionInfo", "Exception", ex)
            0
        }
    }
}
