// Stand-in for the Marmalade engine's activity slave: the callbacks that LoaderActivity hands on.
package com.ideaworks3d.marmalade;

import android.content.Intent;
import android.os.Bundle;

public class LoaderActivitySlave
{
	protected void onCreate(Bundle savedInstanceState) {}
	protected void onStart() {}
	protected void onResume() {}
	protected void onPause() {}
	protected void onStop() {}
	protected void onDestroy() {}
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {}
}
