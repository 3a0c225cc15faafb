/*
 * Holds four untyped fields that its methods read in different ways. create checks a creative
 * type, impression type and impression owner against each other and stores them. build reads the
 * fields as lists of SkuDetails or product params, checks that the lists agree, and assembles a
 * billing c_2. queryAdConfigs reads every ads_config row for one user into AdsConfigEntity
 * objects. Each method casts the fields to the type it needs, so a field must hold that type when
 * the method runs.
 */
package app.util4;

import android.database.Cursor;
import android.text.TextUtils;

import billing.UpdateParams;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.ads.zzfkh;
import com.google.android.gms.internal.ads.zzfkk;
import com.google.android.gms.internal.ads.zzfkl;
import com.google.android.gms.internal.play_billing.zzco;
import com.elritix.data.database.AppDatabase_Impl;
import common.UpdateConfig;
import app.model2.AdsConfigEntity;

import java.util.ArrayList;

public final class AdConfigDao {
    /**
     * Cast to String in build and to a Room database in get__db and queryAdConfigs; create stores
     * a zzfkl here.
     */
    public Object owner;
    /**
     * Read by build as a list of b_2 product params; create stores secondOwner here, or zzfkl.NONE
     * when secondOwner is null.
     */
    public Object productParams;
    /**
     * Read by build as a list of SkuDetails and copied into the result; create stores the creative
     * type here.
     */
    public Object skus;
    /**
     * build casts this to UpdateParams; create stores the zzfkk impression type here.
     */
    public Object impressionType;

    /**
     * The checks run in a fixed order, so when both impressionType and owner are null the message
     * names impressionType. creativeType is not null-checked: a null value never equals
     * DEFINED_BY_JAVASCRIPT, so it passes. Example: creativeType DEFINED_BY_JAVASCRIPT with owner
     * NATIVE throws, while the same creativeType with any other owner except NONE is accepted.
     */
    public static AdConfigDao create(zzfkh creativeType, zzfkk impressionType, zzfkl owner, zzfkl secondOwner) {
        if (impressionType == null) {
            throw new IllegalArgumentException("ImpressionType is null");
        }
        if (owner == null) {
            throw new IllegalArgumentException("Impression owner is null");
        }
        // NONE is refused as the main owner, even though it is the value create writes for a
        // missing second owner.
        if (owner == zzfkl.NONE) {
            throw new IllegalArgumentException("Impression owner is none");
        }
        if (creativeType == zzfkh.DEFINED_BY_JAVASCRIPT && owner == zzfkl.NATIVE) {
            throw new IllegalArgumentException("ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript");
        }
        // Applies the creative-type rule to the impression type, with the same message.
        if (impressionType == zzfkk.DEFINED_BY_JAVASCRIPT && owner == zzfkl.NATIVE) {
            throw new IllegalArgumentException("ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript");
        }
        AdConfigDao config = new AdConfigDao();
        config.skus = creativeType;
        config.impressionType = impressionType;
        config.owner = owner;
        // After create, productParams is never null: a missing second owner becomes zzfkl.NONE.
        if (secondOwner == null) {
            config.productParams = zzfkl.NONE;
        } else {
            config.productParams = secondOwner;
        }
        return config;
    }

    /**
     * Requires exactly one of skus and productParams to be a non-empty list; the other must be
     * null or empty.
     */
    public com.android.billingclient.api.c_2 build() {
        ArrayList skuList = (ArrayList) this.skus;
        // Null and empty lists both count as absent. Example: skus empty and productParams null
        // throws the first message; both holding one item throws the second.
        boolean hasSkus = skuList != null && !skuList.isEmpty();
        ArrayList paramsList = (ArrayList) this.productParams;
        boolean hasProductParams = paramsList != null && !paramsList.isEmpty();
        if (!hasSkus && !hasProductParams) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        if (hasSkus && hasProductParams) {
            throw new IllegalArgumentException("Set SkuDetails or ProductDetailsParams, not both.");
        }
        if (hasSkus) {
            // Rejecting nulls here keeps the loops below from calling a() on a null element.
            if (((ArrayList) this.skus).contains(null)) {
                throw new IllegalArgumentException("SKU cannot be null.");
            }
            // A single SKU skips both consistency loops.
            if (((ArrayList) this.skus).size() > 1) {
                SkuDetails first = (SkuDetails) ((ArrayList) this.skus).get(0);
                String skuType = first.a();
                ArrayList typeList = (ArrayList) this.skus;
                int typeCount = typeList.size();
                for (int index = 0; index < typeCount; index++) {
                    SkuDetails details = (SkuDetails) typeList.get(index);
                    // An element passes when it or the first SKU reports play_pass_subs from a(),
                    // or when both report the same value. Example: a first SKU of subs and another
                    // of inapp throws; a first of subs and another of play_pass_subs passes. The
                    // loop starts at index 0, so the first element is compared with itself and
                    // always passes.
                    if (!skuType.equals("play_pass_subs") && !details.a().equals("play_pass_subs") && !skuType.equals(details.a())) {
                        throw new IllegalArgumentException("SKUs should have the same type.");
                    }
                }
                String packageName = first.b.optString("packageName");
                ArrayList packageList = (ArrayList) this.skus;
                int packageCount = packageList.size();
                for (int index = 0; index < packageCount; index++) {
                    SkuDetails details = (SkuDetails) packageList.get(index);
                    // This loop uses the same play_pass_subs exemption as the type loop, so such
                    // SKUs may carry a different packageName.
                    if (!skuType.equals("play_pass_subs") && !details.a().equals("play_pass_subs")
                            && !packageName.equals(details.b.optString("packageName"))) {
                        throw new IllegalArgumentException("All SKUs must have the same package name.");
                    }
                }
            }
        } else {
            ((ArrayList) this.productParams).forEach(new com.android.billingclient.api.c0_2());
        }
        com.android.billingclient.api.c_2 params = new com.android.billingclient.api.c_2();
        // Because && binds before ||, b is true when SKUs are present and the first one's
        // packageName is non-empty, or when product params are present and the first one's a.d()
        // is non-empty. Later elements are not examined.
        params.b = hasSkus && !((SkuDetails) ((ArrayList) this.skus).get(0)).b.optString("packageName").isEmpty()
                || hasProductParams && !((com.android.billingclient.api.b_2) ((ArrayList) this.productParams).get(0)).a.d().isEmpty();
        params.a = (String) this.owner;
        ((UpdateParams) this.impressionType).getClass();
        // No old purchase token or external transaction id is ever supplied here
        boolean hasOldPurchase = !TextUtils.isEmpty(null) || !TextUtils.isEmpty(null);
        boolean hasExternalTransaction = !TextUtils.isEmpty(null);
        // TextUtils.isEmpty returns true for null, so both flags are false and this branch is not
        // taken.
        if (hasOldPurchase && hasExternalTransaction) {
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        }
        params.c = new UpdateConfig(8);
        ArrayList skuCopy = (ArrayList) this.skus;
        // Makes a new ArrayList copy, so later changes to the skus list do not reach params.e; a
        // null list gives an empty one.
        params.e = skuCopy != null ? new ArrayList<>(skuCopy) : new ArrayList<>();
        ArrayList paramsCopy = (ArrayList) this.productParams;
        // A null list goes to zzco.zzl() instead of being passed to zzk.
        params.d = paramsCopy != null ? zzco.zzk(paramsCopy) : zzco.zzl();
        return params;
    }

    /** The database of the extend_book role (AppDatabase.extendBookDao): owner holds it. */
    public androidx.room.RoomDatabase get__db() {
        // Throws ClassCastException when owner holds anything other than a RoomDatabase, such as
        // the String that build reads.
        return (androidx.room.RoomDatabase) owner;
    }

    /**
     * Returns every ads_config row whose userId matches, in cursor order; the list is empty when
     * none match.
     */
    public ArrayList queryAdConfigs(int userId) {
        // The SQL's single ? placeholder pairs with the position 1 that the next line passes along
        // with userId.
        androidx.room.a0_2 query = androidx.room.a0_2.c(1, "select * from ads_config where userId=?");
        query.H(1, userId);
        androidx.room.v_2 database = (AppDatabase_Impl) owner;
        database.b();
        Cursor cursor = com.facebook.appevents.l_2.s(database, query, false);
        ArrayList list;
        try {
            // Column positions are looked up by name once, before the loop, so each row is read by
            // index and the table's column order does not matter.
            int idIndex = com.facebook.appevents.i_2.i(cursor, "id");
            int userIdIndex = com.facebook.appevents.i_2.i(cursor, "userId");
            int platformIndex = com.facebook.appevents.i_2.i(cursor, "platform");
            int pageIndex = com.facebook.appevents.i_2.i(cursor, "page");
            int pageTitleIndex = com.facebook.appevents.i_2.i(cursor, "pageTitle");
            int descIndex = com.facebook.appevents.i_2.i(cursor, "desc");
            int rewardIndex = com.facebook.appevents.i_2.i(cursor, "reward");
            int showNumIndex = com.facebook.appevents.i_2.i(cursor, "showNum");
            int intervalIndex = com.facebook.appevents.i_2.i(cursor, "interval");
            int lastShowTimeIndex = com.facebook.appevents.i_2.i(cursor, "lastShowTime");
            int totalNumIndex = com.facebook.appevents.i_2.i(cursor, "totalNum");
            int versionIdIndex = com.facebook.appevents.i_2.i(cursor, "versionId");
            int pageIdIndex = com.facebook.appevents.i_2.i(cursor, "pageId");
            // Sized to the row count so the list does not grow while rows are added.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String id = cursor.getString(idIndex);
                int rowUserId = cursor.getInt(userIdIndex);
                String platform = cursor.getString(platformIndex);
                String page = cursor.getString(pageIndex);
                String pageTitle = cursor.getString(pageTitleIndex);
                String desc = cursor.getString(descIndex);
                int reward = cursor.getInt(rewardIndex);
                int showNum = cursor.getInt(showNumIndex);
                int interval = cursor.getInt(intervalIndex);
                // lastShowTime is the only column read as a long; the other numeric columns are
                // read with getInt.
                long lastShowTime = cursor.getLong(lastShowTimeIndex);
                int totalNum = cursor.getInt(totalNumIndex);
                int versionId = cursor.getInt(versionIdIndex);
                int pageId = cursor.getInt(pageIdIndex);
                // Arguments follow the AdsConfigEntity constructor's order. Adding a column needs
                // an index lookup, a read and an argument here.
                list.add(new AdsConfigEntity(id, rowUserId, platform, page, pageTitle, desc, reward, showNum, interval,
                        lastShowTime, totalNum, versionId, pageId));
            }
        } finally {
            // Runs even when a read throws: the cursor is closed first, then query.d() is called.
            cursor.close();
            query.d();
        }
        return list;
    }
}
