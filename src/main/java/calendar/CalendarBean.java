/*
 * Mutable holder for one calendar entry or picker cell: title and message, start and end time,
 * alert switches, date and selection flags. All fields are public, and only three flags also have
 * accessors.
 */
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
      * -1 means no end hour has been chosen, matching the start fields.
      */
     public int endHour = -1;
    // 振动开关
      public boolean vibrationEnabled;
    // 声音开关
       public boolean soundEnabled;
    // 重复
     public boolean repeatEnabled;

    // Time-select pickers: -1 marks a blank cell
    public int year = -1;
    public int month = -1;
    public int day = -1;
    /**
     * These flags start false. Only disabled, selected and thisWeek have accessors; the other
     * fields are read and written directly.
     */
    public boolean disabled;
    public boolean selected;
    public boolean today;
    public boolean thisWeek;
    public String startText;
    public String endText;

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isThisWeek() {
        return thisWeek;
    }

    public void setThisWeek(boolean thisWeek) {
        this.thisWeek = thisWeek;
    }
}
