/*
 * Lists installed applications through the package manager taken from the given context, one
 * AppInfo per package with label, package name, version name and a user-app flag. The flag comes
 * from filterApp, which getAppInfos calls for each package.
 */
package com.zennolio.game.sdk.connect;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;

import com.zennolio.gamesdk.net.model.AppInfo;

import java.util.ArrayList;
import java.util.List;

public class XxAppInfoService {
	private Context context;
	private PackageManager pm;
	
	public XxAppInfoService(Context context){
		this.context = context;
		pm = context.getPackageManager();
	}
	
	/**
	 * Returns true for updated system apps and for non-system apps. For example, flags with
	 * FLAG_SYSTEM and FLAG_UPDATED_SYSTEM_APP both set give true, and FLAG_SYSTEM alone gives
	 * false.
	 */
	public boolean filterApp(ApplicationInfo info){
		if ((info.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
			return true;
		} else if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {       
			return true;

		}
		return false;
	}

	public void getAppInfoThread(){
		new Thread(){
			@Override
			public void run() {
				List<AppInfo> applicationInfos = new XxAppInfoService(context).getAppInfos();
				List<AppInfo> userApps = new ArrayList<AppInfo>();
				for (AppInfo info : applicationInfos) {
					if (info.isUserApp()){
						userApps.add(info);
					}
				}
			}
		}.start();
	}
	/**
	 * 获取已安装应用信息
	 */
	
	public List<AppInfo> getAppInfos() {
		List<AppInfo> appInfos=new ArrayList<AppInfo>();
		// GET_UNINSTALLED_PACKAGES also returns packages that were uninstalled but kept their
		// data.
		List<ApplicationInfo> applicationInfos = pm
				.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
		for (ApplicationInfo info : applicationInfos) {
			AppInfo bean = new AppInfo();
			bean.setApp_name(info.loadLabel(pm).toString());
			String packagename = info.packageName;
			bean.setPackagename(packagename);
			// If the package info lookup fails, the version stays unset, but the entry is still
			// added to the list.
			try {
				PackageInfo packageInfo = pm.getPackageInfo(packagename, 0);
				bean.setApp_version(packageInfo.versionName);
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			}
			bean.setUserApp(filterApp(info));
			appInfos.add(bean);
		}
		return appInfos;
	}
	
	
}
