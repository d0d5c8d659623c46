/*
 * Shortens a dotted package name into a compact code: the first character of each part except the
 * last, a hyphen when there are several parts, then the last part with vowels and non-word
 * characters removed followed by how many characters were removed. For example, "com.example.game"
 * becomes "ce-gm2". removeCommonAppNameWords can strip common word fragments first, and both
 * helpers are stateless and static.
 */
package sale.clear.behavior.android.collectors.apps.formatters;

import java.util.Locale;

public final class ApplicationPackageFormatter {
    public static String getValueFormatted(String applicationPackageName){
        // The split happens only at a dot not followed by another dot, so "com..web" splits into
        // "com." and "web" rather than leaving an empty part between the two dots.
        var applicationNameParts = applicationPackageName.split("\\.(?!\\.)");
        var firstValuesOfApplicationPackages = getFirstValuesOfApplicationPackages(applicationNameParts);
        var stringBuilderResult = new StringBuilder();
        stringBuilderResult.append(firstValuesOfApplicationPackages);
        var separator = getSeparator(applicationNameParts);
        stringBuilderResult.append(separator);
        var applicationNameLastPart = getApplicationNameLastPart(applicationNameParts);
        stringBuilderResult.append(applicationNameLastPart);
        return stringBuilderResult.toString();
    }

    /**
     * Lowercases with Locale.ROOT, then deletes every match anywhere in the text, even inside
     * words, so "happy" becomes "hy". "application" and "appdata" come before "app" in the
     * alternation so they are removed whole. Example: "com.app.webview" becomes "com..web", which
     * getValueFormatted turns into "c-wb1".
     */
    public static String removeCommonAppNameWords(String value){
        var blankCharacter = "";
        var application = "application";
        var wrapper = "wrapper";
        var view = "view";
        var appData = "appdata";
        var app = "app";
        var regex = String.join("|", application, view, appData, app, wrapper);
        return value.toLowerCase(Locale.ROOT).replaceAll(regex, blankCharacter);
    }



    private static String getFirstValuesOfApplicationPackages(String[] applicationNameParts){
        var resultStringBuilder = new StringBuilder();
        var applicationNamePartsLastIndex = applicationNameParts.length - 1;
        for(var i = 0; i < applicationNamePartsLastIndex; i++)
            resultStringBuilder.append(applicationNameParts[i].replaceAll("\\W|_", "").charAt(0));
        return resultStringBuilder.toString();
    }
    private static String getApplicationNameLastPart(String[] applicationNameParts){
        var applicationNamePartsLastIndex = applicationNameParts.length - 1;
        // Only lowercase vowels are removed. The appended number is the length difference, so it
        // counts removed non-word characters as well as vowels.
        var applicationNameWithNotVowels = applicationNameParts[applicationNamePartsLastIndex].replaceAll("[aeiou]|\\W", "");
        var applicationNamePartsLastPartSumVowels = applicationNameParts[applicationNamePartsLastIndex].length() - applicationNameWithNotVowels.length();
        return applicationNameWithNotVowels + applicationNamePartsLastPartSumVowels;
    }

    private static String getSeparator(String[] applicationNameParts){
        var oneApplicationNamePart = 1;
        var separator = "";
        // A single-part name gets no prefix and no hyphen, so "game" yields just "gm2".
        if(applicationNameParts.length > oneApplicationNamePart)
            separator += "-";
        return separator;
    }
}
