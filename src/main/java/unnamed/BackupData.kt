package unnamed

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import java.time.LocalDateTime

/**
 * A settings backup (stbemu.backup-*.json): when and in which format it was made, the app
 * settings, the profiles with their portal data and the key maps.
 */
class BackupData @JsonCreator constructor(
    @param:JsonProperty("created") @get:JsonProperty("created") val timestamp: BackupTimestamp,
    @param:JsonProperty("settings") @get:JsonProperty("settings") val settings: AppSettings,
    @param:JsonProperty("profiles") @get:JsonProperty("profiles") val profiles: List<BackupProfile>,
    @param:JsonProperty("remote_controls") @get:JsonProperty("remote_controls") val remoteControls: List<BackupRemoteControl>
)

/** The time a backup was made, and the backup format version. */
class BackupTimestamp @JsonCreator constructor(
    @param:JsonProperty("date") @get:JsonProperty("date") val date: String,
    @param:JsonProperty("version") @get:JsonProperty("version") val version: Int
) {
    constructor(dateTime: LocalDateTime, version: Int) : this(dateTime.toString(), version)
}

/** A profile with the values its portal stored. */
class BackupProfile @JsonCreator constructor(
    @param:JsonProperty("profile") @get:JsonProperty("profile") val profile: Profile,
    @param:JsonProperty("data") @get:JsonProperty("data") val dataList: List<PortalData>
)

/** A value a portal stored, without its profile. */
data class PortalData @JsonCreator constructor(
    @param:JsonProperty("tag") @get:JsonProperty("tag") val tag: String?,
    @param:JsonProperty("name") @get:JsonProperty("name") val name: String?,
    @param:JsonProperty("value") @get:JsonProperty("value") val value: String?
)

/** A key map with its keys. */
class BackupRemoteControl @JsonCreator constructor(
    @param:JsonProperty("remote_control") @field:JsonProperty("remote_control") private val remoteControl: RemoteControlKeyInfo,
    @param:JsonProperty("keys") @field:JsonProperty("keys") private val keys: List<BackupRemoteKey>
) {
    fun getRemoteControl(): RemoteControlKeyInfo = remoteControl

    fun getKeys(): List<BackupRemoteKey> = keys
}

/** A key map: its id, name and the descriptor of its input device. */
class RemoteControlKeyInfo @JsonCreator constructor(
    @param:JsonProperty("id") @get:JsonProperty("id") val id: Long,
    @param:JsonProperty("name") @get:JsonProperty("name") val name: String,
    @param:JsonProperty("description") @get:JsonProperty("description") val description: String
)

/** A key of a key map. */
class BackupRemoteKey @JsonCreator constructor(
    @param:JsonProperty("key") @field:JsonProperty("key") private val key: Int,
    @param:JsonProperty("action") @field:JsonProperty("action") private val action: String,
    @param:JsonProperty("is_long_press") @field:JsonProperty("is_long_press") private val isLongPress: Boolean,
    @param:JsonProperty("is_default") @field:JsonProperty("is_default") private val isDefault: Boolean
) {
    fun getKey(): Int = key

    fun getAction(): String = action

    fun isLongPress(): Boolean = isLongPress

    fun isDefault(): Boolean = isDefault
}
