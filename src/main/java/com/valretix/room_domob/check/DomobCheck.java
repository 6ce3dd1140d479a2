/*
 * Describes the Domob splash integration check as plain data: two SDK class names and one activity
 * that must be declared in the manifest. The asset, metadata, resource and support-type getters
 * ask for nothing.
 */
package com.valretix.room_domob.check;

import com.valretix.core.check.IChecker;
import com.valretix.plugins.factory.Checker;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * DomobCheck是一个内置的检查器 旨在检查是否正确的集成了多盟开屏广告
 */
@Checker
public class DomobCheck implements IChecker {

    @Override
    public String getName() {
        return "Domob";
    }

    @Override
    public Collection<String> getClassName() {
        return Arrays.asList("com.dm.sdk.ads.splash.SplashAD", "com.dm.sdk.common.util.AdError");
    }

    @Override
    public Collection<String> getAssets() {
        // Returns null rather than an empty list, as do the metadata, resource and support-type
        // getters below, so any reader of these must handle null.
        return null;
    }

    @Override
    public Collection<String> getMetaData() {
        return null;
    }

    @Override
    public Map<String, List<String>> getResource() {
        return null;
    }

    @Override
    public Collection<String> getSupportType() {
        return null;
    }

    @Override
    public Collection<String> getManifestDeclare() {
        return Arrays.asList("com.dm.sdk.ads.DMAdActivity");
    }
}
