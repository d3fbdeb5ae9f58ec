/*
 * Extends BaseResponse and reads "result" as a single object, not an array, into
 * SfdDispensedOperatorNameEntity; an absent "result" leaves it null.
 */
package com.garromex.reposcustomer.entity;

import com.google.gson.annotations.SerializedName;

public class SfdDispensedNameBaseEntity extends BaseResponse {

    public SfdDispensedOperatorNameEntity getSfdDispensedOperatorNameEntities() {
        return sfdDispensedOperatorNameEntities;
    }

    @SerializedName("result")
    private SfdDispensedOperatorNameEntity sfdDispensedOperatorNameEntities;

}
