package calendar;

/**
 * 类描述: 日历事件实体类
 */
public final class CalendarBean {
    // 标题
    public String title;
    // 内容
    public String message;
    // 时
         public int startHour = -1;
    // 分
       public int startMinute = -1;
     /**
      * -1 marks an unset hour, the same default as the start fields.
      */
     public int endHour = -1;
    // 振动开关
      public boolean vibrationEnabled;
    // 声音开关
       public boolean soundEnabled;
    // 重复
     public boolean repeatEnabled;
}
