/*
 * A Function whose conversion is picked by kind, so one class serves many small steps: plain
 * casts, Wi-Fi address and scan-result mapping, string reversal, certificate hashing, view lookups
 * on MainActivity, and OkHttp content-type and header handling. Several steps fit together in
 * sequence, such as 11 then 8 then 9 turning a WifiManager into a dotted IPv4 string, or 13, 14
 * and 15 reversing a string. Each branch casts its input and throws ClassCastException when the
 * value has another type, and any kind outside 0 to 28 takes the header-grouping default.
 */
package unnamed;

import android.content.pm.Signature;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Base64;
import android.view.View;

import com.telvovia.stbemu.activities.MainActivity;
import com.telvovia.stbemu.views.WebViewParent;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Response;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;

public final class MappingFunction implements Function {
    /**
     * Selects the branch of apply and is fixed at construction.
     */
    public final int kind;


    public MappingFunction(int kind) {
        this.kind = kind;
    }


    @Override
    public final Object apply(Object value) {
        switch (kind) {
            // Kinds 0 to 7 only cast the value to a track type and return it unchanged, so a value
            // of the wrong type fails here.
            case 0:
                return (VideoTrack) value;
            case 1:
                return (TrackInfo) value;
            case 2:
                return (SubtitleTrack) value;
            case 3:
                return (MetadataTrack) value;
            case 4:
                return (VideoTrack) value;
            case 5:
                return (TrackInfo) value;
            case 6:
                return (SubtitleTrack) value;
            case 7:
                return (MetadataTrack) value;
            case 8:
                return ((WifiInfo) value).getIpAddress();
            case 9: {
                // Formats an IPv4 address stored lowest byte first
                Integer address = (Integer) value;
                return String.format("%d.%d.%d.%d", Integer.valueOf(address.intValue() & 0xff),
                        Integer.valueOf(address.intValue() >> 8 & 0xff),
                        Integer.valueOf(address.intValue() >> 16 & 0xff),
                        Integer.valueOf(address.intValue() >> 24 & 0xff));
            }
            case 10:
                return (WifiManager) value;
            case 11:
                return ((WifiManager) value).getConnectionInfo();
            case 12:
                return ((PortalWebView) value).getWebViewId();
            case 13:
                return new StringBuilder((String) value);
            case 14:
                return ((StringBuilder) value).reverse();
            case 15:
                return ((StringBuilder) value).toString();
            case 16:
                return ((Signature) value).toByteArray();
            case 17: {
                byte[] bytes = (byte[]) value;
                String hash;
                try {
                    // SHA names SHA-1, whose 20-byte digest encodes to 28 Base64 characters ending
                    // in one '=' pad; flag 0 also appends a newline, so the check below strips
                    // both and leaves 27 characters.
                    MessageDigest digest = MessageDigest.getInstance("SHA");
                    digest.update(bytes);
                    hash = Base64.encodeToString(digest.digest(), 0);
                    if (hash.endsWith("=\n")) {
                        hash = hash.substring(0, hash.length() - 2);
                    }
                } catch (NoSuchAlgorithmException e) {
                    // A missing algorithm is logged and yields an empty string instead of an
                    // exception.
                    AppLogger.forest.e(e);
                    hash = "";
                }
                return hash;
            }
            case 18: {
                ScanResult result = (ScanResult) value;
                // Copies only SSID, capabilities, level and frequency into the new WifiNetwork.
                WifiNetwork network = new WifiNetwork();
                network.ssid = result.SSID;
                network.capabilities = result.capabilities;
                network.level = result.level;
                network.frequency = result.frequency;
                return network;
            }
            case 19: {
                WebViewParent parent = ((MainActivity) value).dataBinder.mainContent.webViewParent;
                return parent;
            }
            case 20: {
                View view = ((MainActivity) value).findViewById(com.telvovia.stb.emu.pro.R.id.video_container);
                // Throws instead of returning null, so a missing container fails at this step
                // rather than later.
                if (view == null) {
                    throw new IllegalArgumentException("Video container not found");
                }
                return view;
            }
            case 21: {
                // Example: "text/html" splits into ["text", "html"].
                return ((String) value).split("/");
            }
            case 22: {
                return (String) ((Map) value).get("Content-Type");
            }
            case 23:
                return ((PortalWebView) value).getPostData();
            case 24: {
                MediaType mediaType = (MediaType) value;
                // Drops any parameters, so text/html; charset=utf-8 becomes "text/html".
                return mediaType.type() + "/" + mediaType.subtype();
            }
            case 25:
                // Passing null as the default makes this return null when the media type has no
                // charset parameter.
                return ((MediaType) value).charset(null);
            case 26: {
                MediaType mediaType = (MediaType) value;
                return mediaType.type() + "/" + mediaType.subtype();
            }
            case 27:
                return ((MediaType) value).charset(null);
            case 28:
                return ((Response) value).headers();
            default: {
                // Groups header values by lower-cased name
                Headers headers = (Headers) value;
                // Lower-cased keys in a case-insensitive map put repeated names together in header
                // order: two Set-Cookie headers a then b give {"set-cookie": [a, b]}.
                Comparator comparator = String.CASE_INSENSITIVE_ORDER;
                TreeMap map = new TreeMap<>(comparator);
                int size = headers.size();
                for (int i = 0; i < size; i++) {
                    String name = headers.name(i).toLowerCase(Locale.US);
                    List list = (List) map.get(name);
                    if (list == null) {
                        list = new ArrayList<>(2);
                        map.put(name, list);
                    }
                    list.add(headers.value(i));
                }
                return map;
            }
        }
    }
}
