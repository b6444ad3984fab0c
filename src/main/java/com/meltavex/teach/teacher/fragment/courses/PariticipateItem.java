/*
 * Holds one participating student, filled from either a summary or a detail JSON object whose keys
 * differ. fillFromSummary sets the id, avatar URL, name and status. fillFromDetail reads the
 * student-prefixed keys and also sets purchaseId, detailStatus and statusDesc, but leaves status
 * alone. A null object leaves every field as it was.
 */
package com.meltavex.teach.teacher.fragment.courses;

import com.meltavex.teach.teacher.json.JsonObject;

public class PariticipateItem {
    public long   studentId;
    public String headUrl;
    public String name;
    public int    status;// 学生报名状态

    public long   purchaseId; // 报名id
    public String statusDesc; // 状态描述
    /**
     * Status from the detail object, kept apart from the summary status.
     */
    public int    detailStatus;

    public void fillFromSummary(JsonObject parti) {
        if (parti != null) {
            this.studentId = parti.getNum("studentId");
            this.headUrl = parti.getString("headUrl");
            this.name = parti.getString("name");
            // Numbers from the JSON are narrowed to int by a plain cast.
            this.status = (int) parti.getNum("status");

        }
    }

    public void fillFromDetail(JsonObject partiDetail) {
        if (partiDetail != null) {
            this.studentId = partiDetail.getNum("studentId");
            this.headUrl = partiDetail.getString("studentHeadUrl");
            this.name = partiDetail.getString("studentName");
            this.purchaseId = partiDetail.getNum("sPurchaseId");
            this.detailStatus = (int) partiDetail.getNum("status");
            this.statusDesc = partiDetail.getString("statusDesc");
        }
    }
}
