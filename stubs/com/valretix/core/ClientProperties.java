// Stand-in for the Valretix core's client properties: the application context that init keeps.
package com.valretix.core;

import android.content.Context;

public class ClientProperties {
    public static Context sApplicationContext;
}
