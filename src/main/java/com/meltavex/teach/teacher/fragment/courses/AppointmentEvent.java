package com.meltavex.teach.teacher.fragment.courses;

/**
 * Fields are copied by addAppointmentFromEvent into AppointmentModel fields with different names.
 * listPosition starts at -1 and is not read there.
 */
public class AppointmentEvent {

    public long appointmentId;
    // 老师名字
    public String teacherName;
    //学生头像
    public String subject;
    // 上课时间
    public long createTime;
    // 课程id
    public int modelId;
    // 上课时长
    public int duration;
    // 课程名字
    public String fullName;
    // 课程方式
    public String modelName;
    // 状态栏提示
    public String statusDesc;
    // 标识
    public int mStatus;
    // 三级课目类型
    public String courseName;
    // 位置
    public int listPosition = -1;
}
