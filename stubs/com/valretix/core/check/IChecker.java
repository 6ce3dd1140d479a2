// Stand-in for the Valretix core's checker interface: what a room needs in the app to work.
package com.valretix.core.check;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface IChecker {
    String getName();

    Collection<String> getClassName();

    Collection<String> getAssets();

    Collection<String> getMetaData();

    Map<String, List<String>> getResource();

    Collection<String> getSupportType();

    Collection<String> getManifestDeclare();
}
