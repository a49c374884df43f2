package unnamed;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A digital bag tag linked to this device: its GUID and its Bluetooth (GAP) address, both read
 * from the tag's QR code, with when the link was stored and when bag data was last sent to it.
 */
@Entity(tableName = "digitalBagTagItemTable")
public class BagTagItem {

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "deviceGuid")
    private String guid = "";

    @ColumnInfo(name = "gapAddress")
    private String bagTagId;

    @ColumnInfo(name = "lastItemUpdated")
    private Long updatedTime;

    @ColumnInfo(name = "lastTagWrite")
    private Long lastTagWrite;

    @NonNull
    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getBagTagId() {
        return bagTagId;
    }

    public void setBagTagId(String bagTagId) {
        this.bagTagId = bagTagId;
    }

    public Long getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(Long updatedTime) {
        this.updatedTime = updatedTime;
    }

    public Long getLastTagWrite() {
        return lastTagWrite;
    }

    public void setLastTagWrite(Long lastTagWrite) {
        this.lastTagWrite = lastTagWrite;
    }
}
