/*
 * Checks one application name against ten root-manager package names; a name matches if any of
 * them occurs inside it, ignoring case, so "EU.Chainfire.SuperSU.Main" matches.
 */
package sale.clear.behavior.android.collectors.apps.root;

import sale.clear.behavior.android.helpers.StringHelper;

/**
 * Known root-management applications, matched anywhere in an application name.
 */
public class RootedApps {

    private static final String[] ROOT_APPS = new String[]{
            "com.noshufou.android.su",
            "com.thirdparty.superuser",
            "eu.chainfire.supersu",
            "com.koushikdutta.superuser",
            "com.zachspong.temprootremovejb",
            "com.ramdroid.appquarantine",
            "com.topjohnwu.magisk",
            "com.kingroot.kinguser",
            "com.kingo.root",
            "com.yellowes.su"};

    public boolean checkRootedApp(String applicationName) {
        // A null name gives false, since ContainsIgnoreCase returns false for null text.
        return StringHelper.ContainsAnyIgnoreCase(applicationName, ROOT_APPS);
    }
}
