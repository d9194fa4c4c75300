/*
 * Room entity for table purchase_info storing a purchase's order id, product id, token, state and
 * time, plus three flags: uploaded, auto-renewing and acknowledged.
 */
package app.data.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "purchase_info")
public class PurchaseRecord implements Serializable {

    /**
     * Private, so Room reaches it through getId and setId.
     */
    @NonNull
    @PrimaryKey(autoGenerate = true)
    private int id;
    @ColumnInfo(name = "orderId")
    public String orderId;
    @ColumnInfo(name = "productId")
    public String productId;
    @ColumnInfo(name = "purchaseToken")
    public String purchaseToken;
    /**
     * Kept separate from acknowledged, so a row can be uploaded without being acknowledged, or the
     * reverse.
     */
    @ColumnInfo(name = "isUploaded")
    public boolean isUploaded;
    @ColumnInfo(name = "autoRenewing")
    public boolean autoRenewing;
    @ColumnInfo(name = "acknowledged")
    public boolean acknowledged;
    @ColumnInfo(name = "purchaseState")
    public int purchaseState;
    @ColumnInfo(name = "purchaseTime")
    public long purchaseTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

}
