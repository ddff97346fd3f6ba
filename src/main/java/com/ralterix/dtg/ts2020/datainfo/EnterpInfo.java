/*
 * Mutable holder of four public business-operator strings that callers read directly; the
 * constructor and Clear leave every field empty, and setData overwrites all four from an
 * EnterpItem.
 */
package com.ralterix.dtg.ts2020.datainfo;

import com.ralterix.dtg.ts2020.vo.EnterpItem;

public class EnterpInfo {
    public String   strEnterpCode;              // 사업자 고유번호
    public String   strEnterpName;              // 사업자 명
    public String   strEnterpBizNo;             // 사업자 사업자번호
    public String   strEnterpBsnCode;           // 사업자 사업자기호

    public EnterpInfo() {
        // Init
        strEnterpCode = "";
        strEnterpName = "";
        strEnterpBizNo = "";
        strEnterpBsnCode = "";
    }

    /**
     * 변수 초기화
     */
    public void Clear() {
        strEnterpCode = "";
        strEnterpName = "";
        strEnterpBizNo = "";
        strEnterpBsnCode = "";
    }

    /**
     * Enterp 정보 설정
     * @param  item EnterpItem
     */
    public void setData(EnterpItem item) {
        // Values are copied as returned, so a null from a getter replaces the empty default, and a
        // null item throws NullPointerException.
        strEnterpCode = item.getEnterp_Code();
        strEnterpName = item.getEnterp_Name();
        strEnterpBizNo = item.getEnterp_BizNo();
        strEnterpBsnCode = item.getEnterp_BsnCode();
    }
}
