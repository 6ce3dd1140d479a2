// Stand-in for the Domob ad network's SDK (an ad service, not rebuilt): the activity that its
// ads open, which the app must declare.
package com.dm.sdk.ads;

import android.app.Activity;

public class DMAdActivity extends Activity {
}
