package app.consent;

import android.content.Context;
import android.content.Intent;

import com.dalvevan.mirror.sender.ui.MirrorActivity;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.collections.CollectionsKt;

import kotlin.collections.MapsKt;

import app.fetch.FetchClient;

import kotlin.Pair;

import org.json.JSONArray;
import config.RemoteConfigHolder;


/**
 * Static helpers for the consent flow. The static block below runs once, when the class is first
 * used.
 */
public abstract class MirrorHelper
{
    public static boolean debugEnabled;

    /**
     * Each list goes to PairCollector.collect in its own call, and the same device names appear in
     * both calls.
     */
    static
    {
         // Device names paired with their identifiers
         MapsKt.mapOf(new Pair[] {
             new Pair("moto x pro", "02E16E371F140F5D0A8F132A51D74E4E"),
             new Pair("pixel 6 pro", "4FFF89642C07C9A52A2E835E3278A05D"),
             new Pair("moto g power", "2D1182146768379C827C197F61936396"),
             new Pair("samsung sm-g930v", "1F97CEAD2D127205CDA0E9A85745D8EC"),
             new Pair("xiaomi 9", "0F7660E20C7DBA1020EC7103B35CA7AF"),
             new Pair("samsung sm-s908u s22 ultra", "3EEF41DD40B7C55E8D4969F199579C90"),
             new Pair("huawei STK-L22 y9p", "11711055EFF9D52D3E4631883ADAAC33"),
             new Pair("nexus 5", "3FB9D123F3DDD63F5FF3CE4B113CABA9"),
             new Pair("samsung sm-g532g", "62A14D67B27BDFBEBE047D5E308F073A"),
             new Pair("nexus 5x", "1085B31E44AB689D56B5473980520293"),
             new Pair("pixel 4", "478424A02ABC4CCECC7E875A7FEEDDCA"),
             new Pair("huawei lya-l29 mate 20 pro", "6B94D421B4B03D15C2606BAC7672F5F0"),
             new Pair("pixel 3 xl", "0E7FD26B8399EF9AD96AE8CA7DBCAD28"),
             new Pair("moto g pure", "1C82E37AA945E2E8CE6DC7F12BA61D16"),
             new Pair("xiaomi redmi note 9 pro", "6EE9214992C2D170B25C4CE55F013A6D"),
             new Pair("pixel 4 xl", "C56F1E9EE9BB4ADC994F3C7536F6B60D"),
             new Pair("samsung sm-a5160", "766C940F089E6CEF2ABDCD1AA3BF52A1"),
             new Pair("pixel 4 xl-new", "82105337B3C3ACA6240DD408F306AFF8"),
             new Pair("oneplus de2118", "B2D98CEC2CCD22788A195795624C94EA"),
             new Pair("pixel 7", "A0D185155AF5A8CEB068CC9CB97A71DF"),
             new Pair("samsung sm-a256ev", "B1C7C5834B7C321A3F49345BBB5A48AC")
         });
         MapsKt.mapOf(new Pair[] {
             new Pair("moto x pro", "c58f9a74-57ca-4938-8f7a-1b525e75f395"),
             new Pair("pixel 6 pro", "f8a211a7-096e-4287-b926-fb3dd2404be1"),
             new Pair("moto g power", "e5dcc685-523a-41d0-8577-7dc141e276a1"),
             new Pair("samsung sm-g930v", "f1a13636-f4ba-46b6-918c-989ac43fd8dd"),
             new Pair("xiaomi 9", "e53846bd-ff4c-4be2-97e2-54805d45e945"),
             new Pair("samsung sm-s908u s22 ultra", "1dc39825-b31a-46bf-af50-cd6301cb4c7c"),
             new Pair("huawei STK-L22 y9p", "40f30d05-8b13-4b77-98a5-54210855bb40"),
             new Pair("nexus 5", "d0033f9d-e91e-4ba1-a3c1-48f097e2d0b4"),
             new Pair("samsung sm-g532g", "d1354d13-072f-47aa-b523-0b1fc302f28a"),
             new Pair("nexus 5x", "c4a2069e-f560-4930-b206-7439e1a0166b"),
             new Pair("pixel 4", "d04b0359-1d89-4a76-9c2f-69583619dc46"),
             new Pair("huawei lya-l29 mate 20 pro", "960629fb-324c-4505-9994-3df8a84d1438"),
             new Pair("pixel 3 xl", "9\u0435467694-8e59-4b05-b463-a9fc3d89d9da"),
             new Pair("moto g pure", "ac66fa6b-a6a0-42d5-9940-6e9dbd972a4d"),
             new Pair("samsung sm-a5160", "36104c64-dccf-41de-a33c-b715e3e34b18"),
             new Pair("pixel 4 xl-new", "4c829f8d-8a3e-47be-8708-9f12ff2c18a6"),
             new Pair("oneplus de2118", "3e70f729-dc1f-4657-901a-8b82c001547a"),
             new Pair("pixel 7", "ffc8da66-2e06-41ed-aec6-f9691808e309"),
             new Pair("samsung sm-a256e", "558d7654-82a6-4292-bbc1-6d908eddb093")
         });
    }
    
    public static void logDebug(String paramString)
    {
    }
    
    public static void logInfo(String paramString)
    {
    }
    
    public static void logWarning(String paramString)
    {
    }
    
    /**
     * Returns a one-element list holding an Intent that opens MirrorActivity with a single extra.
     * Extra keys match only as exact strings, so any reader must use this key unchanged.
     */
    public static ArrayList buildMirrorIntents(Context paramContext)
    {
        return CollectionsKt.arrayListOf(new Intent[]
        {
            new Intent(paramContext, MirrorActivity.class).putExtra("###___...___BOOST_UNIVERSAL_PREFIX___APP_NOTIFICATION_BACK_MAIN_KEY", "value")
        });
    }
    
    /**
     * Reads the remote config value under the given key as a JSON array and returns its elements
     * as strings. They are lowercased when the flag is true and uppercased otherwise. The key must
     * be non-null. An empty key, a missing config or value, or an empty array all give an empty
     * list. Example: ["Pixel 7", 5] with true gives ["pixel 7", "5"].
     */
    public static ArrayList<String> readCaseNormalizedList(String paramString, boolean paramBoolean)
    {
        ArrayList<String> localArrayList = new ArrayList<>();
        if (paramString.length() > 0)
        {
            FetchClient localFetchClient = RemoteConfigHolder.configManager;
            String str;
            // A missing config and a missing value are both turned into an empty string, so
            // parsing is skipped.
            if (localFetchClient == null || (str = localFetchClient.getString(paramString)) == null)
            {
                str = "";
            }
            if (str.length() > 0) {
                try {
                    JSONArray jsonArray = new JSONArray(str);
                    if (jsonArray.length() > 0)
                    {
                        int length = jsonArray.length();
                        for (int i = 0; i < length; i++)
                        {
                            // Non-string elements go through toString, so numbers become their
                            // digits and a JSON null becomes "null".
                            if (paramBoolean) {
                                // Locale.ROOT keeps the result the same on every device locale.
                                // Under a Turkish locale, "I" would otherwise lowercase to a
                                // dotless i.
                                localArrayList.add(jsonArray.get(i).toString().toLowerCase(Locale.ROOT));
                            }
                            else
                            {
                                localArrayList.add(jsonArray.get(i).toString().toUpperCase(Locale.ROOT));
                            }
                        }
                    }
                }
                catch (Exception localException)
                {
                    // Malformed JSON: keep the entries read so far
                }
            }
        }
        return localArrayList;
    }
}
