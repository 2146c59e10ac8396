/*
 * Enumerates remote-control keys, each with key-up codes (keyCode, which), key-down codes,
 * alt/ctrl/shift flags, a string resource id for its label, and its own constant name. Because of
 * JsonFormat OBJECT, Jackson writes each key as an object of the annotated getters (keyCode,
 * which, keyCodeKeyDown, whichKeyDown, alt, ctrl, shift), while keyName and nameId are excluded.
 * The three constructors chain into the full one. The shorter forms reuse the key-up codes for
 * key-down and pick default modifiers.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.telvovia.stb.emu.pro.R;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@SuppressWarnings({"unused", "PropertyName"})
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum RemoteKey implements RemoteCode {
    // Arguments run keyCode, which, then optionally keyCodeKeyDown, whichKeyDown, alt, ctrl,
    // shift, nameId. Codes are not unique: for example BTN_VIDEO_FORWARD and BTN_VIDEO_NEXT both
    // carry 70/102 with alt, and BTN_EPG and BTN_PHONE share 119 with ctrl. BTN_VOLUME_UP sends
    // 43/107 as key-up codes but 107/107 as key-down codes.
    BTN_LEFT(37,37, R.string.mag_key_left),
    BTN_UP(38,38, R.string.mag_key_up),
    BTN_RIGHT(39,39, R.string.mag_key_right),
    BTN_DOWN(40,40, R.string.mag_key_down),
    BTN_OK(13,13, R.string.mag_key_ok),
    BTN_BACK(8,8, R.string.mag_key_back),
    BTN_PG_UP(33,33, R.string.mag_key_page_up),
    BTN_PG_DOWN(34,34, R.string.mag_key_page_down),
    BTN_VIDEO_FORWARD(70,102, 70, 70, true, false, false, R.string.mag_key_fast_forward),
    BTN_VIDEO_REWIND(66,98, 66, 66, true, false, false, R.string.mag_key_rewind),
    BTN_VIDEO_STOP(83,83, 83, 83, true, false, false, R.string.mag_key_stop),
    BTN_VIDEO_PLAY_PAUSE(82,82, 82, 82, true, false, false, R.string.mag_key_play_pause),
    BTN_EXIT(27,27, R.string.mag_key_exit),
    BTN_MENU(122,122, 122, 122, false,true,false, R.string.mag_key_menu),
    BTN_REFRESH(116,116, 116, 116, false,true,false, R.string.mag_key_refresh),
    BTN_CHANNEL_PLUS(9,9, R.string.mag_key_channel_plus),
    BTN_CHANNEL_MINUS(9,9,9,9, false,false,true, R.string.mag_key_channel_minus),
    BTN_SERVICE(120, 120, 120, 120, false,true,false, R.string.mag_key_service),
    BTN_TV(121, 121, 121, 121, false,true,false, R.string.mag_key_tv),
    BTN_EPG(119, 119, 119, 119, false,true,false, R.string.mag_key_epg),
    BTN_PHONE(119, 119, 119, 119, false,true,false, R.string.mag_key_phone),
    BTN_FRAME(117, 117, 117, 117, false,true,false, R.string.mag_key_frame),
    BTN_INFO(89, 89, 89, 89, true,false,false, R.string.mag_key_info),
    BTN_VOLUME_UP(43,107,107,107,false,false,false, R.string.mag_key_volume_up),
    BTN_VOLUME_DOWN(45,109,109,109, false,false,false, R.string.mag_key_volume_down),
    BTN_RED(112, 112, 112, 112, false,true,false, R.string.mag_key_red),
    BTN_GREEN(113, 113, 113, 113, false,true,false, R.string.mag_key_green),
    BTN_YELLOW(114, 114, 114, 114, false,true,false, R.string.mag_key_yellow),
    BTN_BLUE(115, 115, 115, 115, false,true,false, R.string.mag_key_blue),
    BTN_SET(120, 120, 120, 120, false,true,false, R.string.mag_key_set),
    BTN_WEB(123, 123, 123, 123, false,true,false, R.string.mag_key_web),
    BTN_APP(123, 123, 123, 123, false,true,false, R.string.app_name),
    BTN_MUTE(192, 192, 192, 192, true,true,false, R.string.mag_key_mute),
    BTN_VIDEO_PREVIOUS(66, 98, 66, 66, true,false,false, R.string.mag_key_previous_video),
    BTN_VIDEO_NEXT(70, 102, 70, 70, true,false,false, R.string.mag_key_next_video),
    BTN_KEYPAD_0(48,48, R.string.mag_key_0),
    BTN_KEYPAD_1(49,49, R.string.mag_key_1),
    BTN_KEYPAD_2(50,50, R.string.mag_key_2),
    BTN_KEYPAD_3(51,51, R.string.mag_key_3),
    BTN_KEYPAD_4(52,52, R.string.mag_key_4),
    BTN_KEYPAD_5(53,53, R.string.mag_key_5),
    BTN_KEYPAD_6(54,54, R.string.mag_key_6),
    BTN_KEYPAD_7(55,55, R.string.mag_key_7),
    BTN_KEYPAD_8(56,56, R.string.mag_key_8),
    BTN_KEYPAD_9(57,57, R.string.mag_key_9),
    BTN_AUDIO(71,71),
    BTN_KEYBOARD(76,76),

    BTN_POWER_ON(85,85,85,85, true, true, false, R.string.mag_key_power_off),

    USB_DEVICE_CONNECTED(112, 112),
    USB_DEVICE_DISCONNECTED(113, 113),
    USB_MOUNTED(80, 80),
    USB_UNMOUNTED(81, 81);

    // Declared before keyCode, but every constructor takes keyCode as its first argument and which
    // as its second.
    private final int which;

    private final int keyCode;

    private final int whichKeyDown;

    private final int keyCodeKeyDown;

    private final boolean isAlt;

    private final boolean isCtrl;

    private final boolean isShift;

    // String resource id for the key's label; 0 for entries built with the two-argument
    // constructor.
    private final int nameId;

    // Cached from name(), so it is the constant's identifier, for example "BTN_OK".
    private final String keyName;

    // Built once from values(), so it keeps declaration order.
    private static final EnumEntries<RemoteKey> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static final RemoteKeyCompanion Companion = new RemoteKeyCompanion();

    RemoteKey(int keyCode,
              int which,
              int keyCodeKeyDown,
              int whichKeyDown,
              boolean isAlt,
              boolean isCtrl,
              boolean isShift,
              int nameId) {

        this.keyCode = keyCode;
        this.which = which;
        this.keyCodeKeyDown = keyCodeKeyDown;
        this.whichKeyDown = whichKeyDown;
        this.isAlt = isAlt;
        this.isCtrl = isCtrl;
        this.isShift = isShift;
        this.nameId = nameId;
        this.keyName = name();
    }

    // Copies both codes into the key-down pair and clears every modifier; for example BTN_OK
    // becomes 13/13 for both key-up and key-down.
    RemoteKey(int keyCode,
              int which,
              int nameId) {

        this(keyCode, which,
                keyCode, which,
                false, false, false,
                nameId
        );
    }

    // Used by entries that have no label: nameId is 0 and alt is set, so USB_MOUNTED becomes 80/80
    // with alt on both events.
    RemoteKey(int keyCode,
              int which) {

        this(keyCode, which,
                keyCode, which,
                true, false, false,
                0
        );
    }

    // This getter and the other JsonProperty getters below define the serialized field names; alt,
    // ctrl and shift are written without the "is" prefix.
    @JsonProperty("keyCode")
    public final int getKeyCode() {
        return keyCode;
    }

    @JsonIgnore
    @Override
    public String getKeyName() {
        return keyName;
    }

    @JsonIgnore
    @Override
    public int getNameId() {
        return nameId;
    }

    @JsonProperty("which")
    public final int getWhich() {
        return which;
    }

    @JsonProperty("keyCodeKeyDown")
    public final int getKeyCodeKeyDown() {
        return keyCodeKeyDown;
    }

    @JsonProperty("whichKeyDown")
    public final int getWhichKeyDown() {
        return whichKeyDown;
    }

    @JsonProperty("alt")
    public final boolean isAlt() {
        return isAlt;
    }

    @JsonProperty("ctrl")
    public final boolean isCtrl() {
        return isCtrl;
    }

    @JsonProperty("shift")
    public final boolean isShift() {
        return isShift;
    }
}
