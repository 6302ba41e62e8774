// Stand-in for the Marmalade engine's loader activity (the engine and its renderer are not
// rebuilt): it creates the activity slaves that its manifest meta-data "marmalade.slaves" names
// and hands them its lifecycle callbacks.
package com.ideaworks3d.marmalade;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class LoaderActivity extends Activity
{
	private final List<LoaderActivitySlave> mSlaves = new ArrayList<LoaderActivitySlave>();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		try
		{
			Bundle metaData = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA).metaData;
			String names = metaData == null ? null : metaData.getString("marmalade.slaves");
			if (names != null) for (String name : names.split(","))
				mSlaves.add((LoaderActivitySlave) Class.forName(name.trim()).getConstructor().newInstance());
		}
		catch (Exception e)
		{
			throw new RuntimeException("Cannot create the activity slaves", e);
		}
		for (LoaderActivitySlave slave : mSlaves) slave.onCreate(savedInstanceState);
	}

	@Override
	protected void onStart() { super.onStart(); for (LoaderActivitySlave slave : mSlaves) slave.onStart(); }

	@Override
	protected void onResume() { super.onResume(); for (LoaderActivitySlave slave : mSlaves) slave.onResume(); }

	@Override
	protected void onPause() { super.onPause(); for (LoaderActivitySlave slave : mSlaves) slave.onPause(); }

	@Override
	protected void onStop() { super.onStop(); for (LoaderActivitySlave slave : mSlaves) slave.onStop(); }

	@Override
	protected void onDestroy() { super.onDestroy(); for (LoaderActivitySlave slave : mSlaves) slave.onDestroy(); }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		for (LoaderActivitySlave slave : mSlaves) slave.onActivityResult(requestCode, resultCode, data);
	}
}
